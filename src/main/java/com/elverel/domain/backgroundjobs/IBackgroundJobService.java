package com.elverel.domain.backgroundjobs;

/**
 * Queues background jobs of a type with their arguments.
 */
public interface IBackgroundJobService {
    /**
     * @return the queued job
     */
    IBackgroundJob queueJob(BackgroundJobParams params);
}
