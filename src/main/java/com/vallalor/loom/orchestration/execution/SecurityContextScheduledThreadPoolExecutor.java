/*
 * Each task handed to the four scheduling methods is wrapped on the caller's thread before the
 * standard scheduled pool sees it, so it runs with the security context, flow edit session and log
 * context of the scheduling thread.
 */
package com.vallalor.loom.orchestration.execution;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A scheduled thread pool whose tasks run with the security context, thread-local flow edit
 * session and log context of the thread that scheduled them.
 */
public class SecurityContextScheduledThreadPoolExecutor extends ScheduledThreadPoolExecutor {
    /**
     * The pool keeps corePoolSize threads and, like any ScheduledThreadPoolExecutor, does not grow
     * beyond them.
     */
    public SecurityContextScheduledThreadPoolExecutor(int corePoolSize) {
        super(corePoolSize);
    }

    @Override
    public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
        // ScheduledThreadPoolExecutor's execute and submit route through schedule, so tasks handed
        // in that way are wrapped here too.
        return super.schedule(new RunnableWrapperWithSecurityContext(command), delay, unit);
    }

    @Override
    public <V> ScheduledFuture<V> schedule(Callable<V> callable, long delay, TimeUnit unit) {
        return super.schedule(new CallableWrapperWithSecurityContext<>(callable), delay, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleAtFixedRate(Runnable command, long initialDelay, long period, TimeUnit unit) {
        // A periodic task keeps one wrapper for all its runs, so every run uses the context
        // captured once, when it was scheduled.
        return super.scheduleAtFixedRate(new RunnableWrapperWithSecurityContext(command), initialDelay, period, unit);
    }

    @Override
    public ScheduledFuture<?> scheduleWithFixedDelay(Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return super.scheduleWithFixedDelay(new RunnableWrapperWithSecurityContext(command), initialDelay, delay, unit);
    }
}
