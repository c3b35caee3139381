package com.vallalor.cms.metrics.emitters;

import com.vallalor.cms.metrics.IMetricEmitter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Metric emitter that keeps the accumulated value of each metric in memory.
 *
 */
public class InMemoryMetricEmitter implements IMetricEmitter
{

    private final ConcurrentMap<String, Long> valuesMap;

    public InMemoryMetricEmitter()
    {
        this( new ConcurrentHashMap<>() );
    }

    /**
     * The given map is stored as is, so other holders of it see every update and can change
     * values.
     */
    public InMemoryMetricEmitter( ConcurrentMap<String, Long> valuesMap )
    {
        this.valuesMap = valuesMap;
    }


    @Override
    public void meter( String name, long value )
    {
        valuesMap.compute( name, (n, v) -> v == null ? value : v + value );
    }

    @Override
    public void sample( String name, long value )
    {
        // Samples are summed exactly like meters. Sampling 5 and then 3 stores 8, not 3. Long
        // addition wraps silently on overflow.
        valuesMap.compute( name, (n, v) -> v == null ? value : v + value );
    }

    public int size()
    {
        return valuesMap.size();
    }

    public void clear()
    {
        valuesMap.clear();
    }

    /**
     * Returns null for a metric that was never emitted or was cleared.
     */
    public Long get( String name )
    {
        return valuesMap.get( name );
    }

}
