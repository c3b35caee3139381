-- Collections and favorites lists of the collections service (AssetListDao, AssetListItemDao).
CREATE EXTENSION IF NOT EXISTS "uuid-ossp";

CREATE TABLE IF NOT EXISTS asset_lists (
    id                serial PRIMARY KEY,
    luid              uuid NOT NULL UNIQUE DEFAULT uuid_generate_v4(),
    name              varchar(255) NOT NULL,
    description       varchar(255),
    owner_id          integer NOT NULL,
    site_id           integer NOT NULL,
    site_luid         uuid,
    visibility        varchar(32) NOT NULL,
    list_type         varchar(32) NOT NULL,
    created_timestamp timestamp NOT NULL DEFAULT now(),
    updated_at        timestamp NOT NULL DEFAULT now(),
    sync_token        varchar(64)
);

CREATE TABLE IF NOT EXISTS asset_list_items (
    id                               serial PRIMARY KEY,
    asset_list_id                    integer NOT NULL REFERENCES asset_lists (id) ON DELETE CASCADE,
    useable_type                     varchar(64) NOT NULL,
    useable_id                       integer,
    useable_luid                     uuid,
    position                         integer,
    site_id                          integer,
    site_luid                        uuid,
    usedobj_name                     varchar(255),
    added_timestamp                  timestamp NOT NULL DEFAULT now(),
    suspected_as_deleted             boolean NOT NULL DEFAULT false,
    timestamp_of_first_cache_absence timestamp,
    UNIQUE (asset_list_id, useable_type, useable_luid),
    UNIQUE (asset_list_id, useable_type, useable_id)
);
