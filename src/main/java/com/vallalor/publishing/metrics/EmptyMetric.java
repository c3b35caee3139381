package com.vallalor.publishing.metrics;

import com.vallalor.publishing.metrics.contracts.CheckableRunnable;
import com.vallalor.publishing.metrics.contracts.CheckableSupplier;
import com.vallalor.publishing.metrics.contracts.IMetric;
import com.vallalor.publishing.metrics.contracts.IStoppable;

/**
 * An implementation of {@link com.vallalor.publishing.metrics.contracts.IMetric}, which has empty implementation
 * for all methods. Can be used in cases where metrics collection can be turned on/off.
 */
public class EmptyMetric implements IMetric {
    @Override
    public IMetric annotate(String key, Object value) {
        // Empty
        return this;
    }

    @Override
    public IStoppable start(String name) {
        // Each call returns a new stoppable whose stop and close do nothing, so try-with-resources
        // code still works.
        return new IStoppable() {
            @Override
            public void stop() {
                // Empty
            }
        };
    }

    @Override
    public <Ex extends Throwable> void run(String segmentName, CheckableRunnable<Ex> runnable) throws Ex {
        // The runnable still runs and its exception propagates unchanged. Only measurement is
        // skipped, so switching metrics off does not change program behaviour.
        runnable.run();
    }

    @Override
    public <Ex extends Throwable, Value> Value run(String segmentName, CheckableSupplier<Ex, Value> supplier) throws Ex {
        // Same as the runnable overload: the supplier's result or exception passes straight
        // through.
        return supplier.get();
    }

    @Override
    public void markException(Throwable ex, String locationText) {
        // Empty, noop
    }

    @Override
    public void report() {
        // Empty
    }
}
