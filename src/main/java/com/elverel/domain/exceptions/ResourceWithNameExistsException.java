package com.elverel.domain.exceptions;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * Another resource of the container has the name that was asked for.
 */
public class ResourceWithNameExistsException extends DomainException {
    public ResourceWithNameExistsException(String message, String resourceId) {
        super(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, message, resourceId);
    }
}
