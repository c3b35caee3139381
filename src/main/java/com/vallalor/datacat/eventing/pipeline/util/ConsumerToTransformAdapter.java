package com.vallalor.datacat.eventing.pipeline.util;

import com.vallalor.datacat.eventing.pipeline.IPipelineConsumer;
import com.vallalor.datacat.eventing.pipeline.IPipelineTransform;

import java.lang.reflect.Type;

/**
 * Adapter to allow passing consumers to members that require transforms. This
 * transform will not emit any results, but will instead return true from
 * onNext once the input was consumed, or false for a null input.
 */
public class ConsumerToTransformAdapter<T> implements IPipelineTransform<T, Boolean> {
    private final IPipelineConsumer<T> consumer;

    public ConsumerToTransformAdapter(IPipelineConsumer<T> consumer) {
        this.consumer = consumer;
    }

    @Override
    public Boolean onNext(T input) {
        // A null input never reaches the consumer; false reports that nothing was consumed.
        if (input == null) {
            return false;
        } else {
            consumer.onNext(input);
            return true;
        }
    }

    @Override
    public Type getInputType() {
        return consumer.getInputType();
    }

    /**
     * Always Boolean, whatever the consumer's input type, because onNext only reports whether the
     * input was consumed.
     */
    @Override
    public Class<Boolean> getOutputType() {
        return Boolean.class;
    }
}
