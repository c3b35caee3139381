-- Tables of the credentials service (CredentialsServiceConfig runs this file and data.sql at start
-- under the local-dev profile with db.runinitscripts=true); kept in the database the settings name.
CREATE TABLE IF NOT EXISTS public.asset_key_meta_data (
    id integer PRIMARY KEY,
    algorithm_name varchar(255),
    salt varchar(255),
    test_string text
);

CREATE TABLE IF NOT EXISTS public.asset_key_marker (
    id serial PRIMARY KEY,
    asset_key_id integer,
    marker_name varchar(255)
);

CREATE SCHEMA IF NOT EXISTS credentials_service;

CREATE TABLE IF NOT EXISTS credentials_service.internal_credentials (
    id serial PRIMARY KEY,
    asset_key_id integer NOT NULL,
    data text NOT NULL
);

CREATE TABLE IF NOT EXISTS credentials_service.credentials (
    id serial PRIMARY KEY,
    luid uuid NOT NULL UNIQUE,
    site_luid uuid NOT NULL,
    owner_type integer NOT NULL,
    owner_luid uuid NOT NULL,
    target_class varchar(255),
    target_auth varchar(255),
    target_endpoint varchar(255),
    target_port integer,
    target_user_name varchar(255),
    target_db varchar(255),
    target_user_role varchar(255),
    target_extra_info text,
    created_at timestamptz NOT NULL DEFAULT now(),
    updated_at timestamptz NOT NULL DEFAULT now(),
    internal_credential_id integer REFERENCES credentials_service.internal_credentials (id) ON DELETE CASCADE
);
