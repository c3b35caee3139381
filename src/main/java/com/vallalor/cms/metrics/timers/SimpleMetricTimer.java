/*
 * Measures one interval, from construction to the first end call, and emits it as samples.
 * Wall-clock milliseconds go under the name plus .time.millis. When CPU time is requested and the
 * JVM supports and enables thread CPU time, the current thread's CPU milliseconds go under
 * .cpuTime.millis. The timer starts in its constructor and has no separate start.
 */
package com.vallalor.cms.metrics.timers;

import com.vallalor.cms.metrics.IMetricEmitter;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.concurrent.TimeUnit;

public final class SimpleMetricTimer implements ISimpleMetricTimer {
    public static final String CPU_TIME_MILLIS = ".cpuTime.millis";
    public static final String TIME_MILLIS = ".time.millis";
    private static final ThreadMXBean THREAD_MX = ManagementFactory.getThreadMXBean();
    private static final boolean IS_CPU_TIME_ENABLED =
            THREAD_MX.isThreadCpuTimeSupported() && THREAD_MX.isThreadCpuTimeEnabled();

    private final String metricName;
    private final IMetricEmitter metricEmitter;
    private final long startTime;
    /**
     * -1 marks that CPU time is not tracked; end tests for this with cpuStartTime >= 0.
     */
    private final long cpuStartTime;
    private boolean isDone = false;

    SimpleMetricTimer(String metricName, IMetricEmitter metricEmitter) {
        this(metricName, metricEmitter, true);
    }

    public SimpleMetricTimer(String metricBaseName, IMetricEmitter metricEmitter, boolean withCpuTime) {
        this.metricName = metricBaseName;
        this.metricEmitter = metricEmitter;
        // Wall time uses currentTimeMillis, which is already in milliseconds. CPU time is in
        // nanoseconds and is converted in end.
        this.startTime = System.currentTimeMillis();
        if (withCpuTime && IS_CPU_TIME_ENABLED) {
            this.cpuStartTime = THREAD_MX.getCurrentThreadCpuTime();
        } else {
            this.cpuStartTime = -1L;
        }
    }

    @Override
    public void end() {
        if (!isDone) {
            long endTime = System.currentTimeMillis();
            metricEmitter.sample(metricName + TIME_MILLIS, (endTime - startTime));
            if (cpuStartTime >= 0) {
                long cpuEndTime = THREAD_MX.getCurrentThreadCpuTime();
                // toMillis truncates: CPU readings of 2,000,000 and 9,500,000 ns emit 7.
                metricEmitter.sample(metricName + CPU_TIME_MILLIS, TimeUnit.NANOSECONDS.toMillis(cpuEndTime - cpuStartTime));
            }

            // Set after emitting, so later calls to end emit nothing.
            isDone = true;
        }
    }
}
