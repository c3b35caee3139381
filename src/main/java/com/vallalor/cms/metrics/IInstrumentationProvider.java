package com.vallalor.cms.metrics;

/** A class to send instrumentation data (metrics) to.
 * @deprecated Use {@link IMetricEmitter} instead.
 */
@Deprecated
public interface IInstrumentationProvider extends IMetricEmitter
{
    /**
     * Redeclared without change, so a deprecated provider can be passed wherever an IMetricEmitter
     * is accepted.
     */
    @Override
    void meter( String name, long value );

    @Override
    void sample( String name, long value );
}
