package com.elverel.domain.backgroundjobs;

/**
 * The kinds of background jobs queued with their arguments (IBackgroundJobService).
 */
public enum BackgroundJobType {
    /** Fetches the data of a monitored sheet; its argument is the view's LUID. */
    DataMonitoringSheetDataFetcher
}
