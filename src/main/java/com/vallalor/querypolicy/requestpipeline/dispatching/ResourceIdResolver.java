/*
 * Derives a request's resource identifier, which is used for authorization checks.
 */
package com.vallalor.querypolicy.requestpipeline.dispatching;

public interface ResourceIdResolver<TRequest> {
    String resolve(TRequest request);
}
