package com.vallalor.cms.metrics.emitters;

/** An interface to observe a metric by adding callbacks for metered and sampled events.
 *
 */
public interface IMetricObserver
{

    /**
     * Callback for the provided metric when a meter event occurs.
     *
     * @param name  Name of the metric.
     * @param value The value of the counter metric to meter.
     */
    void onMeter( String name, long value );


    /**
     * Callback for the provided metric when a sample event occurs.
     *
     * @param name  Name of the metric.
     * @param value The value of the metric to sample.
     */
    void onSample( String name, long value );

}
