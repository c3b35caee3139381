package com.elverel.domain.exceptions;

/**
 * The guest user cannot own content.
 */
public class GuestCannotBeOwnerException extends InvalidParameterException {
    public GuestCannotBeOwnerException(IErrorCode errorCode, String message) {
        super(errorCode, message);
    }
}
