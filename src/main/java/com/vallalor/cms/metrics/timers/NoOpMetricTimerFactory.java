/*
 * Hands out timers whose start, pause and end do nothing, so code can time itself with nothing
 * recorded or emitted.
 */
package com.vallalor.cms.metrics.timers;

public final class NoOpMetricTimerFactory implements IMetricTimerFactory {
    @Override
    public ISimpleMetricTimer createAndStartMetricTimer(String metricName) {
        // Each call returns a new instance that holds no state.
        return new ISimpleMetricTimer() {
            @Override
            public void end() {
            }
        };
    }

    @Override
    public IManagedMetricTimer createAndStartManagedTimer(String metricName, boolean withCpuTime) {
        return new IManagedMetricTimer() {
            @Override
            public void start() {

            }

            @Override
            public void pause() {

            }

            @Override
            public void end() {
            }
        };
    }
}
