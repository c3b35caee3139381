package com.vallalor.querypolicy.application.exceptions;

import java.util.UUID;

/**
 * When a resource cannot be found  
 */
public class ResourceNotFoundException extends CrudExceptionBase
{
    public ResourceNotFoundException(String message, UUID resourceId) {
        super(message, resourceId);
    }
}
