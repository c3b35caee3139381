package com.elverel.domain.search;

/**
 * The entities whose changes the search index has yet to take.
 */
public interface IPendingItemsTracker {
    void scheduleForIndexing(SearchIndexEntityType entityType, IPendingSearchUpdate.IndexOperation operation, int entityId);
}
