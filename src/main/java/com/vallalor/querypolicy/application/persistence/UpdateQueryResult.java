/*
 * Carries the version number that a create or update through QueryPolicyRepository reports.
 */
package com.vallalor.querypolicy.application.persistence;

public class UpdateQueryResult {
    public final int version;

    public UpdateQueryResult(int version) {
        this.version = version;
    }
}
