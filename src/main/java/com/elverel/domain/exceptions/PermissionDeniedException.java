/*
 * Permission errors default to CALLING_USER_INSUFFICIENT_PERMISSIONS and a null resource id, and
 * every constructor ends in the last one.
 */
package com.elverel.domain.exceptions;

import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;

/**
 * The calling user may not do what was asked.
 */
public class PermissionDeniedException extends DomainException {
    public PermissionDeniedException(String message) {
        this(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS, message, null);
    }

    public PermissionDeniedException(String message, String resourceId) {
        // Example: message "Cannot delete" with resource id "42" gives the exception message
        // "Cannot delete: 42".
        this(CommonErrorCode.CALLING_USER_INSUFFICIENT_PERMISSIONS, message, resourceId);
    }

    public PermissionDeniedException(IErrorCode errorCode, String message) {
        this(errorCode, message, null);
    }

    public PermissionDeniedException(IErrorCode errorCode, String message, String resourceId) {
        super(errorCode, message, resourceId);
    }
}
