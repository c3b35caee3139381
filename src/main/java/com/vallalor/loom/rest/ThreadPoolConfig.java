/*
 * Holds optional thread-pool settings and resolves each missing one to a default: fixed minimums,
 * or, with scaling enabled, values that grow with the processor count.
 */
package com.vallalor.loom.rest;

public class ThreadPoolConfig {
    private static final int MIN_CORE_THREADS = 10;
    private static final int MIN_TOTAL_THREADS = 40;

    private static final long DEFAULT_KEEPALIVE_MILLIS = 60_000;

    Integer coreThreads;
    Integer maxThreads;
    /**
     * When null, query threads fall back to the resolved maximum thread count, whether that is
     * explicit or a default.
     */
    Integer maxQueryThreads;
    Long keepAliveTime;
    boolean enableScalingThreadPool;

    public ThreadPoolConfig(
            final Integer coreThreads,
            final Integer maxThreads,
            final Integer maxQueryThreads,
            final Long keepAliveTime,
            boolean enableScalingThreadPool) {
        this.coreThreads = coreThreads;
        this.maxThreads = maxThreads;
        this.keepAliveTime = keepAliveTime;
        this.maxQueryThreads = maxQueryThreads;
        this.enableScalingThreadPool = enableScalingThreadPool;
    }

    public int coreThreadsOrDefault() {
        return coreThreads != null ? coreThreads : defaultCoreThreads();
    }

    public int maxThreadsOrDefault() {
        return maxThreads != null ? maxThreads : defaultMaxThreads();
    }

    public int maxQueryThreadsOrDefault() {
        return maxQueryThreads != null ? maxQueryThreads: maxThreadsOrDefault();
    }

    public long keepAliveTimeOrDefault() {
        return keepAliveTime != null ? keepAliveTime : DEFAULT_KEEPALIVE_MILLIS;
    }

    private int defaultCoreThreads() {
        // With scaling on, 32 processors give max(16, 10) = 16 core threads and 8 processors give
        // max(4, 10) = 10, so the minimum holds on small machines.
        return enableScalingThreadPool ? Math.max(Runtime.getRuntime().availableProcessors()/2, MIN_CORE_THREADS) : MIN_CORE_THREADS;
    }

    private int defaultMaxThreads() {
        // Likewise, 32 processors stay at the minimum of 40, while 128 processors give 128.
        return enableScalingThreadPool ? Math.max(Runtime.getRuntime().availableProcessors(), MIN_TOTAL_THREADS) : MIN_TOTAL_THREADS;
    }
}
