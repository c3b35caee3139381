package com.vallalor.loom.lang.api.runtime;

/**
 * A snapshot of the state of one thread pool of an {@link AsyncRunner}.
 */
public class RunnerStats {
    public long activeTaskCount;
    public long completedTaskCount;
    public int corePoolSize;
    public int maxPoolSize;
    public int poolSize;
    public long totalTaskCount;
    public int queueSize;
    public int largestPoolSize;
}
