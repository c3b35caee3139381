-- The server repository that the server domain services read and write (schema serverdomain,
-- created at start): sites, their users and sessions, projects and the content they hold.
CREATE SCHEMA IF NOT EXISTS serverdomain;

CREATE TABLE IF NOT EXISTS serverdomain.sites (
    id            serial PRIMARY KEY,
    luid          uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    name          varchar(255) NOT NULL,
    url_namespace varchar(255) NOT NULL UNIQUE,
    status        varchar(32) NOT NULL DEFAULT 'active'
);

-- Server-wide accounts; admin_level 10 is a server (system) administrator.
CREATE TABLE IF NOT EXISTS serverdomain.system_users (
    id            serial PRIMARY KEY,
    name          varchar(255) NOT NULL,
    friendly_name varchar(255),
    domain_name   varchar(255) NOT NULL DEFAULT 'local',
    email         varchar(255),
    admin_level   integer NOT NULL DEFAULT 0,
    UNIQUE (name, domain_name)
);

-- The users of each site; site_role 'SiteAdministrator...' roles administer the site.
CREATE TABLE IF NOT EXISTS serverdomain.users (
    id             serial PRIMARY KEY,
    luid           uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id        integer NOT NULL REFERENCES serverdomain.sites (id),
    system_user_id integer NOT NULL REFERENCES serverdomain.system_users (id),
    site_role      varchar(64) NOT NULL DEFAULT 'Viewer',
    UNIQUE (site_id, system_user_id)
);

-- Signed-in sessions: the session id a caller sends stands for its user.
CREATE TABLE IF NOT EXISTS serverdomain.sessions (
    session_id varchar(64) PRIMARY KEY,
    user_id    integer NOT NULL REFERENCES serverdomain.users (id),
    created_at timestamp NOT NULL DEFAULT now()
);

CREATE TABLE IF NOT EXISTS serverdomain.projects (
    id                             serial PRIMARY KEY,
    luid                           uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id                        integer NOT NULL REFERENCES serverdomain.sites (id),
    name                           varchar(255) NOT NULL,
    owner_id                       integer REFERENCES serverdomain.users (id),
    parent_project_id              integer REFERENCES serverdomain.projects (id),
    controlled_permissions_enabled boolean NOT NULL DEFAULT false
);

