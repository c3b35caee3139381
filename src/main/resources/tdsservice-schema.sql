-- Tables of the TDS service (database workgroup), created at start if missing: the stored TDS
-- document of each data source (its LUID given here) and the data source models generated from
-- them, with their fields.
CREATE TABLE IF NOT EXISTS tds_datasource_files (
    id bigserial PRIMARY KEY,
    site_luid varchar(255) NOT NULL,
    tds_luid uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    tds_xml_sos_id varchar(255) NOT NULL,
    updated_at timestamp with time zone NOT NULL DEFAULT now()
);

CREATE TABLE IF NOT EXISTS tds_datasource_models (
    id bigserial PRIMARY KEY,
    datasource_file_id bigint NOT NULL UNIQUE REFERENCES tds_datasource_files (id) ON DELETE CASCADE,
    schema_version integer,
    name text,
    caption text,
    updated_at timestamp with time zone NOT NULL DEFAULT now()
);

CREATE TABLE IF NOT EXISTS tds_datasource_model_fields (
    id bigserial PRIMARY KEY,
    site_luid varchar(255) NOT NULL,
    luid varchar(255) NOT NULL UNIQUE DEFAULT gen_random_uuid()::text,
    datasource_model_id bigint NOT NULL,
    qualified_name text NOT NULL,
    caption text,
    is_hidden boolean NOT NULL DEFAULT false,
    is_auto_hidden boolean,
    is_layered boolean,
    field_type integer,
    field_role integer,
    user_description text,
    folder_name text,
    user_caption text,
    server_caption text,
    updated_at timestamp with time zone NOT NULL DEFAULT now(),
    CONSTRAINT tds_datasource_model_fields_datasource_model_id_fkey
        FOREIGN KEY (datasource_model_id) REFERENCES tds_datasource_models (id) ON DELETE CASCADE
);
