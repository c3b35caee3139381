/*
 * Reports the message bus event counters as three Stats groups: total permission change events,
 * permission errors and search store errors. Each counter is read and then set to zero, so each
 * call to recordMBStats reports the events counted since the previous call.
 */
package com.vallalor.voltron.stats.MessageBusMetrics;

import com.vallalor.voltron.stats.Stats;

import java.util.ArrayList;
import java.util.List;

/***
 *
 * Generator of the messagebus error metrics which is connected to the observer to report the metrics.
 */
public class MessageBusStatsGenerator
{
    private ICounterObserver messageBusCounterObserver;

    public MessageBusStatsGenerator(ICounterObserver counterObserver)
    {
        this.messageBusCounterObserver = counterObserver;
    }

    public List<Stats> recordMBStats()
    {
        List<Stats> stats = new ArrayList<>();
        // The reported keys differ from the enum names, e.g. PERMISSION_CHANGED_EVENT is written
        // as PERMISSION_CHANGE_EVENTS.
        Stats mbRequestStats = new Stats("MessageBusTotalRequests");
        mbRequestStats.add("PERMISSION_CHANGE_EVENTS", messageBusCounterObserver.getCount(MessageBusStatsEvents.PERMISSION_CHANGED_EVENT));
        messageBusCounterObserver.resetCount(MessageBusStatsEvents.PERMISSION_CHANGED_EVENT);
        Stats permissionSetStats = new Stats("PermissionErrors");
        permissionSetStats.add("REMOTE_RESOURCE_NOT_FOUND", messageBusCounterObserver.getCount(MessageBusStatsEvents.REMOTE_RESOURCE_NOT_FOUND_PS));
        messageBusCounterObserver.resetCount(MessageBusStatsEvents.REMOTE_RESOURCE_NOT_FOUND_PS);
        // This group holds two entries, one for document missing errors and one for general search
        // exceptions, each read and reset in turn.
        Stats elasticErrorsStats = new Stats("ElasticErrors");
        elasticErrorsStats.add("DOCUMENT_MISSING_EXCEPTION", messageBusCounterObserver.getCount(MessageBusStatsEvents.DOCUMENT_MISSING_ERROR_ES));
        messageBusCounterObserver.resetCount(MessageBusStatsEvents.DOCUMENT_MISSING_ERROR_ES);
        elasticErrorsStats.add("ELASTIC_SEARCH_EXCEPTIONS", messageBusCounterObserver.getCount(MessageBusStatsEvents.ELASTIC_SEARCH_EXCEPTION));
        messageBusCounterObserver.resetCount(MessageBusStatsEvents.ELASTIC_SEARCH_EXCEPTION);
        // The list order is request totals, then permission errors, then search errors.
        stats.add(mbRequestStats);
        stats.add(permissionSetStats);
        stats.add(elasticErrorsStats);
        return stats;
    }
}
