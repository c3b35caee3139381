package com.elverel.domain.content.datasources.observers;

import com.elverel.domain.observers.IObserver;
import com.elverel.domain.content.datasources.metadata.IDatasourceChangeMetadata;

/**
 * Told of each change of a data source.
 */
public interface IDatasourceChangeObserver extends IObserver<IDatasourceChangeMetadata> {
    @Override
    void notify(IDatasourceChangeMetadata metadata);
}
