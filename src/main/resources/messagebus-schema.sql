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
