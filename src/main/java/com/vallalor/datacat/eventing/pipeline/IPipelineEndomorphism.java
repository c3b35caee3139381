package com.vallalor.datacat.eventing.pipeline;

import java.lang.reflect.Type;

/**
 * An IPipelineEndomorphism is a mapping between the same type, or in other words
 * its input and output types are the same.
 */

public interface IPipelineEndomorphism<T> extends IPipelineTransform<T, T>
{
    /**
     * The single type reported as both the input and the output type.
     */
    Type getType();

    default Type getInputType()
    {
        return getType();
    }

    default Type getOutputType()
    {
        return getType();
    }
}
