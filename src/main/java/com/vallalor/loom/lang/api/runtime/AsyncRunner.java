package com.vallalor.loom.lang.api.runtime;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;

/**
 * Runs tasks asynchronously, in thread pools it manages.
 */
public interface AsyncRunner {

    <T> Future<T> submit(Callable<T> task);

    /** The statistics of each managed pool, by pool name. */
    Map<String, RunnerStats> getRunnerStats();

    /** Stops the managed pools from taking new tasks. */
    void uninitialize();
}
