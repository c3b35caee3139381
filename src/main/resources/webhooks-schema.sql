-- The webhooks of the sites, in the server repository (database test). The sites are those of the
-- server domain services (schema serverdomain, created by their start).
CREATE SEQUENCE IF NOT EXISTS public.webhooks_id_seq;

CREATE TABLE IF NOT EXISTS public.webhooks (
    id                   integer PRIMARY KEY DEFAULT nextval('public.webhooks_id_seq'),
    luid                 uuid NOT NULL UNIQUE,
    name                 varchar(255) NOT NULL,
    site_id              integer NOT NULL,
    site_luid            uuid,
    owner_luid           uuid NOT NULL,
    url                  text NOT NULL,
    event_type           varchar(255) NOT NULL,
    body_template        text,
    is_enabled           boolean NOT NULL DEFAULT true,
    status_change_reason text,
    failed_attempts      integer NOT NULL DEFAULT 0
);

CREATE OR REPLACE VIEW public.sites AS SELECT id, luid FROM serverdomain.sites;
