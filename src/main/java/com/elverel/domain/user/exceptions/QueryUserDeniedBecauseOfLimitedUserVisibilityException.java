package com.elverel.domain.user.exceptions;

/**
 * The caller may not see other users of its site (the site limits user visibility).
 */
public class QueryUserDeniedBecauseOfLimitedUserVisibilityException extends Exception {
    public QueryUserDeniedBecauseOfLimitedUserVisibilityException(String message) {
        super(message);
    }
}
