package com.vallalor.cms.metrics.timers;

import com.vallalor.cms.metrics.IExecutionLimit;

/**
 * Timer used to emit wall clock time under <metricName>.time.millis and optionally CPU time if the object used to
 * construct this timer says to do so (CPU time from the perspective of the thread).
 */
public interface ISimpleMetricTimer {
    void end();

    /**
     * The wrapper emits this timer's sample first and then throws if the limit has been reached.
     */
    default ISimpleMetricTimer withLimitCheck(IExecutionLimit limitCheck) {
        return new TimerWithLimitCheck(this, limitCheck);
    }
}
