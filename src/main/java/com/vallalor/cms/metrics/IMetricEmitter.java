package com.vallalor.cms.metrics;

/** An interface to emit metrics to.
 *
 * An implementation provides an endpoint to send metrics to that can be used to observe the health
 * of the running system.
 *
 * Metrics can represent either a counter (meter) or a point in time value (sample).
 */
public interface IMetricEmitter
{

    /**
     * Emit a metric with a count which should be accumulated over time.
     *
     * @param name  Name of the metric.
     * @param value The value of the counter metric to meter.
     */
    void meter( String name, long value );


    /**
     * Emit a metric with a value at one point in time.
     *
     * @param name  Name of the metric.
     * @param value The value of the metric to sample.
     */
    void sample( String name, long value );

}
