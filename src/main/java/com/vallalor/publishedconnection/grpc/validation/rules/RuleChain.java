package com.vallalor.publishedconnection.grpc.validation.rules;

import com.google.protobuf.Message;

import java.util.LinkedList;
import java.util.List;

/**
 * A chain of business rules to be executed first to last.
 */
public class RuleChain {

    private final List<Rule> rules;

    public RuleChain() {
        this.rules = new LinkedList<>();
    }

    /**
     * Append a rule (and all its prerequisite rules) to the chain.
     *
     * @param rule to append to chain
     * @return self
     */
    public RuleChain add(final Rule rule) {
        // Prerequisites are added recursively and depth-first ahead of the rule, without removing
        // duplicates, so a shared prerequisite such as HasValidActorRule can run more than once.
        for (final Rule prerequisite : rule.getPrerequisites()) {
            add(prerequisite);
        }
        rules.add(rule);
        return this;
    }

    /**
     * Execute this chain on a request message.
     *
     * @param request message
     */
    public void validate(final Message request) {
        // Runs in insertion order and stops at the first rule that throws; later rules do not run.
        for (final Rule rule : rules) {
            rule.validate(request);
        }
    }
}
