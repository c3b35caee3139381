-- Tables of the authn service (database workgroup), created at start if missing. The id of an
-- identity store type (0 to 7) is encoded into the identity UUIDs of its stores' users.
CREATE TABLE IF NOT EXISTS id__identity_store_types (
    id integer PRIMARY KEY,
    name varchar(255) NOT NULL UNIQUE
);
INSERT INTO id__identity_store_types (id, name) VALUES
    (1, 'active_directory'), (2, 'ldap'), (3, 'local')
ON CONFLICT (id) DO NOTHING;

CREATE TABLE IF NOT EXISTS id__identity_states (
    id integer PRIMARY KEY,
    name varchar(255) NOT NULL UNIQUE
);
INSERT INTO id__identity_states (id, name) VALUES (1, 'active'), (2, 'stale')
ON CONFLICT (id) DO NOTHING;

CREATE TABLE IF NOT EXISTS id__identity_store_instances (
    id serial PRIMARY KEY,
    type_id integer NOT NULL REFERENCES id__identity_store_types (id),
    name varchar(255) NOT NULL UNIQUE,
    display_name varchar(255) NOT NULL,
    created_at timestamp NOT NULL,
    updated_at timestamp NOT NULL
);

CREATE TABLE IF NOT EXISTS id__ad_identity_stores (
    identity_uuid uuid PRIMARY KEY,
    instance_id integer NOT NULL REFERENCES id__identity_store_instances (id) ON DELETE CASCADE,
    external_id varchar(255),
    created_at timestamp NOT NULL,
    updated_at timestamp NOT NULL,
    security_id varchar(255) NOT NULL,
    sam_account_name varchar(255),
    fqdn varchar(255) NOT NULL,
    upn varchar(255),
    guid uuid NOT NULL,
    state_id integer NOT NULL REFERENCES id__identity_states (id)
);

CREATE TABLE IF NOT EXISTS id__ldap_identity_stores (
    identity_uuid uuid PRIMARY KEY,
    instance_id integer NOT NULL REFERENCES id__identity_store_instances (id) ON DELETE CASCADE,
    external_id varchar(255),
    created_at timestamp NOT NULL,
    updated_at timestamp NOT NULL,
    entry_uuid uuid,
    distinguished_name varchar(1024),
    username varchar(255) NOT NULL,
    state_id integer NOT NULL REFERENCES id__identity_states (id)
);

CREATE TABLE IF NOT EXISTS id__local_identity_stores (
    identity_uuid uuid PRIMARY KEY,
    instance_id integer NOT NULL REFERENCES id__identity_store_instances (id) ON DELETE CASCADE,
    external_id varchar(255),
    created_at timestamp NOT NULL,
    updated_at timestamp NOT NULL,
    username varchar(255) NOT NULL
);
