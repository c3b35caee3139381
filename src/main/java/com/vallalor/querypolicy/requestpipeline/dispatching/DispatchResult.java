package com.vallalor.querypolicy.requestpipeline.dispatching;

/**
 * Dispatcher invokes the target (handler = controller action), we need to save the result and returns
 * back to the mediator.
 * 
 * @param <TResponse> Response type
 * */
public abstract class DispatchResult<TResponse> {
    /**
     * Protected so that only subclasses exist: success, void success, or error.
     */
    protected DispatchResult() {
    }
}
