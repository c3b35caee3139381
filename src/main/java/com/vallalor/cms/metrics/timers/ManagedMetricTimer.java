package com.vallalor.cms.metrics.timers;

import com.vallalor.cms.metrics.IMetricEmitter;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

final class ManagedMetricTimer implements IManagedMetricTimer {
    private static final ThreadMXBean THREAD_MX = ManagementFactory.getThreadMXBean();
    /**
     * Checked once per class load. If the JVM lacks or disables thread CPU time, no CPU sample is
     * emitted, whatever withCpuTime says.
     */
    private static final boolean IS_CPU_TIME_ENABLED =
            THREAD_MX.isThreadCpuTimeSupported() && THREAD_MX.isThreadCpuTimeEnabled();

    private final String metricName;
    private final IMetricEmitter metricEmitter;
    /**
     * -1 means there is no running interval. start() and end() both test for it.
     */
    private final AtomicLong startTime = new AtomicLong(-1L);
    private final AtomicLong cpuStartTime = new AtomicLong(-1L);
    private final AtomicLong wallClockTime = new AtomicLong(0);
    private final AtomicLong cpuTime = new AtomicLong(0);
    private AtomicBoolean isStarted = new AtomicBoolean(false);
    private AtomicBoolean isDone = new AtomicBoolean(false);
    private final boolean recordCpuTime;

    ManagedMetricTimer(String metricName, IMetricEmitter metricEmitter, boolean withCpuTime) {
        this.metricName = metricName;
        this.metricEmitter = metricEmitter;
        this.recordCpuTime = withCpuTime && IS_CPU_TIME_ENABLED;
    }

    /**
     * Start the timer. Ok to start multiple times. Ex (place start/pause around a queue take, which blocks until a result is fetched)
     * while (true) {
     *     timer.start();
     *     MyObj obj = queue.take();
     *     timer.pause();
     * }
     */
    @Override
    public void start() {
        // The CAS lets only one of several concurrent start() calls record the start time. A timer
        // that is already running ignores further starts.
        if (startTime.get() == -1L && isStarted.compareAndSet(false, true)) {
            startTime.set(System.nanoTime());
            if (recordCpuTime) {
                cpuStartTime.set(THREAD_MX.getCurrentThreadCpuTime());
            }
        }
    }

    /**
     * Pause the timer. Adds the time since the last start to the accumulated timings.
     */
    @Override
    public void pause() {
        // Only a running timer adds time, so calling pause() twice does not count the same
        // interval twice.
        if (isStarted.compareAndSet(true, false)) {
            updateTimes();
            cpuStartTime.set(-1L);
            // Clearing the start lets end() skip a paused timer and lets the next start() open a
            // new interval.
            startTime.set(-1L);
        }
    }

    /**
     * Ends the timer and emits the accumulated timings. Only the first call has an effect.
     */
    @Override
    public void end() {
        if (isDone.compareAndSet(false, true)) {
            // A paused or never started timer has no running interval to add
            if (startTime.get() != -1L) {
                updateTimes();
            }
            // Nanoseconds are truncated to whole milliseconds, so 1,999,999 ns is emitted as 1.
            metricEmitter.sample(metricName + SimpleMetricTimer.TIME_MILLIS, TimeUnit.NANOSECONDS.toMillis(wallClockTime.get()));
            if (recordCpuTime) {
                metricEmitter.sample(metricName + SimpleMetricTimer.CPU_TIME_MILLIS, TimeUnit.NANOSECONDS.toMillis(cpuTime.get()));
            }
        }
    }

    private void updateTimes() {
        wallClockTime.addAndGet(System.nanoTime() - startTime.get());
        // Thread CPU time is read on the calling thread. start() and pause() must run on the same
        // thread for the difference to mean anything.
        if (recordCpuTime) {
            cpuTime.addAndGet(THREAD_MX.getCurrentThreadCpuTime() - this.cpuStartTime.get());
        }
    }
}
