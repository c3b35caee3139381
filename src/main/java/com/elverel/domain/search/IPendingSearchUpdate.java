package com.elverel.domain.search;

/**
 * A change of an entity that the search index has yet to take.
 */
public interface IPendingSearchUpdate {
    enum IndexOperation {
        UPDATE,
        DELETE
    }
}
