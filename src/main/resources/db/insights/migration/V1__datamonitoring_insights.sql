-- The data monitoring insights schema (datamonitoring_insights), as the insight code reads and
-- writes it; InsightsMigrationRunner runs it as the admin user, Flyway creating the schema.
-- Placeholders are the runner's: the insights user and its password.

CREATE TABLE datamonitoring_insights.marks_context (
    mark_id uuid NOT NULL,
    view_luid uuid NOT NULL,
    site_luid uuid NOT NULL,
    view_id integer NOT NULL,
    site_id integer NOT NULL,
    CONSTRAINT pk_marks_context PRIMARY KEY (mark_id)
);

CREATE TABLE datamonitoring_insights.out_of_bounds_anomalies (
    signal_id uuid PRIMARY KEY,
    mark_id uuid NOT NULL,
    value double precision NOT NULL,
    time timestamp NOT NULL,
    lower_bound double precision NOT NULL,
    upper_bound double precision NOT NULL
);

CREATE TABLE datamonitoring_insights.bounds (
    mark_id uuid NOT NULL,
    time timestamp NOT NULL,
    lower_bound double precision NOT NULL,
    upper_bound double precision NOT NULL
);

-- The expected bounds of a signal's mark over time.
CREATE VIEW datamonitoring_insights.historical_expected_bounds AS
    SELECT oob.signal_id, b.time, b.lower_bound, b.upper_bound
    FROM datamonitoring_insights.out_of_bounds_anomalies AS oob
    JOIN datamonitoring_insights.bounds AS b ON b.mark_id = oob.mark_id;

DO $$
BEGIN
    IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '${insights-readonly.rolename}') THEN
        CREATE ROLE "${insights-readonly.rolename}" NOLOGIN;
    END IF;
    IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = '${insights_user.username}') THEN
        CREATE ROLE "${insights_user.username}" LOGIN PASSWORD '${insights_user.password}';
    ELSE
        ALTER ROLE "${insights_user.username}" LOGIN PASSWORD '${insights_user.password}';
    END IF;
END
$$;

GRANT USAGE ON SCHEMA datamonitoring_insights TO "${insights_user.username}", "${insights-readonly.rolename}";
GRANT SELECT, INSERT, UPDATE, DELETE ON ALL TABLES IN SCHEMA datamonitoring_insights TO "${insights_user.username}";
GRANT SELECT ON ALL TABLES IN SCHEMA datamonitoring_insights TO "${insights-readonly.rolename}";
