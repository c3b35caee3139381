/*
 * Common contract for query job specs: the session, table and connection to query, plus an
 * optional alternate user, a policy-bypass flag and an optional policy revision.
 */
package com.vallalor.dataprofiling.engine.model;

import com.fasterxml.jackson.annotation.JsonInclude;

import java.util.Optional;

@JsonInclude(JsonInclude.Include.NON_EMPTY)
public interface QueryJobSpec extends DataProfilingJobSpec {
    String sessionId();

    Table table();

    String connectionId();

    Optional<String> alternateUser();

    boolean bypassSecurityPolicies();

    Optional<String> policyRevision();
}
