/*
 * Stores async backfill checkpoints in the injected key-value store through the base metadata
 * storage, under one fixed namespace.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.datacat.commons.metadata.KeyValueMetadataStorage;
import com.vallalor.datacat.commons.storage.IKeyValueStore;

import org.springframework.stereotype.Component;

@Component
public class AsyncBackfillMetadataStorage extends KeyValueMetadataStorage<AsyncBackfillState.AsyncBackfillCheckpoint> {

    /**
     * Passed to the base storage to keep these entries apart from other namespaces.
     */
    private static final String NAMESPACE = "AsyncBackfillMetadata";

    public AsyncBackfillMetadataStorage(IKeyValueStore keyValueStore) {
        super(keyValueStore, NAMESPACE, AsyncBackfillState.AsyncBackfillCheckpoint.class);
    }
}
