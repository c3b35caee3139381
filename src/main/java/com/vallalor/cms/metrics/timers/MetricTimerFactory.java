package com.vallalor.cms.metrics.timers;

import com.vallalor.cms.metrics.IMetricEmitter;

public final class MetricTimerFactory implements IMetricTimerFactory {
    private final IMetricEmitter metricEmitter;

    public MetricTimerFactory(IMetricEmitter metricEmitter) {
        this.metricEmitter = metricEmitter;
    }

    /**
     * Timers written to metric emitters will publish <metricName>.time.millis and optionally <metricName>.cpuTime.millis
     * if the JVM supports and enables thread CPU time. CPU time is calculated from the perspective of the thread
     * running the timer.
     */
    @Override
    public ISimpleMetricTimer createAndStartMetricTimer(String metricName) {
        // Timing starts in the constructor, with CPU time requested.
        return new SimpleMetricTimer(metricName, metricEmitter);
    }

    @Override
    public IManagedMetricTimer createAndStartManagedTimer(String metricName, boolean withCpuTime) {
        IManagedMetricTimer ret = new ManagedMetricTimer(metricName, metricEmitter, withCpuTime);
        // Started here so the timer is running when returned. MetricsContext's version of this
        // method does not start it.
        ret.start();
        return ret;
    }
}
