/*
 * Reports method measurements to an IMetric in two stages: each failed call has its exception
 * marked as soon as the method exits, and on close the per-name totals kept by the base class are
 * annotated as latency, call count and first exception.
 */
package com.vallalor.publishing.monitoring.api.consumers;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.monitoring.api.IMonitoredMethod;

import java.util.Objects;
import java.util.Optional;

public class AggregatedMethodMetricsConsumer extends AggregatedMethodStatisticsConsumer {

    private final IMetric m_metric;

    public AggregatedMethodMetricsConsumer(IMetric metric) {
        m_metric = Objects.requireNonNull(metric);
    }

    @Override
    protected void monitorMethodStatisticsAtMethodExit(IMonitoredMethod monitoredMethod) {
        Optional<Exception> opt = monitoredMethod.getException();
        opt.ifPresent(e -> m_metric.markException(e, monitoredMethod.getName()));
    }

    @Override
    protected void monitorAggregatedMethodStatistics(String name, AggregatedMethodStats method) {
        m_metric.annotate(name + "_latency", method.getDurationInMs());
        // A count is annotated only for names called more than once, so a single call leaves just
        // the latency and, if present, the exception.
        if (method.getNumberOfCalls() > 1) {
            m_metric.annotate(name + "_count", method.getNumberOfCalls());
        }
        method.getFirstException().ifPresent(e -> {
            m_metric.annotate(name + "_exception", e);
        });
    }

}
