/*
 * Key-value metadata storage in the HealthCheck namespace whose values are HealthCheckCheckpoint
 * objects, with reads and writes inherited from the base storage class.
 */
package com.vallalor.datacat.commons.healthcheck;

import com.vallalor.datacat.commons.metadata.KeyValueMetadataStorage;
import com.vallalor.datacat.commons.storage.IKeyValueStore;

import org.springframework.stereotype.Component;

@Component
public class HealthCheckStorage extends KeyValueMetadataStorage<HealthCheckCheckpoint> {
    private static final String NAMESPACE = "HealthCheck";

    public HealthCheckStorage(final IKeyValueStore keyValueStore) {
        super(keyValueStore, NAMESPACE, HealthCheckCheckpoint.class);
    }
}
