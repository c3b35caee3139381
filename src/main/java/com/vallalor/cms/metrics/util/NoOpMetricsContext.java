package com.vallalor.cms.metrics.util;

import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.timers.MetricsContext;

/**
 * A utility class for creating a no-operation {@link MetricsContext}
 */
public class NoOpMetricsContext {
    /**
     * Drops every value, so any name or value passed to it is accepted and ignored.
     */
    private static class NoOpMetricsEmitter implements IMetricEmitter {
        @Override
        public void meter(String name, long value) {
            // no-op
        }

        @Override
        public void sample(String name, long value) {
            // no-op
        }
    }

    /**
     * Creates a no-op {@link MetricsContext} which has a no-op metrics emitter
     * and will not emit duration metrics
     * @return a no-op metrics context
     */
    public static MetricsContext create() {
        // A new context and emitter are built on every call; nothing is shared between callers.
        return new MetricsContext("", "", new NoOpMetricsEmitter(), false);
    }
}
