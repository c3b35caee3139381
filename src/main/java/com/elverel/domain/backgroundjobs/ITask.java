package com.elverel.domain.backgroundjobs;

/**
 * A kind of background job that the backgrounder runs for a target.
 */
public interface ITask {
    enum TaskType {
        GenerateFlowModelTask,
        ExtractRefreshSubscriptionTask,
        ExtractRefreshFailedSubscriptionTask
    }
}
