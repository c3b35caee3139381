/*
 * Adapts a ScheduledExecutorService to the pipeline executor interface by passing immediate and
 * delayed tasks straight to it. By default that service has one thread, so tasks never overlap.
 */
package com.vallalor.datacat.eventing.pipeline.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class SimplePipelineExecutor implements IPipelineExecutor
{
    private final ScheduledExecutorService executorService;

    public SimplePipelineExecutor()
    {
        // With a single-threaded scheduler, at most one pipeline task runs at a time.
        this(Executors.newSingleThreadScheduledExecutor());
    }

    public SimplePipelineExecutor(final ScheduledExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public void execute(final Runnable runnable)
    {
        executorService.execute(runnable);
    }

    @Override
    public void schedule(final Runnable runnable, long delay, TimeUnit timeUnit)
    {
        executorService.schedule(runnable, delay, timeUnit);
    }

    @Override
    public void shutdown()
    {
        executorService.shutdown();
        try
        {
            // Blocks for at most ten seconds while tasks finish; the result is not checked, so
            // this returns either way.
            executorService.awaitTermination(10, TimeUnit.SECONDS);
        }
        catch (InterruptedException ie)
        {
        }
    }

    public boolean isShutdown()
    {
        return executorService.isShutdown();
    }
}
