/*
 * Stores backfill producer checkpoints through the generic key-value metadata storage, with keys
 * chosen by the caller.
 */
package com.vallalor.datacat.commons.metadata;

import com.vallalor.datacat.commons.storage.IKeyValueStore;

import org.springframework.stereotype.Component;

@Component
public class BackfillMetadataStorage extends KeyValueMetadataStorage<BackfillProducerCheckpoint> {
    /**
     * Keeps these checkpoints apart from other metadata in the same key-value store.
     */
    private static final String NAMESPACE = "BackfillMetadata";

    public BackfillMetadataStorage(IKeyValueStore keyValueStore) {
        super(keyValueStore, NAMESPACE, BackfillProducerCheckpoint.class);
    }
}
