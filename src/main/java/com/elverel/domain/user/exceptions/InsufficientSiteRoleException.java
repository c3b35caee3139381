package com.elverel.domain.user.exceptions;

/**
 * The caller's site role does not allow what it asked for.
 */
public class InsufficientSiteRoleException extends RuntimeException {
    public InsufficientSiteRoleException(String message) {
        super(message);
    }
}
