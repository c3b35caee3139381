package com.vallalor.loom.lang.api.runtime;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * An {@link AsyncRunner} without threads: each task runs in the calling thread when submitted,
 * and the returned future is already done (holding the task's result or its exception).
 */
public class NoOpAsyncRunner implements AsyncRunner {

    @Override
    public <T> Future<T> submit(Callable<T> task) {
        FutureTask<T> future = new FutureTask<>(task);
        future.run();
        return future;
    }

    /** There are no pools. */
    @Override
    public Map<String, RunnerStats> getRunnerStats() {
        return Collections.emptyMap();
    }

    @Override
    public void uninitialize() {
        // nothing to stop
    }
}
