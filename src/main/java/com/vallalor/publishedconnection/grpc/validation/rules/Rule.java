package com.vallalor.publishedconnection.grpc.validation.rules;

import com.google.protobuf.Message;

import java.util.Collections;
import java.util.List;

/**
 * A sub-domain-specific data constraint.
 * A business rule ensures that the domain invariants are met at write and/or read and/or modify time.
 * Unlike an validation constraint, a business rule has to know where and how the data is used.
 */
public interface Rule {
    /**
     * Throws an exception if the rule is not met.
     *
     * @param request the request message to verify, e.g., from having a bad actor or illegal arguments
     */
    void validate(Message request);

    /**
     * Creates a list of rules that need to run before this rule. For example, checking if an actor has authorization
     * to perform an action depends on the actor being well-formed (all relevant properties are present and non-blank).
     *
     * @return a list of rules that need to run before this rule
     */
    default List<Rule> getPrerequisites() {
        // No prerequisites by default.
        return Collections.emptyList();
    }
}
