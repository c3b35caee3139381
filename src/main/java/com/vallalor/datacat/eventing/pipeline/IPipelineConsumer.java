/*
 * Terminal sink that receives each record and declares its input type.
 */
package com.vallalor.datacat.eventing.pipeline;

import java.lang.reflect.Type;

public interface IPipelineConsumer<I>
{
    void onNext(final I record);

    default String getName(){
        return getClass().getSimpleName();
    }

    Type getInputType();
}
