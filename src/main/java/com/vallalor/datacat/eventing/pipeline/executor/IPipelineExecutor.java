/*
 * Runs tasks now or after a delay, and can be shut down and queried.
 */
package com.vallalor.datacat.eventing.pipeline.executor;

import java.util.concurrent.TimeUnit;

public interface IPipelineExecutor
{
    void execute(final Runnable runnable);

    void schedule(final Runnable runnable, long delay, TimeUnit timeUnit);

    void shutdown();

    boolean isShutdown();
}
