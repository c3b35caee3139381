package com.elverel.core.search;

import com.elverel.domain.search.IPendingItemsTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * The search of this server (com.elverel.domain.search.SearchService) reads the server repository
 * itself and keeps no index, so a change scheduled for indexing is only logged.
 */
@Component
public class PendingItemsTrackerFactory implements IPendingItemsTrackerFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(PendingItemsTrackerFactory.class);

    private final IPendingItemsTracker m_tracker = (entityType, operation, entityId) ->
            LOGGER.debug("{} of {} {}: the search reads the repository, no index to update", operation, entityType, entityId);

    @Override
    public IPendingItemsTracker getPendingItemsTracker() {
        return m_tracker;
    }
}
