package com.elverel.domain.exceptions;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * The caller asked too often; it may retry later.
 */
public class ThrottledApiException extends DomainException {
    public ThrottledApiException(String message) {
        super(CommonErrorCode.UNEXPECTED_ERROR_OCCURRED, message, null);
    }
}
