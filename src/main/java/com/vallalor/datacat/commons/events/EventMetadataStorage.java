package com.vallalor.datacat.commons.events;

import com.vallalor.datacat.commons.metadata.KeyValueMetadataStorage;
import com.vallalor.datacat.commons.storage.IKeyValueStore;

import org.springframework.stereotype.Component;

/***
 * Class that persists the state of event processing for a particular event API
 */
@Component
public class EventMetadataStorage extends KeyValueMetadataStorage<EventProducerCheckpoint> {
    public EventMetadataStorage(IKeyValueStore keyValueStore) {
        super(keyValueStore, NAMESPACE, EventProducerCheckpoint.class);
    }

    /**
     * All checkpoints of this storage share this key-value namespace. Renaming it separates them
     * from those already stored.
     */
    private static final String NAMESPACE = "EventMetadata";
}
