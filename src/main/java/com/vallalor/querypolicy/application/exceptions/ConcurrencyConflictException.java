package com.vallalor.querypolicy.application.exceptions;

import java.util.UUID;

/**
 * When there is a concurrency conflict (version check failure, rlock failure, etc).
 */
public class ConcurrencyConflictException extends StatePreconditionFailedException
{
    public ConcurrencyConflictException(String message, UUID resourceLuid) {
        super(message, resourceLuid);
    }
}
