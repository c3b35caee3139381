package com.elverel.domain.exceptions;

/**
 * The caller may not change the owner of the content.
 */
public class ChangeOwnerPermissionDeniedException extends PermissionDeniedException {
    public ChangeOwnerPermissionDeniedException(IErrorCode errorCode, String message) {
        super(errorCode, message);
    }
}
