package com.vallalor.datacat.eventing.sites;

/**
 * Enum representing the possible backfill statuses of a site.
 */
public enum SiteBackfillStatus {
    /**
     * Constant order fixes ordinal() and compareTo results.
     */
    STARTED,
    COMPLETED,
    FAILED,
    REMOVED
}
