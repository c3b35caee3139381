package com.vallalor.querypolicy.requestpipeline.dispatching;

import com.google.common.base.Preconditions;

/**
 * A dispatch result that we get after we successfully execute a dispatch plan
 * 
 * @see DispatchResult
 * @param <TResponse> Response type
 */
public class SuccessDispatchResult<TResponse> extends SuccessVoidDispatchResult<TResponse> {
    /**
     * This extends SuccessVoidDispatchResult, so an instanceof check for that class also matches
     * here. Test for this class first.
     */
    public final TResponse response;

    public SuccessDispatchResult(TResponse result) {
        Preconditions.checkNotNull(result);
        this.response = result;
    }
}
