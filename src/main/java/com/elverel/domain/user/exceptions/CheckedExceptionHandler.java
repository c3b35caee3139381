package com.elverel.domain.user.exceptions;

import com.elverel.domain.exceptions.PermissionDeniedException;

import java.util.concurrent.Callable;

/**
 * Runs user queries whose checked exceptions callers do not declare.
 */
public final class CheckedExceptionHandler {
    private CheckedExceptionHandler() {
    }

    /**
     * Runs the query. A refusal because the caller may not see other users becomes a
     * PermissionDeniedException; unchecked exceptions pass unchanged, other checked ones are
     * wrapped.
     */
    public static <T> T wrapUserVisibilityException(Callable<T> query) {
        try {
            return query.call();
        } catch (QueryUserDeniedBecauseOfLimitedUserVisibilityException e) {
            throw new PermissionDeniedException(e.getMessage());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
