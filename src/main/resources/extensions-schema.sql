-- The extensions service's tables (schema extensions of the server repository, database test):
-- site settings and safe lists, the server's block list, and the extensions referenced by workbooks
-- with the queue of workbook events that asks for them to be saved.
CREATE SCHEMA IF NOT EXISTS extensions;

CREATE SEQUENCE IF NOT EXISTS extensions.extensions_site_settings_id_seq;
CREATE TABLE IF NOT EXISTS extensions.extensions_site_settings (
    id                 integer PRIMARY KEY DEFAULT nextval('extensions.extensions_site_settings_id_seq'),
    luid               uuid NOT NULL UNIQUE,
    site_luid          uuid NOT NULL,
    site_id            integer NOT NULL,
    extensions_enabled boolean NOT NULL,
    default_setting    boolean NOT NULL,
    allow_sandboxed    boolean NOT NULL,
    active             boolean NOT NULL,
    updated_at         timestamp NOT NULL
);
CREATE UNIQUE INDEX IF NOT EXISTS extensions_site_settings_active_site ON extensions.extensions_site_settings (site_id) WHERE active;

CREATE SEQUENCE IF NOT EXISTS extensions.extensions_safe_list_id_seq;
CREATE TABLE IF NOT EXISTS extensions.extensions_safe_list (
    id              integer PRIMARY KEY DEFAULT nextval('extensions.extensions_safe_list_id_seq'),
    luid            uuid NOT NULL UNIQUE,
    site_luid       uuid NOT NULL,
    site_id         integer NOT NULL,
    url             text NOT NULL,
    allow_full_data boolean NOT NULL,
    prompt_needed   boolean NOT NULL,
    active          boolean NOT NULL,
    created_at      timestamp NOT NULL,
    updated_at      timestamp NOT NULL
);

CREATE SEQUENCE IF NOT EXISTS extensions.extensions_block_list_id_seq;
CREATE TABLE IF NOT EXISTS extensions.extensions_block_list (
    id         integer PRIMARY KEY DEFAULT nextval('extensions.extensions_block_list_id_seq'),
    luid       uuid NOT NULL UNIQUE,
    url        text NOT NULL UNIQUE,
    active     boolean NOT NULL,
    created_at timestamp NOT NULL,
    updated_at timestamp NOT NULL
);

CREATE TABLE IF NOT EXISTS extensions.extensions_events (
    luid          uuid PRIMARY KEY,
    workbook_luid uuid NOT NULL,
    site_luid     uuid NOT NULL,
    site_id       integer NOT NULL,
    status        integer NOT NULL,
    created_at    timestamp NOT NULL,
    updated_at    timestamp NOT NULL
);

CREATE SEQUENCE IF NOT EXISTS extensions.extensions_metadata_id_seq;
CREATE TABLE IF NOT EXISTS extensions.extensions_metadata (
    id                     integer PRIMARY KEY DEFAULT nextval('extensions.extensions_metadata_id_seq'),
    luid                   uuid NOT NULL UNIQUE,
    site_luid              uuid NOT NULL,
    site_id                integer NOT NULL,
    extension_id           text NOT NULL,
    type                   text,
    version                text,
    manifest_version       text,
    min_api_version        text,
    default_locale         text,
    name_locale_value      text,
    name_locale_resourceid text,
    desc_locale_value      text,
    desc_locale_resourceid text,
    author_name            text,
    author_email           text,
    author_org             text,
    author_website         text,
    icon                   text,
    url                    text,
    installed              boolean NOT NULL,
    resources              text,
    permissions            text,
    created_at             timestamp NOT NULL,
    updated_at             timestamp NOT NULL
);

CREATE SEQUENCE IF NOT EXISTS extensions.extensions_instances_id_seq;
CREATE TABLE IF NOT EXISTS extensions.extensions_instances (
    id             integer PRIMARY KEY DEFAULT nextval('extensions.extensions_instances_id_seq'),
    luid           uuid NOT NULL UNIQUE,
    extension_luid uuid NOT NULL,
    workbook_luid  uuid NOT NULL,
    view_luid      uuid NOT NULL,
    site_luid      uuid NOT NULL,
    site_id        integer NOT NULL,
    active         boolean NOT NULL,
    count          integer NOT NULL,
    created_at     timestamp NOT NULL,
    updated_at     timestamp NOT NULL
);

-- The server's own switch for extensions (one row, id 1), which the server domain's shared gRPC
-- server reads and sets for the server settings (ExtensionsMonolithSettingsGrpcService).
CREATE TABLE IF NOT EXISTS extensions.server_settings (
    id      integer PRIMARY KEY,
    enabled boolean NOT NULL
);
