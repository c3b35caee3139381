-- Subscriptions of the message bus service (MessageBusSubscriptionDto), restored at start-up.
CREATE SCHEMA IF NOT EXISTS messagebus;

CREATE TABLE IF NOT EXISTS messagebus.subscriptions (
    id                       uuid PRIMARY KEY,
    topic_name               varchar(255) NOT NULL,
    scaling_group_name       varchar(255) NOT NULL,
    destination_service_name varchar(255),
    instance_count           integer NOT NULL DEFAULT 1,
    created_at               timestamp NOT NULL DEFAULT now(),
    updated_at               timestamp NOT NULL DEFAULT now(),
    UNIQUE (topic_name, scaling_group_name)
);

-- The roles that site isolation sets in each transaction (SiteIsolationConstants.SiteRole).
DO 'BEGIN CREATE ROLE single_site_role; EXCEPTION WHEN duplicate_object THEN NULL; END';
DO 'BEGIN CREATE ROLE cross_site_role; EXCEPTION WHEN duplicate_object THEN NULL; END';
GRANT USAGE ON SCHEMA messagebus TO single_site_role, cross_site_role;
GRANT SELECT, INSERT, UPDATE, DELETE ON messagebus.subscriptions TO single_site_role, cross_site_role;
