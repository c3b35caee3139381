package com.vallalor.publishing.monitoring.api.filters;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;
import com.vallalor.publishing.monitoring.api.IMonitoringFilter;

/**
 * Filter out methods that ran less than a defined amount of time
 */
public class MinDurationFilter implements IMonitoringFilter {
    private final long m_minDurationThreshold;

    public MinDurationFilter(long minDurationThresholdInMs) {
        m_minDurationThreshold = minDurationThresholdInMs;
    }

    @Override
    public boolean ignoreMethod(IMonitoredMethod method) {
        // Strict less-than: with a 100 ms threshold a 100 ms call is kept and a 99 ms call is
        // dropped. Zero or a negative threshold keeps everything.
        return method.getDurationInMs() < m_minDurationThreshold;
    }
}