-- The content of the sites, one table per kind; project_id is the container that holds it.
CREATE TABLE IF NOT EXISTS serverdomain.workbooks (
    id         serial PRIMARY KEY,
    luid       uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id    integer NOT NULL REFERENCES serverdomain.sites (id),
    project_id integer REFERENCES serverdomain.projects (id),
    owner_id   integer REFERENCES serverdomain.users (id),
    name       varchar(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS serverdomain.views (
    id          serial PRIMARY KEY,
    luid        uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id     integer NOT NULL REFERENCES serverdomain.sites (id),
    workbook_id integer NOT NULL REFERENCES serverdomain.workbooks (id),
    owner_id    integer REFERENCES serverdomain.users (id),
    name        varchar(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS serverdomain.datasources (
    id         serial PRIMARY KEY,
    luid       uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id    integer NOT NULL REFERENCES serverdomain.sites (id),
    project_id integer REFERENCES serverdomain.projects (id),
    owner_id   integer REFERENCES serverdomain.users (id),
    name       varchar(255) NOT NULL
);

-- The lenses of the published data sources (the lens trusted internal service reads them).
CREATE TABLE IF NOT EXISTS serverdomain.lenses (
    id              serial PRIMARY KEY,
    luid            uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id         integer NOT NULL REFERENCES serverdomain.sites (id),
    project_id      integer REFERENCES serverdomain.projects (id),
    owner_id        integer REFERENCES serverdomain.users (id),
    datasource_id   integer REFERENCES serverdomain.datasources (id),
    name            varchar(255) NOT NULL,
    description     text NOT NULL DEFAULT '',
    repository_url  varchar(255) NOT NULL DEFAULT '',
    is_default_lens boolean NOT NULL DEFAULT false,
    created_at      timestamp NOT NULL DEFAULT now(),
    updated_at      timestamp NOT NULL DEFAULT now()
);

CREATE TABLE IF NOT EXISTS serverdomain.flows (
    id         serial PRIMARY KEY,
    luid       uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id    integer NOT NULL REFERENCES serverdomain.sites (id),
    project_id integer REFERENCES serverdomain.projects (id),
    owner_id   integer REFERENCES serverdomain.users (id),
    name       varchar(255) NOT NULL
);

-- Data quality warnings and certifications on content (content_type is a ContentType name).
CREATE TABLE IF NOT EXISTS serverdomain.data_quality_indicators (
    id             serial PRIMARY KEY,
    luid           uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id        integer NOT NULL REFERENCES serverdomain.sites (id),
    content_type   varchar(64) NOT NULL,
    content_id     integer NOT NULL,
    user_id        integer REFERENCES serverdomain.users (id),
    indicator_type varchar(64) NOT NULL,
    message        text,
    is_active      boolean NOT NULL DEFAULT true,
    is_severe      boolean NOT NULL DEFAULT false,
    created_at     timestamp NOT NULL DEFAULT now(),
    updated_at     timestamp NOT NULL DEFAULT now()
);

-- Subscriptions of users to views and workbooks (target_type VIEW or WORKBOOK).
CREATE TABLE IF NOT EXISTS serverdomain.subscriptions (
    id          serial PRIMARY KEY,
    site_id     integer NOT NULL REFERENCES serverdomain.sites (id),
    user_id     integer NOT NULL REFERENCES serverdomain.users (id),
    target_type varchar(64) NOT NULL,
    target_id   integer NOT NULL
);

-- When each user last used each piece of content.
CREATE TABLE IF NOT EXISTS serverdomain.recently_used (
    user_id      integer NOT NULL REFERENCES serverdomain.users (id),
    content_type varchar(64) NOT NULL,
    content_id   integer NOT NULL,
    last_used_at timestamp NOT NULL DEFAULT now(),
    PRIMARY KEY (user_id, content_type, content_id)
);

-- The content users marked as favorites.
CREATE TABLE IF NOT EXISTS serverdomain.favorites (
    user_id      integer NOT NULL REFERENCES serverdomain.users (id),
    content_type varchar(64) NOT NULL,
    content_id   integer NOT NULL,
    PRIMARY KEY (user_id, content_type, content_id)
);

-- Credentials that users saved for connections (secrets: a JSON object of value attributes).
CREATE TABLE IF NOT EXISTS serverdomain.keychain_entries (
    id           serial PRIMARY KEY,
    site_id      integer NOT NULL REFERENCES serverdomain.sites (id),
    user_id      integer NOT NULL REFERENCES serverdomain.users (id),
    db_class     varchar(255) NOT NULL,
    username     varchar(255) NOT NULL,
    instance_url varchar(1024),
    role         varchar(255),
    secrets      text NOT NULL DEFAULT '{}'
);

-- Analytics extension connections of the sites (password: encrypted, base64).
CREATE TABLE IF NOT EXISTS serverdomain.analytics_extensions_connections (
    id              serial PRIMARY KEY,
    luid            uuid NOT NULL UNIQUE,
    site_id         integer NOT NULL REFERENCES serverdomain.sites (id),
    connection_type varchar(64) NOT NULL,
    host            varchar(1024),
    port            integer NOT NULL,
    is_auth_enabled boolean NOT NULL DEFAULT false,
    username        varchar(255),
    password        text,
    is_ssl_enabled  boolean NOT NULL DEFAULT false,
    connection_name varchar(255)
);

-- Databases that content connects to (db_type: DatabaseServer, File, WebDataConnector, CloudFile),
-- their tables and columns, and the events of their creation and changes.
CREATE TABLE IF NOT EXISTS serverdomain.databases (
    id                             serial PRIMARY KEY,
    luid                           uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id                        integer NOT NULL REFERENCES serverdomain.sites (id),
    internal_identifier            varchar(1024),
    name                           varchar(1024) NOT NULL,
    connection_type                varchar(255),
    db_type                        varchar(32) NOT NULL,
    is_embedded                    boolean NOT NULL DEFAULT false,
    description                    text,
    contact_id                     integer REFERENCES serverdomain.users (id),
    controlled_permissions_enabled boolean NOT NULL DEFAULT false,
    is_grouped_parent              boolean NOT NULL DEFAULT false,
    tags                           varchar(255)[],
    host_name                      varchar(1024),
    port                           integer,
    extended_connection_type       varchar(255),
    service                        varchar(255),
    file_path                      varchar(2048),
    connector_url                  varchar(2048),
    provider                       varchar(255),
    file_extension                 varchar(64),
    mime_type                      varchar(255),
    file_id                        varchar(1024),
    request_url                    varchar(2048)
);

CREATE TABLE IF NOT EXISTS serverdomain.database_tables (
    id          serial PRIMARY KEY,
    luid        uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id     integer NOT NULL REFERENCES serverdomain.sites (id),
    database_id integer NOT NULL REFERENCES serverdomain.databases (id),
    name        varchar(1024) NOT NULL,
    full_name   varchar(2048),
    schema_name varchar(1024),
    description text,
    contact_id  integer REFERENCES serverdomain.users (id),
    tags        varchar(255)[]
);

CREATE TABLE IF NOT EXISTS serverdomain.table_columns (
    id          serial PRIMARY KEY,
    luid        uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id     integer NOT NULL REFERENCES serverdomain.sites (id),
    table_id    integer NOT NULL REFERENCES serverdomain.database_tables (id),
    name        varchar(1024) NOT NULL,
    remote_type varchar(255),
    description text,
    is_nullable boolean NOT NULL DEFAULT true,
    tags        varchar(255)[],
    UNIQUE (table_id, name)
);

CREATE TABLE IF NOT EXISTS serverdomain.database_events (
    id               bigserial PRIMARY KEY,
    site_id          integer NOT NULL,
    database_id      integer NOT NULL,
    event_type       varchar(32) NOT NULL,
    event_created_at timestamptz NOT NULL DEFAULT now()
);

CREATE TABLE IF NOT EXISTS serverdomain.table_events (
    id               bigserial PRIMARY KEY,
    site_id          integer NOT NULL,
    table_id         integer NOT NULL,
    event_type       varchar(32) NOT NULL,
    event_created_at timestamptz NOT NULL DEFAULT now()
);

-- Flows: their documents and files in the file store (data ids), the key their extracts are
-- encrypted with, and whether they are hidden from listings.
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS description text NOT NULL DEFAULT '';
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS file_type varchar(8) NOT NULL DEFAULT 'tfl';
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS data_id varchar(255) NOT NULL DEFAULT '';
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS data_data_id varchar(255);
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS thumbnail_data_id varchar(255);
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS graph_image_data_id varchar(255);
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS content_version integer NOT NULL DEFAULT 1;
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS encryption_key varchar(255);
ALTER TABLE serverdomain.flows ADD COLUMN IF NOT EXISTS hidden boolean NOT NULL DEFAULT false;

CREATE TABLE IF NOT EXISTS serverdomain.flow_output_steps (
    id                       serial PRIMARY KEY,
    luid                     uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    flow_id                  integer NOT NULL REFERENCES serverdomain.flows (id) ON DELETE CASCADE,
    step_id                  varchar(255) NOT NULL,
    is_incremental_enabled   boolean NOT NULL DEFAULT false,
    is_incremental_default   boolean NOT NULL DEFAULT false
);

CREATE TABLE IF NOT EXISTS serverdomain.flow_parameters (
    id             serial PRIMARY KEY,
    luid           uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    flow_id        integer NOT NULL REFERENCES serverdomain.flows (id) ON DELETE CASCADE,
    parameter_guid varchar(255) NOT NULL
);

-- The parameters of each data connection of a flow's document; embeddable: whether the
-- connection takes credentials that may be embedded.
CREATE TABLE IF NOT EXISTS serverdomain.flow_connections (
    flow_id       integer NOT NULL REFERENCES serverdomain.flows (id) ON DELETE CASCADE,
    connection_id varchar(255) NOT NULL,
    name          varchar(255) NOT NULL,
    value         text NOT NULL,
    embeddable    boolean NOT NULL DEFAULT true,
    PRIMARY KEY (flow_id, connection_id, name)
);

CREATE TABLE IF NOT EXISTS serverdomain.flow_user_settings (
    flow_id                  integer NOT NULL REFERENCES serverdomain.flows (id) ON DELETE CASCADE,
    user_id                  integer NOT NULL REFERENCES serverdomain.users (id),
    should_embed_credentials boolean NOT NULL,
    PRIMARY KEY (flow_id, user_id)
);

-- What runs run (all outputs, or those of flow_run_spec_outputs) and the parameter values they give.
CREATE TABLE IF NOT EXISTS serverdomain.flow_run_specs (
    id              serial PRIMARY KEY,
    flow_id         integer NOT NULL REFERENCES serverdomain.flows (id) ON DELETE CASCADE,
    run_all_outputs boolean NOT NULL DEFAULT true,
    is_incremental  boolean
);

CREATE TABLE IF NOT EXISTS serverdomain.flow_run_spec_outputs (
    flow_run_spec_id integer NOT NULL REFERENCES serverdomain.flow_run_specs (id) ON DELETE CASCADE,
    output_step_id   integer NOT NULL REFERENCES serverdomain.flow_output_steps (id) ON DELETE CASCADE,
    is_incremental   boolean NOT NULL DEFAULT false,
    PRIMARY KEY (flow_run_spec_id, output_step_id)
);

CREATE TABLE IF NOT EXISTS serverdomain.flow_run_spec_parameter_values (
    flow_run_spec_id integer NOT NULL REFERENCES serverdomain.flow_run_specs (id) ON DELETE CASCADE,
    parameter_guid   varchar(255) NOT NULL,
    value            text NOT NULL,
    PRIMARY KEY (flow_run_spec_id, parameter_guid)
);

CREATE TABLE IF NOT EXISTS serverdomain.flow_runs (
    id               serial PRIMARY KEY,
    flow_id          integer NOT NULL REFERENCES serverdomain.flows (id) ON DELETE CASCADE,
    flow_run_spec_id integer NOT NULL REFERENCES serverdomain.flow_run_specs (id) ON DELETE CASCADE,
    completed_at     timestamp
);

CREATE TABLE IF NOT EXISTS serverdomain.flow_run_attachments (
    flow_run_id integer NOT NULL REFERENCES serverdomain.flow_runs (id) ON DELETE CASCADE,
    data_id     varchar(255) NOT NULL
);

-- The formats that the flow subscriptions of a scheduled task attach each output step as.
CREATE TABLE IF NOT EXISTS serverdomain.flow_subscription_attachments (
    task_id        integer NOT NULL,
    output_step_id integer NOT NULL REFERENCES serverdomain.flow_output_steps (id) ON DELETE CASCADE,
    output_format  varchar(16) NOT NULL,
    PRIMARY KEY (task_id, output_step_id, output_format)
);

CREATE TABLE IF NOT EXISTS serverdomain.flow_models (
    flow_id      integer PRIMARY KEY REFERENCES serverdomain.flows (id) ON DELETE CASCADE,
    data_id      varchar(255),
    generated_at timestamp
);

-- The steps of each flow's document (next_nodes: the ids of the steps that follow).
CREATE TABLE IF NOT EXISTS serverdomain.flow_nodes (
    flow_id    integer NOT NULL REFERENCES serverdomain.flows (id) ON DELETE CASCADE,
    node_id    varchar(255) NOT NULL,
    name       varchar(255) NOT NULL,
    node_type  varchar(32) NOT NULL,
    version    integer NOT NULL DEFAULT 1,
    next_nodes varchar(255)[] NOT NULL DEFAULT '{}',
    PRIMARY KEY (flow_id, node_id)
);

CREATE TABLE IF NOT EXISTS serverdomain.flow_events (
    id               bigserial PRIMARY KEY,
    site_id          integer NOT NULL,
    flow_id          integer NOT NULL,
    event_type       varchar(32) NOT NULL,
    event_created_at timestamptz NOT NULL DEFAULT now()
);

-- The drafts that users edit flows in (flow_id: the flow a draft was made from or published as).
CREATE TABLE IF NOT EXISTS serverdomain.flow_drafts (
    id                     serial PRIMARY KEY,
    luid                   uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id                integer NOT NULL REFERENCES serverdomain.sites (id),
    owner_id               integer NOT NULL REFERENCES serverdomain.users (id),
    project_id             integer NOT NULL REFERENCES serverdomain.projects (id),
    flow_id                integer REFERENCES serverdomain.flows (id) ON DELETE SET NULL,
    name                   varchar(255),
    content_version        integer NOT NULL DEFAULT 1,
    flow_content_version   integer,
    document_data_id       varchar(255),
    packaged_files_data_id varchar(255),
    has_extracts           boolean,
    encryption_key_id      varchar(255),
    is_virtual             boolean NOT NULL DEFAULT true,
    last_session_id        varchar(255),
    created_at             timestamp NOT NULL DEFAULT now(),
    updated_at             timestamp NOT NULL DEFAULT now(),
    published_at           timestamp
);

-- Background jobs for the backgrounder (target_id: the content the job works on).
CREATE TABLE IF NOT EXISTS serverdomain.background_jobs (
    id           serial PRIMARY KEY,
    site_id      integer NOT NULL,
    job_type     varchar(64) NOT NULL,
    target_id    integer NOT NULL,
    created_at   timestamp NOT NULL DEFAULT now(),
    completed_at timestamp
);

-- Workbooks: their description, name in URLs, tags and document (the workbook file; packaged
-- workbooks are archives), and their views' order, names in URLs and tags.
ALTER TABLE serverdomain.workbooks ADD COLUMN IF NOT EXISTS description text;
ALTER TABLE serverdomain.workbooks ADD COLUMN IF NOT EXISTS repository_url varchar(255);
ALTER TABLE serverdomain.workbooks ADD COLUMN IF NOT EXISTS created_at timestamp NOT NULL DEFAULT now();
ALTER TABLE serverdomain.workbooks ADD COLUMN IF NOT EXISTS updated_at timestamp NOT NULL DEFAULT now();
ALTER TABLE serverdomain.workbooks ADD COLUMN IF NOT EXISTS tags varchar(255)[] NOT NULL DEFAULT '{}';
ALTER TABLE serverdomain.workbooks ADD COLUMN IF NOT EXISTS document bytea;
ALTER TABLE serverdomain.workbooks ADD COLUMN IF NOT EXISTS document_is_archive boolean NOT NULL DEFAULT false;
ALTER TABLE serverdomain.views ADD COLUMN IF NOT EXISTS sheet_index integer NOT NULL DEFAULT 0;
ALTER TABLE serverdomain.views ADD COLUMN IF NOT EXISTS repository_url varchar(255);
ALTER TABLE serverdomain.views ADD COLUMN IF NOT EXISTS created_at timestamp NOT NULL DEFAULT now();
ALTER TABLE serverdomain.views ADD COLUMN IF NOT EXISTS updated_at timestamp NOT NULL DEFAULT now();
ALTER TABLE serverdomain.views ADD COLUMN IF NOT EXISTS tags varchar(255)[] NOT NULL DEFAULT '{}';

CREATE TABLE IF NOT EXISTS serverdomain.workbook_events (
    id               bigserial PRIMARY KEY,
    site_id          integer NOT NULL,
    workbook_id      integer NOT NULL,
    event_type       varchar(32) NOT NULL,
    event_created_at timestamptz NOT NULL DEFAULT now()
);

-- The events of the data sources (event_type CREATE, UPDATE or DELETE), as of the workbooks above.
CREATE TABLE IF NOT EXISTS serverdomain.datasource_events (
    id               bigserial PRIMARY KEY,
    site_id          integer NOT NULL,
    datasource_id    integer NOT NULL,
    event_type       varchar(32) NOT NULL,
    event_created_at timestamptz NOT NULL DEFAULT now()
);

-- Metrics: numbers that follow a view of a workbook.
CREATE TABLE IF NOT EXISTS serverdomain.metrics (
    id          serial PRIMARY KEY,
    luid        uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id     integer NOT NULL REFERENCES serverdomain.sites (id),
    project_id  integer REFERENCES serverdomain.projects (id),
    owner_id    integer REFERENCES serverdomain.users (id),
    view_id     integer REFERENCES serverdomain.views (id),
    name        varchar(255) NOT NULL,
    description text,
    created_at  timestamp NOT NULL DEFAULT now(),
    updated_at  timestamp NOT NULL DEFAULT now()
);

-- Virtual (published) connections and their tables; content connects to databases through its
-- data connections.
CREATE TABLE IF NOT EXISTS serverdomain.published_connections (
    id         serial PRIMARY KEY,
    luid       uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    site_id    integer NOT NULL REFERENCES serverdomain.sites (id),
    project_id integer REFERENCES serverdomain.projects (id),
    owner_id   integer REFERENCES serverdomain.users (id),
    name       varchar(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS serverdomain.published_connection_tables (
    id                      serial PRIMARY KEY,
    luid                    uuid NOT NULL UNIQUE DEFAULT gen_random_uuid(),
    published_connection_id integer NOT NULL REFERENCES serverdomain.published_connections (id),
    name                    varchar(255) NOT NULL
);

CREATE TABLE IF NOT EXISTS serverdomain.data_connections (
    id          serial PRIMARY KEY,
    site_id     integer NOT NULL REFERENCES serverdomain.sites (id),
    database_id integer NOT NULL REFERENCES serverdomain.databases (id),
    owner_type  varchar(32) NOT NULL,
    owner_id    integer NOT NULL
);

-- Permission sets: the one each content has for each class of permission (VIEW, PROJECT_LEADER,
-- INHERITED_PROJECT_LEADER), and the users each set grants.
CREATE TABLE IF NOT EXISTS serverdomain.content_permission_sets (
    authorizable_type    varchar(32) NOT NULL,
    authorizable_id      integer NOT NULL,
    permission_set_class varchar(32) NOT NULL,
    permission_set_id    integer NOT NULL,
    PRIMARY KEY (authorizable_type, authorizable_id, permission_set_class)
);

CREATE TABLE IF NOT EXISTS serverdomain.permission_set_users (
    permission_set_id integer NOT NULL,
    user_id           integer NOT NULL REFERENCES serverdomain.users (id),
    PRIMARY KEY (permission_set_id, user_id)
);

-- Site settings: whether content owners derive permissions on the data it connects to, whether the
-- data catalog hides what a user may not see, and who sees other users ('full': all, 'limited':
-- administrators).
ALTER TABLE serverdomain.sites ADD COLUMN IF NOT EXISTS derived_permissions_enabled boolean NOT NULL DEFAULT false;
ALTER TABLE serverdomain.sites ADD COLUMN IF NOT EXISTS catalog_obfuscation_enabled boolean NOT NULL DEFAULT false;
ALTER TABLE serverdomain.sites ADD COLUMN IF NOT EXISTS user_visibility varchar(16) NOT NULL DEFAULT 'full';

-- The extensions on the views (dashboards) of workbooks: the extension's manifest (the JSON form
-- of the referenced extensions service's Manifest message) and how many instances the view holds.
CREATE TABLE IF NOT EXISTS serverdomain.view_extensions (
    view_id   integer NOT NULL REFERENCES serverdomain.views (id),
    manifest  text NOT NULL,
    instances integer NOT NULL DEFAULT 1
);

-- Data sources embedded in a workbook (parent_workbook_id; published ones have none) and their
-- extracts.
ALTER TABLE serverdomain.datasources ADD COLUMN IF NOT EXISTS parent_workbook_id integer REFERENCES serverdomain.workbooks (id);
ALTER TABLE serverdomain.datasources ADD COLUMN IF NOT EXISTS has_extracts boolean NOT NULL DEFAULT false;
ALTER TABLE serverdomain.datasources ADD COLUMN IF NOT EXISTS extracts_refreshed_at timestamp;
-- The document of a data source (its .tds file; packaged ones are archives).
ALTER TABLE serverdomain.datasources ADD COLUMN IF NOT EXISTS document bytea;
ALTER TABLE serverdomain.datasources ADD COLUMN IF NOT EXISTS document_is_archive boolean NOT NULL DEFAULT false;
ALTER TABLE serverdomain.data_connections ADD COLUMN IF NOT EXISTS luid uuid NOT NULL DEFAULT gen_random_uuid();

-- What users share with each other: a content (content_type in lower case, such as collection)
-- that one user shared with another.
CREATE TABLE IF NOT EXISTS serverdomain.shared_actions (
    id             serial PRIMARY KEY,
    site_id        integer NOT NULL REFERENCES serverdomain.sites (id),
    content_type   varchar(32) NOT NULL,
    content_id     integer NOT NULL,
    shared_by_id   integer REFERENCES serverdomain.users (id),
    shared_with_id integer REFERENCES serverdomain.users (id),
    created_at     timestamp NOT NULL DEFAULT now()
);

-- Data roles (DataRoleServiceV2): a field concept of a site, named by its key, with its value
-- concepts (each a tableau.semantics.ValueConcept message, in order) and the content that uses it.
CREATE TABLE IF NOT EXISTS serverdomain.data_roles (
    id                     serial PRIMARY KEY,
    site_id                integer NOT NULL REFERENCES serverdomain.sites (id),
    field_concept_key      varchar(255) NOT NULL,
    name                   varchar(255) NOT NULL,
    description            text,
    url                    text,
    project_id             integer REFERENCES serverdomain.projects (id),
    owner_id               integer REFERENCES serverdomain.users (id),
    field_concept          bytea NOT NULL,
    value_concepts_version bigint NOT NULL DEFAULT 0,
    UNIQUE (site_id, field_concept_key)
);
CREATE TABLE IF NOT EXISTS serverdomain.data_role_value_concepts (
    data_role_id  integer NOT NULL REFERENCES serverdomain.data_roles (id),
    position      integer NOT NULL,
    value_concept bytea NOT NULL
);
CREATE TABLE IF NOT EXISTS serverdomain.data_role_relationships (
    data_role_id integer NOT NULL REFERENCES serverdomain.data_roles (id),
    content_type varchar(64) NOT NULL,
    content_luid varchar(64) NOT NULL,
    field_name   text NOT NULL,
    UNIQUE (data_role_id, content_type, content_luid, field_name)
);

-- Extract refresh subscriptions: a subscription that runs when the extract of a content refreshes
-- (DATASOURCE: a published data source, WORKBOOK: the data sources embedded in a workbook).
ALTER TABLE serverdomain.subscriptions ADD COLUMN IF NOT EXISTS refreshed_content_type varchar(64);
ALTER TABLE serverdomain.subscriptions ADD COLUMN IF NOT EXISTS refreshed_content_id integer;

-- Scheduled tasks: a kind of background job for a target. Linked tasks chain them: when the job of
-- one step ends, the task of the next step is queued (background jobs of linked tasks name theirs).
CREATE TABLE IF NOT EXISTS serverdomain.tasks (
    id        serial PRIMARY KEY,
    site_id   integer NOT NULL REFERENCES serverdomain.sites (id),
    job_type  varchar(64) NOT NULL,
    target_id integer NOT NULL
);
CREATE TABLE IF NOT EXISTS serverdomain.linked_task_steps (
    linked_task_id integer NOT NULL,
    step_number    integer NOT NULL,
    task_id        integer NOT NULL REFERENCES serverdomain.tasks (id),
    PRIMARY KEY (linked_task_id, step_number)
);
ALTER TABLE serverdomain.background_jobs ADD COLUMN IF NOT EXISTS linked_task_id integer;
ALTER TABLE serverdomain.background_jobs ADD COLUMN IF NOT EXISTS linked_task_step integer;

-- Background jobs queued with arguments instead of a target (the data fetching of a monitored
-- sheet: the view's LUID), and the name in URLs of published data sources, by which the
-- workbooks' connections to them name them.
ALTER TABLE serverdomain.background_jobs ADD COLUMN IF NOT EXISTS args text[];
ALTER TABLE serverdomain.background_jobs ALTER COLUMN target_id DROP NOT NULL;
ALTER TABLE serverdomain.datasources ADD COLUMN IF NOT EXISTS repository_url varchar(255);
