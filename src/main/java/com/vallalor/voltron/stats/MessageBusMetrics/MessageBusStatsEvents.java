package com.vallalor.voltron.stats.MessageBusMetrics;

/***
 *
 * Set of messagebus error codes needs to be tracked.
 *
 */
public enum MessageBusStatsEvents
{
    /**
     * MessageBusStatsGenerator reports and resets each constant under its own stat name.
     */
    REMOTE_RESOURCE_NOT_FOUND_PS,
    DOCUMENT_MISSING_ERROR_ES,
    PERMISSION_CHANGED_EVENT,
    ELASTIC_SEARCH_EXCEPTION
}
