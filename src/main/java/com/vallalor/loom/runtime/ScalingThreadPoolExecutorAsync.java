package com.vallalor.loom.runtime;

import com.vallalor.loom.orchestration.execution.ScalingQueue;
import com.vallalor.loom.orchestration.execution.SecurityContextThreadPoolExecutor;

import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Variant whose executors queue tasks in a ScalingQueue of the configured capacity instead of the
 * base class's queue.
 */
public class ScalingThreadPoolExecutorAsync extends ThreadPoolExecutorAsync {

    public ScalingThreadPoolExecutorAsync(ConcurrentMap<Class<?>,ThreadPoolExecutor> poolMap,
                                          int coreThreadCount, int maxPoolSize, long keepAliveTime,
                                          int capacity)
    {
        super(poolMap, coreThreadCount, maxPoolSize, keepAliveTime, capacity);
    }

    /***
     * Get a new ThreadPoolExecutor for the specified (or default) runnable class
     *
     * @param taskClass the task class, used to name the threads
     * @return a new executor backed by a ScalingQueue
     */
    protected ThreadPoolExecutor getNewThreadExecutor(
        Class taskClass)
    {
        String taskName = (taskClass.getSimpleName() != null) ? taskClass.getSimpleName() : taskClass.getName();

        // keepAliveTime is read as milliseconds. Each call builds a new executor, with threads
        // named after the task class.
        SecurityContextThreadPoolExecutor executorPool = new SecurityContextThreadPoolExecutor(
            this.coreThreadCount,
            this.maxPoolSize,
            this.keepAliveTime,
            TimeUnit.MILLISECONDS,
            new ScalingQueue(this.capacity),
            new ThreadPoolExecutorAsync.NamedThreadFactory(taskName)
        );
        return executorPool;
    }
}
