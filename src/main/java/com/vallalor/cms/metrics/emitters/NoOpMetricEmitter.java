package com.vallalor.cms.metrics.emitters;

import com.vallalor.cms.metrics.IMetricEmitter;

/** Implementation that happens to do nothing so to serve as a natural NOOP for metric emission functions.
 *
 */
public class NoOpMetricEmitter implements IMetricEmitter
{
    /**
     * One shared instance is enough because the emitter holds no state.
     */
    private static final NoOpMetricEmitter INSTANCE = new NoOpMetricEmitter();

    @Override
    public void meter( String name, long value )
    {
        // no-op by design
    }

    @Override
    public void sample( String name, long value )
    {
        // no-op by design
    }

    public static IMetricEmitter instance()
    {
        return INSTANCE;
    }
}
