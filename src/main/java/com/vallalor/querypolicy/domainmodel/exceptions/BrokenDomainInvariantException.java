/*
 * Domain exception that carries, besides its message, the identifier of the entity whose invariant
 * was broken.
 */
package com.vallalor.querypolicy.domainmodel.exceptions;

import java.util.UUID;

public class BrokenDomainInvariantException extends QueryPolicyDomainExceptionBase {

    public final UUID entityLuid;

    public BrokenDomainInvariantException(String message, UUID entityLuid) {
        super(message);
        this.entityLuid = entityLuid;
    }
}
