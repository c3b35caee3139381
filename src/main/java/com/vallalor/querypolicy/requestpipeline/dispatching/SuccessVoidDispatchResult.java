/*
 * Marks a successful dispatch without a response; SuccessDispatchResult extends it.
 */
package com.vallalor.querypolicy.requestpipeline.dispatching;

public class SuccessVoidDispatchResult<TResponse> extends DispatchResult<TResponse> {
}
