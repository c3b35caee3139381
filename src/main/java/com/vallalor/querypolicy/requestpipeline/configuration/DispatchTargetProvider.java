package com.vallalor.querypolicy.requestpipeline.configuration;

import com.vallalor.querypolicy.requestpipeline.dispatching.DispatchTarget;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The interface for any provider of {@link DispatchTarget}.
 */
public interface DispatchTargetProvider {

    /**
     * Maps each request type to its dispatch target.
     */
    ConcurrentHashMap<Class<?>, DispatchTarget> getAllTargets();
}
