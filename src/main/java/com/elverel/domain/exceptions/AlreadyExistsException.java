package com.elverel.domain.exceptions;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * A resource that was to be created exists already.
 */
public class AlreadyExistsException extends DomainException {
    public AlreadyExistsException(String message, String resourceId) {
        super(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, message, resourceId);
    }
}
