package com.vallalor.extract.async;

import com.vallalor.extract.async.entity.Request;

/**
 * Request exception handler.
 *
 * @param <T>
 *            request body type.
 */
@FunctionalInterface
public interface RequestExceptionHandler<T> {
    /**
     * Handle request exception.
     *
     * @param request
     *            request.
     * @param exception
     *            exception.
     */
    void handleException(Request<T> request, Throwable exception);
}
