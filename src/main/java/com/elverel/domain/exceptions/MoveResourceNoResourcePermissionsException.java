package com.elverel.domain.exceptions;

/**
 * The caller may not move the content out of its project.
 */
public class MoveResourceNoResourcePermissionsException extends PermissionDeniedException {
    public MoveResourceNoResourcePermissionsException(IErrorCode errorCode, String message) {
        super(errorCode, message);
    }
}
