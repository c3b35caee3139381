package com.vallalor.publishing.orchestration.api;

/**
 * Executes Async workflow and returns a reference to async job.
 */
@FunctionalInterface
public interface IAsyncJobExecutor<TUser, TLanguageCode, TOutput>
{
    /**
     * Executes async job with logic specific to the implementation.
     * @param user the user performing operation
     * @param asyncPublishingJob workflow execution logic to run
     * @return The job ID and, if available, the job polling interval.
     */
    PublishingJobModel execute(TUser user, TLanguageCode languageCode, IAsyncPublishingJob<TOutput> asyncPublishingJob);

    /**
     * The unit of work an executor runs. run may throw any exception, but execute declares none,
     * so the executor must handle it.
     */
    @FunctionalInterface
    interface IAsyncPublishingJob<TOutput>
    {
        TOutput run() throws Exception;
    }
}
