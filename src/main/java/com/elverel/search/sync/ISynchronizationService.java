package com.elverel.search.sync;

/**
 * Keeps the search index in step with content: touching a resource marks it out of sync, so that
 * it is indexed again.
 */
public interface ISynchronizationService {
    void touch(String resourceType, int resourceId);
}
