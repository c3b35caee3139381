/*
 * Persists DynamicMultiBackfillProducer checkpoints in the shared key-value store under a
 * namespace of their own, with the checkpoint class handed to the parent so stored values are
 * typed.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.datacat.commons.metadata.KeyValueMetadataStorage;
import com.vallalor.datacat.commons.storage.IKeyValueStore;

import org.springframework.stereotype.Component;

@Component
public class DynamicBackfillMetadataStorage extends KeyValueMetadataStorage<DynamicMultiBackfillProducer.DynamicMultiBackfillProducerCheckpoint> {
    private static final String NAMESPACE = "DynamicBackfillMetadata";

    public DynamicBackfillMetadataStorage(IKeyValueStore keyValueStore) {
        super(keyValueStore, NAMESPACE, DynamicMultiBackfillProducer.DynamicMultiBackfillProducerCheckpoint.class);
    }
}
