/*
 * Emits the elements of a fixed list one at a time, in list order, through next, and reports the
 * Class given at construction as its output type.
 */
package com.vallalor.datacat.eventing.pipeline.util;

import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class ListProducer<T> implements IPipelineProducer<T> {
    private final Class<T> type;
    private final Iterator<T> iterator;

    public ListProducer(Class<T> type, T... vals) {
        this(type, Arrays.asList(vals));
    }

    public ListProducer(Class<T> type, List<T> list) {
        this.type = type;
        // The iterator is taken once here, so the producer makes a single pass over the list.
        this.iterator = list.iterator();
    }

    @Override
    public T next() {
        // After the last element every call returns null; a null element inside the list also
        // comes out as null.
        return (iterator.hasNext()) ? iterator.next() : null;
    }

    @Override
    public Type getOutputType() {
        return type;
    }
}
