package com.vallalor.publishing.metrics.contracts;

/**
 * An interface to a broker of metrics, that creates measurement items, consumes them and delivers to
 * where they need to be consumed. Completed metric items come to
 * {@link com.vallalor.publishing.metrics.contracts.IMetricSource#report(com.vallalor.publishing.metrics.contracts.IMetricEvent)}.
 */
public interface IMetricSource {
    /**
     * Creates a new metric measurement of a given ID.
     *
     * @param id ID of the metric
     * @return new metric item
     */
    IMetric create(String id);

    /**
     * Receive a completed metric item for further aggregation or delivery to a metric system.
     *
     * @param metricEvent completed metric item to be reported
     * @return {@code this} source
     */
    IMetricSource report(IMetricEvent metricEvent);
}
