package com.elverel.domain.search;

/**
 * The types of the entities of the search index.
 */
public enum SearchIndexEntityType {
    LENS
}
