package com.elverel.domain.content.datasources.metadata;

/**
 * The changes in a data source's life.
 */
public enum DatasourceLifeCycleEventType {
    Publish,
    Update,
    Delete
}
