-- The data monitoring data schema (datamonitoring_data), as the data monitoring code reads and writes
-- it; MigrationRunner runs it as the admin user, Flyway creating the schema. Placeholders are the
-- runner's: the fetcher, analyser and no-PII reader users and their passwords.

CREATE TABLE datamonitoring_data.views (
    pkey uuid PRIMARY KEY,
    site_id integer NOT NULL,
    site_luid uuid NOT NULL,
    view_luid uuid NOT NULL,
    view_id integer NOT NULL,
    worksheet_id uuid
);

CREATE TABLE datamonitoring_data.view_layouts (
    view_fkey uuid NOT NULL REFERENCES datamonitoring_data.views (pkey),
    time timestamp NOT NULL,
    encoded_fields text NOT NULL
);

CREATE TABLE datamonitoring_data.marks (
    pkey uuid PRIMARY KEY,
    view_fkey uuid NOT NULL REFERENCES datamonitoring_data.views (pkey),
    measure_name text NOT NULL,
    dimensions jsonb NOT NULL
);

CREATE TABLE datamonitoring_data.mark_values (
    mark_fkey uuid NOT NULL REFERENCES datamonitoring_data.marks (pkey),
    time timestamp NOT NULL,
    value double precision NOT NULL,
    PRIMARY KEY (mark_fkey, time)
);

CREATE TABLE datamonitoring_data.run_history (
    view_fkey uuid NOT NULL REFERENCES datamonitoring_data.views (pkey),
    time timestamp NOT NULL
);

CREATE TABLE datamonitoring_data.df_job_history (
    view_luid uuid NOT NULL,
    view_id integer NOT NULL,
    site_luid uuid NOT NULL,
    site_id integer NOT NULL,
    status text NOT NULL,
    started_at timestamp NOT NULL,
    completed_at timestamp
);

CREATE TABLE datamonitoring_data.user_monitored_views (
    view_luid uuid NOT NULL,
    site_luid uuid NOT NULL,
    site_id integer NOT NULL,
    user_id integer NOT NULL,
    requested_at timestamp NOT NULL,
    CONSTRAINT pk_user_monitored_views PRIMARY KEY (site_luid, view_luid, user_id)
);

-- The sheets that data fetching covers: the views users asked to monitor, with the view id once
-- their data has been fetched.
CREATE VIEW datamonitoring_data.monitored_sheets AS
    SELECT DISTINCT u.view_luid, v.view_id, u.site_luid, u.site_id
    FROM datamonitoring_data.user_monitored_views AS u
    LEFT OUTER JOIN datamonitoring_data.views AS v ON v.view_luid = u.view_luid AND v.site_id = u.site_id;

-- Mark values of the site that the connection is bound to (tableau.site_id, set per connection).
CREATE VIEW datamonitoring_data.rls_mark_values AS
    SELECT mv.mark_fkey AS mark_pkey, mv.time, mv.value, v.site_id, v.view_luid
    FROM datamonitoring_data.mark_values AS mv
    JOIN datamonitoring_data.marks AS m ON m.pkey = mv.mark_fkey
    JOIN datamonitoring_data.views AS v ON v.pkey = m.view_fkey
    WHERE v.site_id = NULLIF(current_setting('tableau.site_id', true), '')::integer;

DO $$
BEGIN
    IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '${data-readonly.rolename}') THEN
        CREATE ROLE "${data-readonly.rolename}" NOLOGIN;
    END IF;
    IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '${datafetcher.username}') THEN
        CREATE ROLE "${datafetcher.username}" LOGIN PASSWORD '${datafetcher.password}';
    ELSE
        ALTER ROLE "${datafetcher.username}" LOGIN PASSWORD '${datafetcher.password}';
    END IF;
    IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '${analyser.username}') THEN
        CREATE ROLE "${analyser.username}" LOGIN PASSWORD '${analyser.password}';
    ELSE
        ALTER ROLE "${analyser.username}" LOGIN PASSWORD '${analyser.password}';
    END IF;
    IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '${nopiireader.username}') THEN
        CREATE ROLE "${nopiireader.username}" LOGIN PASSWORD '${nopiireader.password}';
    ELSE
        ALTER ROLE "${nopiireader.username}" LOGIN PASSWORD '${nopiireader.password}';
    END IF;
END
$$;

GRANT USAGE ON SCHEMA datamonitoring_data
    TO "${datafetcher.username}", "${analyser.username}", "${data-readonly.rolename}";
GRANT SELECT, INSERT, UPDATE, DELETE ON ALL TABLES IN SCHEMA datamonitoring_data
    TO "${datafetcher.username}", "${analyser.username}";
GRANT SELECT ON ALL TABLES IN SCHEMA datamonitoring_data TO "${data-readonly.rolename}";
GRANT "${data-readonly.rolename}" TO "${nopiireader.username}";
