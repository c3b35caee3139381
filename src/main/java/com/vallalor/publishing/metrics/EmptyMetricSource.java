package com.vallalor.publishing.metrics;

import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IMetricEvent;
import com.vallalor.publishing.metrics.contracts.IMetricSource;

import java.util.Objects;

/**
 * An implementation of {@link com.vallalor.publishing.metrics.contracts.IMetricSource}, which has empty implementation
 * for all methods. Can be used in cases where metrics collection can be turned on/off.
 */
public class EmptyMetricSource implements IMetricSource {
    @Override
    public IMetric create(String id) {
        // A null id is rejected even while collection is off.
        Objects.requireNonNull(id);
        return new EmptyMetric();
    }

    @Override
    public IMetricSource report(IMetricEvent metricEvent) {
        // A null event is rejected even though it is otherwise ignored.
        Objects.requireNonNull(metricEvent);
        return this;
    }
}
