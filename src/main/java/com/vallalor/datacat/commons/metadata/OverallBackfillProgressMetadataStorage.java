/*
 * Binds the shared key-value metadata storage to OverallBackfillProgressCheckpoint under the same
 * OverallBackfillMetadata namespace as the performance storage; Spring creates it with the
 * injected IKeyValueStore.
 */
package com.vallalor.datacat.commons.metadata;

import com.vallalor.datacat.commons.storage.IKeyValueStore;

import org.springframework.stereotype.Component;

/**
 * Retrieves and stores the Overall backfill progress checkpoint
 */
@Component
public class OverallBackfillProgressMetadataStorage extends KeyValueMetadataStorage<OverallBackfillProgressCheckpoint> {
    private static final String NAMESPACE = "OverallBackfillMetadata";

    /**
     * Differs from the performance checkpoint key, which shares this namespace.
     */
    public static final String OVERALL_BACKFILL_PROGRESS_CHECKPOINT_KEY = "OverallBackfillProgressCheckpoint";

    public OverallBackfillProgressMetadataStorage(IKeyValueStore keyValueStore) {
        super(keyValueStore, NAMESPACE, OverallBackfillProgressCheckpoint.class);
    }
}
