package com.vallalor.cms.metrics.emitters;

import com.vallalor.cms.metrics.IMetricEmitter;

/** Wrapping implementation that adds callbacks after meters are delegated downstream to the normal adapter.
 * Primary for observation purposes for an outside object to observe the process under test regardless of the downstream consumers of the results.
 *
 */
public class ObservedMetricEmitter implements IMetricEmitter
{
    private final IMetricEmitter rootEmitter;
    private final IMetricObserver observer;

    public ObservedMetricEmitter( IMetricObserver observer, IMetricEmitter rootEmitter )
    {
        this.rootEmitter = rootEmitter;
        this.observer = observer;
    }

    @Override
    public void meter( String name, long value )
    {
        // The observer runs only after the root emitter returns. If the root emitter throws, the
        // observer is not called.
        rootEmitter.meter( name, value );
        observer.onMeter( name, value );
    }

    @Override
    public void sample( String name, long value )
    {
        rootEmitter.sample( name, value );
        observer.onSample( name, value );
    }
}
