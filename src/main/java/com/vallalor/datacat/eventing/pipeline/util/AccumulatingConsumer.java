/*
 * Collects every input passed to onNext into a collection that callers read back through
 * getAccumulator, and reports the Class given at construction as its input type.
 */
package com.vallalor.datacat.eventing.pipeline.util;

import com.vallalor.datacat.eventing.pipeline.IPipelineConsumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AccumulatingConsumer<T> implements IPipelineConsumer<T> {
    private final Class<T> type;
    private final Collection<T> accumulator;

    public AccumulatingConsumer(Class<T> inputType) {
        this(inputType, new ArrayList<>());
    }

    /**
     * The given list is stored as is, not copied, so items added by onNext show up both in the
     * caller's list and in getAccumulator's result.
     */
    public AccumulatingConsumer(Class<T> inputType, List<T> accumulator) {
        this.type = inputType;
        this.accumulator = accumulator;
    }

    @Override
    public void onNext(T input) {
        accumulator.add(input);
    }

    @Override
    public Type getInputType() {
        return type;
    }

    public Collection<T> getAccumulator() {
        return accumulator;
    }
}
