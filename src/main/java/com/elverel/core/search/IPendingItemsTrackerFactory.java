package com.elverel.core.search;

import com.elverel.domain.search.IPendingItemsTracker;

/**
 * Gives the tracker of the changes the search index has yet to take.
 */
public interface IPendingItemsTrackerFactory {
    IPendingItemsTracker getPendingItemsTracker();
}
