-- Query policy collections of the query policy service (JooqQueryPolicyRepository): one row per
-- collection, the collection itself as JSON in PAYLOAD, UPDATE_VERSION for optimistic locking.
-- The repository names the sequence quoted (so in upper case) and the table and columns unquoted.
CREATE SEQUENCE IF NOT EXISTS "QUERY_POLICY_ID_SEQ";

CREATE TABLE IF NOT EXISTS querypolicycollection (
    id             bigint PRIMARY KEY,
    luid           uuid NOT NULL UNIQUE,
    site_luid      uuid NOT NULL,
    site_id        integer NOT NULL,
    is_published   boolean NOT NULL,
    payload        text NOT NULL,
    created_by     uuid NOT NULL,
    created_at     timestamp NOT NULL,
    updated_by     uuid NOT NULL,
    updated_at     timestamp NOT NULL,
    update_version integer NOT NULL
);

-- The policy store of the REST API (PoliciesApiDelegateImpl): policies and their principals as
-- JSON; a policy's row has an empty policy_name, a principal's row the name of its policy.
CREATE TABLE IF NOT EXISTS policystore (
    policy_name text NOT NULL,
    name        text NOT NULL,
    body        text NOT NULL,
    PRIMARY KEY (policy_name, name)
);
