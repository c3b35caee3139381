package com.vallalor.publishing.monitoring.api.filters;

import com.vallalor.publishing.monitoring.api.IMonitoredMethod;
import com.vallalor.publishing.monitoring.api.IMonitoringFilter;

import java.util.List;
import java.util.Objects;

/**
 * Chain multiple filters into one. The method will be filtered if any sub filter filters it.
 */
public class FilterChain implements IMonitoringFilter {
    private final List<IMonitoringFilter> m_filterChain;

    public FilterChain(List<IMonitoringFilter> filterChain) {
        m_filterChain = Objects.requireNonNull(filterChain);
    }

    @Override
    public boolean ignoreMethod(IMonitoredMethod method) {
        // Stops at the first filter that ignores the method, so later filters are not consulted.
        // An empty list ignores nothing.
        for (IMonitoringFilter filter : m_filterChain) {
            if (filter.ignoreMethod(method)) {
                return true;
            }
        }
        return false;
    }
}
