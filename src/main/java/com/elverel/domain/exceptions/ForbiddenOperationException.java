package com.elverel.domain.exceptions;

/**
 * The operation is switched off where it was asked for; the error code says which setting forbids it.
 */
public class ForbiddenOperationException extends DomainException {
    public ForbiddenOperationException(IErrorCode errorCode, String message) {
        super(errorCode, message, null);
    }
}
