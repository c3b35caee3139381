/*
 * Maps each input to one output and declares both types so chained stages can be checked.
 */
package com.vallalor.datacat.eventing.pipeline;

import java.lang.reflect.Type;

public interface IPipelineTransform<I, O>
{
    public O onNext(final I lastOutput);

    default String getName(){
        return getClass().getSimpleName();
    }

    Type getInputType();

    Type getOutputType();
}
