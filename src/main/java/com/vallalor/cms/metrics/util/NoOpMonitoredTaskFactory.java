/*
 * Produces monitored tasks whose metrics go nowhere: each task wraps the given runnable and a
 * shared emitter backed by a provider that discards all values.
 */
package com.vallalor.cms.metrics.util;

import com.vallalor.cms.metrics.executors.IMonitoredTaskFactory;
import com.vallalor.cms.metrics.executors.MetricEmitter;
import com.vallalor.cms.metrics.executors.MonitoredTask;

/**
 * A monitored task factor which is no-operation
 */
public class NoOpMonitoredTaskFactory implements IMonitoredTaskFactory {
    /**
     * Built once in the constructor and shared by every task this factory creates.
     */
    private final MetricEmitter metricEmitter;

    /**
     * Constructor for NoOpMonitoredTaskFactory
     */
    public NoOpMonitoredTaskFactory() {
        this.metricEmitter = new MetricEmitter("no-op", new NoOpInstrumentationProvider());
    }

    @Override
    public MonitoredTask newMonitoredTask(String taskName, Runnable runnable) {
        return new MonitoredTask(taskName, runnable, metricEmitter);
    }
}
