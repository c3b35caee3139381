package com.elverel.domain.asyncjobs;

/**
 * Told how far a long-running job has got.
 */
public interface IJobProgressHandler {
    void updateProgress(int percentComplete);
}
