package com.vallalor.querypolicy.application.exceptions;

import java.util.UUID;

/**
 * When a resource already exists, such as when creating a new one for which the
 * server gets to define the id.
 */
public class AlreadyExistsException extends CrudExceptionBase 
{
    public AlreadyExistsException(String message, UUID resourceLuid) {
        super(message, resourceLuid);
    }
}
