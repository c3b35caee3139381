package com.vallalor.querypolicy.application.exceptions;

import java.util.UUID;

/**
 * When a state precondition check fails, such as conditional delete/modify for a stale client.
 */
public class StatePreconditionFailedException extends CrudExceptionBase
{
    public StatePreconditionFailedException(String message, UUID resourceId) {
        super(message, resourceId);
    }

}
