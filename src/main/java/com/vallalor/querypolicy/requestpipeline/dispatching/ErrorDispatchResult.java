package com.vallalor.querypolicy.requestpipeline.dispatching;

import com.google.common.base.Preconditions;

/**
 * A dispatch result specifically for error stages.
 *
 * @see DispatchResult
 * @param <TResponse> response of the dispatch
 */
public class ErrorDispatchResult<TResponse> extends DispatchResult<TResponse> {
    public final Exception error;

    /**
     * Holds the exception caught by dispatch. Null is rejected, so error is always set.
     */
    public ErrorDispatchResult(Exception error) {
        Preconditions.checkNotNull(error);
        this.error = error;
    }
}
