package com.vallalor.datacat.eventing.pipeline.util;

import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.lang.reflect.Type;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class QueueProducer<T> implements IPipelineProducer<T> {
    private final Class<T> type;
    private final BlockingQueue<T> queue;

    public QueueProducer(Class<T> type, BlockingQueue<T> queue) {
        this.type = type;
        this.queue = queue;
    }

    @Override
    public T next() {
        // Blocks until an element arrives, polling once a second. If interrupted, the interrupt
        // flag is restored and null is returned.
        T val = null;
        do {
            try {
                val = queue.poll(1, TimeUnit.SECONDS);
            } catch (InterruptedException ignore) {
                Thread.currentThread().interrupt();
                return null;
            }
        } while (val == null);
        return val;
    }

    @Override
    public Type getOutputType() {
        return type;
    }
}
