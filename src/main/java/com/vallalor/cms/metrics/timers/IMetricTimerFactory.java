package com.vallalor.cms.metrics.timers;

public interface IMetricTimerFactory {
    /**
     * The returned timer is already running, so callers only need to call end().
     */
    ISimpleMetricTimer createAndStartMetricTimer(String metricName);

    /**
     * This is a timer created with the ability to pause and resume the timer.
     */
    IManagedMetricTimer createAndStartManagedTimer(String metricName, boolean withCpuTime);
}
