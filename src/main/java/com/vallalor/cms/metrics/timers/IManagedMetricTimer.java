package com.vallalor.cms.metrics.timers;

/**
 * This timer contains logic to handle multiple starts and stops. Time samples are aggregated and only emitted
 * when the user explicitly calls the end() method.
 */
public interface IManagedMetricTimer extends ISimpleMetricTimer {
    /**
     * Restarting after pause() adds to the accumulated total instead of resetting it.
     */
    void start();
    void pause();
}
