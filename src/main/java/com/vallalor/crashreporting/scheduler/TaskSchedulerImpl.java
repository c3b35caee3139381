/*
 * Adapts a Spring ThreadPoolTaskScheduler to ITaskScheduler and initializes the pool lazily on the
 * first schedule call. shutdown clears the flag, so a later schedule call initializes the same
 * ThreadPoolTaskScheduler again before handing it the task and trigger.
 */
package com.vallalor.crashreporting.scheduler;

import com.vallalor.crashreporting.interfaces.ITaskScheduler;

import org.springframework.scheduling.Trigger;
import org.springframework.scheduling.concurrent.ThreadPoolTaskScheduler;

public class TaskSchedulerImpl implements ITaskScheduler {

    private ThreadPoolTaskScheduler m_threadPoolTaskScheduler;

    private boolean m_initialized;

    public TaskSchedulerImpl() {
        m_threadPoolTaskScheduler = new ThreadPoolTaskScheduler();
    }

    @Override
    public void schedule(Runnable runnable, Trigger cron) {
        if (!m_initialized) {
            m_threadPoolTaskScheduler.initialize();
            m_initialized = true;
        }
        m_threadPoolTaskScheduler.schedule(runnable, cron);
    }

    @Override
    public void shutdown() {
        m_threadPoolTaskScheduler.shutdown();
        m_initialized = false;
    }
}
