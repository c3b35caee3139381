/*
 * Forwards meter and sample calls to a wrapped emitter with a fixed prefix prepended to each
 * metric name.
 */
package com.vallalor.cms.metrics.emitters;

import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.util.MetricNameUtils;

/** Wrapping class that prefixes metric names before delegating the call to the embedded metric emitter.
 *
 */
public class MetricPrefixingEmitter implements IMetricEmitter
{
    private final IMetricEmitter rootEmitter;
    private final String metricPrefix;

    public MetricPrefixingEmitter( String metricPrefix, IMetricEmitter rootEmitter )
    {
        this.rootEmitter = rootEmitter;
        // MetricNameUtils derives the prefix once here, so each call only concatenates it before
        // the name.
        this.metricPrefix = MetricNameUtils.appendWithSeparator( metricPrefix );
    }

    @Override
    public void meter( String name, long value )
    {
        rootEmitter.meter( metricPrefix + name, value );
    }

    @Override
    public void sample( String name, long value )
    {
        rootEmitter.sample( metricPrefix + name, value );
    }
}
