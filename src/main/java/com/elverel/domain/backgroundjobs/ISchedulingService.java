package com.elverel.domain.backgroundjobs;

import com.elverel.domain.user.IAuthenticatedUser;

/**
 * Queues background jobs.
 */
public interface ISchedulingService {
    /**
     * @return the id of the queued job, or null when none was queued (one of the same kind and
     * target is pending already)
     */
    Integer queueJobForTarget(IAuthenticatedUser user, ITask.TaskType taskType, int targetId);
}
