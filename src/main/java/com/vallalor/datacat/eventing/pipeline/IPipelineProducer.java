package com.vallalor.datacat.eventing.pipeline;

import java.lang.reflect.Type;

public interface IPipelineProducer<O>
{
    /**
     * init pipeline before it's being used
     */
    default void prepare()
    {
        // no-op
    }

    /**
     * close the pipeline when it's being destroyed
     */
    default void cleanUp()
    {
        // no-op
    }

    /**
     * Returns the next pulled-and-transformed value.
     * Will be called even if there are no more values to pull.
     * Empty response should return null, not an empty collection.
     */
    public O next();

    default String getName(){
        return getClass().getSimpleName();
    }

    /**
     * Compared by exact equality with the next stage's input type; flatten also needs a
     * parameterized Iterable type here.
     */
    Type getOutputType();
}
