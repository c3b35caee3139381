/*
 * Key-value metadata storage, in its own namespace, that records a millisecond timestamp for each
 * node and instance pair under a key built from both.
 */
package com.vallalor.datacat.commons.healthcheck;

import com.vallalor.datacat.commons.metadata.KeyValueMetadataStorage;
import com.vallalor.datacat.commons.storage.IKeyValueStore;

import java.util.Optional;

import org.springframework.stereotype.Component;

@Component
public class HealthCheckDownStatusStorage extends KeyValueMetadataStorage<Long> {
    private static final String NAMESPACE = "HealthCheckDownStatus";

    public HealthCheckDownStatusStorage(final IKeyValueStore keyValueStore) {
        super(keyValueStore, NAMESPACE, Long.class);
    }

    public Optional<Long> getMetadataValue(final String nodeId, final Integer instanceId) {
        return super.getMetadataValue(getKey(nodeId, instanceId));
    }

    public void updateMetadataValue(final String nodeId, final Integer instanceId) {
        // Stores the current wall-clock time in milliseconds, so callers cannot supply a time.
        super.updateMetadataValue(getKey(nodeId, instanceId), System.currentTimeMillis());
    }

    private String getKey(final String nodeId, final Integer instanceId) {
        // For example, node n1 with instance 3 gives n1_3, and a null instance gives n1_null.
        return nodeId + "_" + instanceId;
    }
}
