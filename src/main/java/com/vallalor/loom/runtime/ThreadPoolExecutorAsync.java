/*
 * Runs submitted callables on thread pools kept one per callable class: submit finds the pool for
 * the task's runtime class in the shared map, building one on first use, and hands the task to it.
 * Each pool gets the configured sizes, a bounded queue and threads named after the class.
 * getRunnerStats reads counters from every pool in the map, and uninitialize asks each pool to
 * shut down.
 */
package com.vallalor.loom.runtime;

import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.lang.api.runtime.RunnerStats;
import com.vallalor.loom.orchestration.execution.SecurityContextThreadPoolExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A simple thread pool executor that keeps one pool per submitted task class
 * and names its threads after that class.
 */
public class ThreadPoolExecutorAsync implements AsyncRunner {

    /**
     * Passed in by the caller and keyed by the runtime class of each callable, so every instance
     * of one class shares a pool and its queue.
     */
    private final ConcurrentMap<Class<?>, ThreadPoolExecutor> poolMap;

    protected final int coreThreadCount;
    protected final int maxPoolSize;
    protected final long keepAliveTime;
    /**
     * Bound of each pool's ArrayBlockingQueue, so it must be at least 1; the keep-alive time above
     * is read as milliseconds.
     */
    protected final int capacity;

    public ThreadPoolExecutorAsync(ConcurrentMap<Class<?>, ThreadPoolExecutor> poolMap,
                                   int coreThreadCount, int maxPoolSize, long keepAliveTime, int capacity) {
        this.poolMap = poolMap;
        this.coreThreadCount = coreThreadCount;
        this.maxPoolSize = maxPoolSize;
        this.keepAliveTime = keepAliveTime;
        this.capacity = capacity;
    }

    /**
     * Builds a new pool on every call with no lookup of its own; submit is what keeps one pool per
     * class.
     */
    protected ThreadPoolExecutor getNewThreadExecutor(Class taskClass) {
        // thread names use the simple class name, falling back to the full name
        String taskName = (taskClass.getSimpleName() != null) ? taskClass.getSimpleName() : taskClass.getName();
        ThreadPoolExecutor executorPool = new SecurityContextThreadPoolExecutor(
                coreThreadCount,
                maxPoolSize,
                keepAliveTime,
                TimeUnit.MILLISECONDS,
                new ArrayBlockingQueue<Runnable>(capacity),
                new NamedThreadFactory(taskName));

        return executorPool;
    }

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        // computeIfAbsent returns the pool already mapped to the class and calls the builder only
        // when the key is absent.
        ThreadPoolExecutor executor = poolMap.computeIfAbsent(task.getClass(),
                key -> getNewThreadExecutor(task.getClass()));
        return executor.submit(task);
    }

    /**
     * Keys are simple class names, so two task classes with the same simple name in different
     * packages end up in one entry, the one visited later.
     */
    public Map<String, RunnerStats> getRunnerStats() {
        Map<String, RunnerStats> result = new HashMap<>();
        poolMap.entrySet().forEach(e -> {
            RunnerStats stats = new RunnerStats();
            ThreadPoolExecutor t = e.getValue();
            stats.activeTaskCount = t.getActiveCount();
            stats.completedTaskCount = t.getCompletedTaskCount();
            stats.corePoolSize = t.getCorePoolSize();
            stats.maxPoolSize = t.getMaximumPoolSize();
            stats.poolSize = t.getPoolSize();
            stats.totalTaskCount = t.getTaskCount();
            stats.queueSize = t.getQueue().size();
            stats.largestPoolSize = t.getLargestPoolSize();
            result.put(e.getKey().getSimpleName(), stats);
        });
        return result;
    }

    /**
     * shutdown stops each pool from taking new tasks while queued and running ones finish; this
     * call does not wait for them.
     */
    public void uninitialize() {
        poolMap.forEach((type, executor) -> executor.shutdown());
    }

    /**
     * Names threads with the prefix and a per-factory counter starting at 1, e.g. a class named
     * Loader yields Loader-thread-1, then Loader-thread-2.
     */
    static class NamedThreadFactory implements ThreadFactory {
        private final ThreadGroup group;
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String taskName) {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            namePrefix = taskName + "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // New threads inherit daemon status and priority from their creator, so both are
            // reset: pool threads are non-daemon and run at normal priority.
            if (t.isDaemon()) {
                t.setDaemon(false);
            }
            if (t.getPriority() != Thread.NORM_PRIORITY) {
                t.setPriority(Thread.NORM_PRIORITY);
            }
            return t;
        }
    }

}
