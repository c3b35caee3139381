package com.vallalor.datacat.eventing.backfill;

/**
 * Constants shared by the backfill classes. BACKFILL_LOG prefixes their log messages.
 */
public class BackfillConstants {
    /**
     * Prefix of backfill loggings along with the place it was logged
     */
    public static final String BACKFILL_LOG = "Backfill Log: ";
}
