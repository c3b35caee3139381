/*
 * Not-found errors default to CONTENT_NOT_FOUND and a null resource id; every constructor ends in
 * the last one.
 */
package com.elverel.domain.exceptions;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * A resource that was asked for does not exist.
 */
public class NotFoundException extends DomainException {
    public NotFoundException(String message) {
        this(CommonErrorCode.CONTENT_NOT_FOUND, message, null);
    }

    public NotFoundException(String message, String resourceId) {
        this(CommonErrorCode.CONTENT_NOT_FOUND, message, resourceId);
    }

    public NotFoundException(IErrorCode errorCode) {
        // The code's toString becomes the message; for a CommonErrorCode that is the constant
        // name, for example LENS_NOT_FOUND.
        this(errorCode, errorCode.toString());
    }

    public NotFoundException(IErrorCode errorCode, String message) {
        this(errorCode, message, null);
    }

    public NotFoundException(IErrorCode errorCode, String message, String resourceId) {
        super(errorCode, message, resourceId);
    }
}
