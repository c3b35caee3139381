package com.vallalor.dataprofiling.engine.model;

/**
 * The statuses the profiling job can be in. From creation to completion.
 */
public enum DataProfilingJobStatus {
    /**
     * Declared in lifecycle order, so ordinal() and compareTo follow that sequence.
     */
    CREATED,
    QUEUED,
    IN_PROGRESS,
    COMPLETED,
    FAILED,
    CANCELED
}
