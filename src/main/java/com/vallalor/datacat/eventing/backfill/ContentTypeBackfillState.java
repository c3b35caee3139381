package com.vallalor.datacat.eventing.backfill;

/**
 * Different backfill states for content.
 */
public enum ContentTypeBackfillState {
    /**
     * Returned for keys whose state has never been set.
     */
    UNKNOWN,
    NOT_STARTED,
    STARTED,
    COMPLETED,
    FAILED
}
