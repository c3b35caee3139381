/*
 * Unchecked base error for query resolution, extended by the cloning, expression compilation and
 * function loader exceptions, with a message, a cause, or both.
 */
package com.vallalor.datacomposition.queryresolution.api.exception;

public class QueryResolutionException extends RuntimeException {

    public QueryResolutionException(final Throwable cause) {
        super(cause);
    }

    public QueryResolutionException(final String msg) {
        super(msg);
    }

    public QueryResolutionException(final String msg, final Throwable cause) {
        super(msg, cause);
    }
}
