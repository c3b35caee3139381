package com.vallalor.publishing.monitoring.api.filters;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;
import com.vallalor.publishing.monitoring.api.IMonitoringFilter;

/**
 * No operation filter. Will simply not filter methods
 */
public class NoOpFilter implements IMonitoringFilter {
    @Override
    public boolean ignoreMethod(IMonitoredMethod method) {
        // Never ignores, so every method reaches the consumer.
        return false;
    }
}
