package com.elverel.domain.observation;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;

import java.util.List;

/**
 * The change events that the server keeps for the services that follow changes.
 */
public interface IVizportalQueueService {
    /**
     * @param eventType the kind of event, such as IDatabaseEvent
     * @param filter conditions on "id" and "eventCreatedAt" (an ISO-8601 instant)
     * @param sortOrder by "id"
     * @return a page of the events of that kind
     */
    <T> List<T> receiveMessages(Class<T> eventType, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging);
}
