-- The analytics extensions service's tables in the server repository (schema serverdomain of the
-- server domain start, which must have run once): whether each site has analytics extensions on,
-- and the connection that each workbook uses.
CREATE TABLE IF NOT EXISTS serverdomain.external_service_site_settings (
    id             serial PRIMARY KEY,
    site_id        integer NOT NULL UNIQUE,
    extsvc_enabled boolean NOT NULL DEFAULT false
);

CREATE TABLE IF NOT EXISTS serverdomain.workbook_extension_connections (
    id            serial PRIMARY KEY,
    workbook_id   integer NOT NULL,
    connection_id integer NOT NULL,
    site_id       integer NOT NULL,
    UNIQUE (site_id, workbook_id)
);

-- The connections as the server keeps them (the DAO's table), under the name the service reads.
CREATE OR REPLACE VIEW serverdomain.external_service_connections AS
    SELECT id, luid, site_id, connection_type, host, port, is_auth_enabled, username,
           password AS pwd, is_ssl_enabled, connection_name
    FROM serverdomain.analytics_extensions_connections;
