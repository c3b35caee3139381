package com.elverel.domain.linkedtasks;

import com.elverel.domain.user.IAuthenticatedUser;

/**
 * Linked tasks: chains of scheduled tasks, each step run when the job of the one before it ends.
 */
public interface ILinkedTaskService {
    boolean isLinkedTaskFeatureFlagEnabled();

    boolean isLinkedTaskSchedulingEnabled(int siteId);

    /**
     * When the background job ran the task as a step of a linked task, queues the task of the next
     * step, if there is one.
     */
    void continueLinkedTaskIfExistsForBackgroundJob(IAuthenticatedUser user, int taskId, int backgroundJobId);
}
