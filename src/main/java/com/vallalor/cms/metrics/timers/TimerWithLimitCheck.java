package com.vallalor.cms.metrics.timers;

import com.vallalor.cms.metrics.ExecutionLimitReachedException;
import com.vallalor.cms.metrics.IExecutionLimit;

/**
 * This timer performs its usual timing behavior and then checks the execution limit. If the limit has been reached,
 * it throws an ExecutionLimitReachedException.
 */
class TimerWithLimitCheck implements ISimpleMetricTimer {
    private final ISimpleMetricTimer timer;
    private final IExecutionLimit executionLimit;

    TimerWithLimitCheck(ISimpleMetricTimer timer, IExecutionLimit executionLimit) {
        this.timer = timer;
        this.executionLimit = executionLimit;
    }

    @Override
    public void end() {
        // Timing is emitted first, so the sample is recorded even when the limit check then
        // throws.
        timer.end();
        // Checked on every end() call, including repeats that the wrapped timer ignores.
        if (executionLimit.isLimitReached()) {
            throw new ExecutionLimitReachedException();
        }
    }
}
