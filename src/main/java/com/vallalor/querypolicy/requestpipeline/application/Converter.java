package com.vallalor.querypolicy.requestpipeline.application;

import com.vallalor.querypolicy.requestpipeline.RequestContext;

/**
 * The base for any type converter used by the request pipeline.
 */
public interface Converter<TFrom, TTo> {

    /**
     * Converts a given instance of {@code TFrom} to {@code TTo}.
     */
    TTo convert(TFrom from, RequestContext requestContext);
}
