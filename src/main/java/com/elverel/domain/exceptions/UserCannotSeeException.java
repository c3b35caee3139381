package com.elverel.domain.exceptions;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * The calling user may not see the resource asked for (it is on another site, or hidden from them).
 */
public class UserCannotSeeException extends DomainException {
    public UserCannotSeeException(String message, String resourceId) {
        super(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS, message, resourceId);
    }
}
