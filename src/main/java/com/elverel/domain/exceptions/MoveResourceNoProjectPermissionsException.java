package com.elverel.domain.exceptions;

/**
 * The caller may not move content into the destination project.
 */
public class MoveResourceNoProjectPermissionsException extends PermissionDeniedException {
    public MoveResourceNoProjectPermissionsException(IErrorCode errorCode, String message) {
        super(errorCode, message);
    }
}
