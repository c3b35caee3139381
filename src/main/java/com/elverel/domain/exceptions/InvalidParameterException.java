/*
 * Every constructor ends in the DomainException one, defaulting the code to
 * UNEXPECTED_PARAMETER_VALUE and the resource id to null.
 */
package com.elverel.domain.exceptions;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * A parameter of a request has a value that cannot be used.
 */
public class InvalidParameterException extends DomainException {
    public InvalidParameterException(String message) {
        // The String cast picks the resource-id constructor; a bare null would also match the
        // Throwable one and not compile.
        this(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, message, (String) null);
    }

    public InvalidParameterException(String message, String resourceId) {
        this(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE, message, resourceId);
    }

    public InvalidParameterException(IErrorCode errorCode, String message) {
        this(errorCode, message, (String) null);
    }

    public InvalidParameterException(IErrorCode errorCode, String message, String resourceId) {
        super(errorCode, message, resourceId);
    }

    public InvalidParameterException(IErrorCode errorCode, String message, Throwable cause) {
        this(errorCode, message, (String) null);
        // DomainException takes no cause, so it is set here; initCause works because the chain
        // left the cause unset.
        initCause(cause);
    }
}
