/*
 * Binds the shared key-value metadata storage to OverallBackfillPerformanceCheckpoint under the
 * OverallBackfillMetadata namespace, adding no behaviour of its own; Spring creates it as a
 * component with the injected IKeyValueStore.
 */
package com.vallalor.datacat.commons.metadata;

import com.vallalor.datacat.commons.storage.IKeyValueStore;

import org.springframework.stereotype.Component;

/**
 * {@link OverallBackfillPerformanceMetadataStorage} performs retrieval and storage of Overall backfill checkpoint
 */
@Component
public class OverallBackfillPerformanceMetadataStorage extends
        KeyValueMetadataStorage<OverallBackfillPerformanceCheckpoint> {
    private static final String NAMESPACE = "OverallBackfillMetadata";

    /**
     * Key of the performance checkpoint; the progress storage uses the same namespace with a
     * different key.
     */
    public static final String OVERALL_BACKFILL_PERFORMANCE_CHECKPOINT_KEY = "OverallBackfillPerformanceCheckpoint";

    public OverallBackfillPerformanceMetadataStorage(IKeyValueStore keyValueStore) {
        super(keyValueStore, NAMESPACE, OverallBackfillPerformanceCheckpoint.class);
    }
}
