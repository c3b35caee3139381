package com.vallalor.datacat.eventing.pipeline.util;

import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import lombok.Getter;

/**
 * Wraps a list of producers. The producers are polled in an ad hoc round robin fashion.
 * Can be used on top of multi producers as well to get more interesting behavior.
 */
public class PipelineMultiProducer<O> implements IPipelineProducer<O> {

    @Getter
    private final List<IPipelineProducer<O>> producers;
    private final String joinedNames;

    // Used for polling order. This polling order may not result in round robin
    // producers (see comment in next method).
    private final AtomicLong producerIndex = new AtomicLong(0);

    public PipelineMultiProducer(List<? extends IPipelineProducer<O>> producers) {
        // Copied, so later changes to the caller's list do not change which producers are polled.
        this.producers = Collections.unmodifiableList(new ArrayList<>(producers));
        List<String> names = producers.stream()
            .map(IPipelineProducer::getName)
            .collect(Collectors.toList());
        joinedNames = String.join(", ", names);
    }

    @Override
    public O next() {
        // Every poll attempt advances the shared index, so producers that follow empty ones
        // are polled more often and the order is not strictly round robin.
        final int producersSize = producers.size();
        // Without concurrent calls each producer is polled once per call, and null is returned
        // only when all of them returned null. An empty list returns null at once.
        for (int i = 0; i < producersSize; i++) {
            IPipelineProducer<O> producer = producers.get((int) (producerIndex.getAndIncrement() % producersSize));
            O output = producer.next();
            if (output != null) return output;
        }
        return null;
    }

    @Override
    public String getName() {
        return joinedNames;
    }

    @Override
    public Type getOutputType() {
        // Takes the first producer's type as the type of all of them; an empty list throws
        // IndexOutOfBoundsException here.
        return producers.get(0).getOutputType();
    }
}
