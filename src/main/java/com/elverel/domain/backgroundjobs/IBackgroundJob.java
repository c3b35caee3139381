package com.elverel.domain.backgroundjobs;

/**
 * A queued background job.
 */
public interface IBackgroundJob {
    int getId();
}
