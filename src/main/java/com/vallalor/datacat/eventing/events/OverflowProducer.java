/*
 * Serves the overflow store as a pipeline producer: each next() removes and returns one ready
 * IngestorEvent, or null when none is ready.
 */
package com.vallalor.datacat.eventing.events;

import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.lang.reflect.Type;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A producer for {@link OverflowStore}, which is used to pull serialized IngestorEvents
 */
@Component
public class OverflowProducer implements IPipelineProducer<IngestorEvent> {
    private final OverflowStore overflowStore;

    @Autowired
    public OverflowProducer(OverflowStore overflowStore) {
        this.overflowStore = overflowStore;
    }

    @Override
    public IngestorEvent next() {
        // The event leaves the store before the caller handles it.
        return overflowStore.removeNext();
    }

    @Override
    public Type getOutputType() {
        return IngestorEvent.class;
    }
}
