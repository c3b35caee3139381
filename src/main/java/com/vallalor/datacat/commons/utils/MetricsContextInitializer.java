package com.vallalor.datacat.commons.utils;

import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.timers.MetricsContext;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class MetricsContextInitializer {
    /**
     * Property key under which every created context records the running implementation version.
     */
    private static final String RSW_VERSION_ATTRIBUTE = "rswVersion";

    /**
     * Creates a {@link MetricsContext} with some context info.
     * @param contextName The name of the metrics context
     * @param contextId The id of the request
     * @param rootEmitter The root emitter
     * @param isAccessedByMultipleThreads True if this context is accessed by multiple threads.
     * @return The created MetricsContext
     */
    public static MetricsContext createMetricsContext(
        final String contextName,
        final String contextId,
        final IMetricEmitter rootEmitter,
        final boolean isAccessedByMultipleThreads) {
        MetricsContext metricsContext = new MetricsContext(contextName, contextId, rootEmitter, isAccessedByMultipleThreads);
        // The version comes from the jar manifest; getImplementationVersion returns null when the
        // manifest has no such entry, such as when running from unpacked classes.
        metricsContext.addProperty(RSW_VERSION_ATTRIBUTE, MetricsContextInitializer.class.getPackage().getImplementationVersion());
        return metricsContext;
    }
}
