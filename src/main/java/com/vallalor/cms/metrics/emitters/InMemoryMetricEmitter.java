package com.vallalor.cms.metrics.emitters;

import com.vallalor.cms.metrics.IMetricEmitter;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** Metric emitter that keeps the accumulated value of each meter and the latest value of each sample in memory.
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
        // A sample is a point in time value, so it replaces the stored one. Sampling 5 and then 3
        // stores 3.
        valuesMap.put( name, value );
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
