/*
 * Runs a built chain by pulling one value at a time from its last stage on the executor; that pull
 * passes back through every earlier stage. start() submits an asynchronous start task that reads
 * the settings and, if ingestion is enabled, begins a self-rescheduling run loop. A one-permit
 * semaphore marks a start in progress, and isStarted() and stop() wait on it. stop() ends the loop
 * by clearing the flag and bumping a generation counter that each queued run task checks.
 */
package com.vallalor.datacat.eventing.pipeline.pulling;

import com.vallalor.cms.metrics.executors.IMonitoredTaskFactory;
import com.vallalor.datacat.commons.IPipelineSettings;
import com.vallalor.datacat.eventing.pipeline.IPipeline;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.datacat.eventing.pipeline.executor.IPipelineExecutor;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PullingPipeline implements IPipeline {

    private static final Logger LOGGER = LoggerFactory.getLogger(PullingPipeline.class);

    private final IPipelineProducer finalStage;
    private final IPipelineExecutor pipelineExecutor;
    private final IMonitoredTaskFactory taskFactory;
    private final IPipelineSettings pipelineSettings;
    private final AtomicBoolean isStarted = new AtomicBoolean(false);
    /**
     * Bumped by stop(); each run task carries the value it was created with and ends once it differs.
     */
    private final AtomicInteger runGeneration = new AtomicInteger();
    /**
     * Held from start() until startPipeline() has read the settings; its single permit allows only
     * one start at a time.
     */
    private final Semaphore startingSemaphore = new Semaphore(1);

    PullingPipeline(final List<IPipelineProducer> stages,
                    final IPipelineExecutor pipelineExecutor,
                    final IMonitoredTaskFactory monitoredTaskFactory,
                    final IPipelineSettings pipelineSettings)
    {
        this.pipelineExecutor = pipelineExecutor;
        // Only the last stage is kept, so the list must be non-empty.
        finalStage = stages.get(stages.size() - 1);
        taskFactory = monitoredTaskFactory;
        this.pipelineSettings = pipelineSettings;
    }

    public void start()
    {
        // A second call while a start is pending fails tryAcquire and does nothing; the permit
        // passes to the start task, which releases it.
        if (!isStarted.get() && startingSemaphore.tryAcquire())
        {
            pipelineExecutor.execute(createStartPipelineTask());
        }
    }


    @Override
    public boolean isStarted() {
        waitIfStarting();
        return isStarted.get();
    }

    public void stop()
    {
        waitIfStarting();
        // A run already past its check still finishes its pull and reschedules, but that next task
        // carries the old generation and exits.
        runGeneration.incrementAndGet();
        isStarted.set(false);
    }

    public void shutdown()
    {
        stop();
        pipelineExecutor.shutdown();
    }

    private void waitIfStarting()
    {
        try
        {
            // Acquiring and at once releasing the permit only waits until no start holds it; after
            // five minutes this gives up with an exception.
            if (!startingSemaphore.tryAcquire(5, TimeUnit.MINUTES))
            {
                String message = "Timed out while waiting for pipeline to start.";
                LOGGER.warn(message);
                throw new IllegalStateException(message);
            }
            startingSemaphore.release();
        }
        catch (InterruptedException ie)
        {
            Thread.currentThread().interrupt();
        }
    }

    private void runPipelineAndReschedule(final int generation)
    {
        // This check is how stop() ends the loop: a run that sees false, or a generation from
        // before the last stop, neither pulls nor reschedules.
        if (!isStarted() || generation != runGeneration.get()) return;

        try
        {
            if (runPipeline())
            {
                pipelineExecutor.execute(createRunPipelineTask(generation));
                return;
            }
        }
        catch (Exception e)
        {
            LOGGER.warn("Exception thrown in pipeline execution.", e);
        }
        catch (Throwable t)
        {
            LOGGER.error("Received unrecoverable error in pipeline execution.", t);
            // Errors that are not Exceptions are logged and rethrown with nothing rescheduled,
            // which ends the loop.
            throw t;
        }

        // Reached after a false or null result or a caught exception; the next run waits the
        // configured run delay.
        pipelineExecutor.schedule(createRunPipelineTask(generation),
                pipelineSettings.getPipelineRunDelay().toMillis(),
                TimeUnit.MILLISECONDS);
    }

    /**
     * Creates a monitored task that runs the pipeline once and reschedules itself.
     */
    private Runnable createRunPipelineTask(){
        // Example: start, stop (generation 0 to 1), start again; this captures 1, and a leftover
        // task holding 0 exits on its first check.
        return createRunPipelineTask(runGeneration.get());
    }

    private Runnable createRunPipelineTask(final int generation){
        return taskFactory.newMonitoredTask("pipeline.execute", () -> runPipelineAndReschedule(generation));
    }

    private void startPipeline()
    {
        if (pipelineExecutor.isShutdown())
        {
            LOGGER.trace("Cannot start pipeline because executor has shutdown.");
            startingSemaphore.release();
            return;
        }

        try
        {
            if (pipelineSettings.isMetadataIngestionEnabled())
            {
                LOGGER.info("Starting pipeline.");
                isStarted.set(true);
            }
            else
            {
                isStarted.set(false);
                LOGGER.info("Pipeline setting 'isMetadataIngestionEnabled' is false. Will not start pipeline.");
            }
        }
        catch (Exception e)
        {
            // The permit stays held across the retry, so isStarted() and stop() keep waiting until
            // a later attempt releases it or five minutes pass.
            LOGGER.warn("Caught exception while checking for pipeline settings; will retry", e);
            isStarted.set(false);
            pipelineExecutor.schedule(createStartPipelineTask(), pipelineSettings.getPipelineStartDelay().toMillis(),
                TimeUnit.MILLISECONDS);
            return;
        }

        // Released before the run task is queued, so that task's own isStarted() check does not
        // wait on it.
        startingSemaphore.release();

        if (isStarted.get())
        {
            pipelineExecutor.execute(createRunPipelineTask());
        }
    }


    private Runnable createStartPipelineTask()
    {
        return taskFactory.newMonitoredTask("pipeline.start", this::startPipeline);
    }

    /**
     * Pulls one value through the whole pipeline.
     * Returns true only if the final stage produced a true result; a null result counts as false.
     */
    private boolean runPipeline()
    {
        Boolean success = (Boolean) finalStage.next();
        return success != null && success;
    }
}
