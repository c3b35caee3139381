package com.vallalor.datacat.commons.events;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Manager class that retrieves the eventing status of every stored content type
 */
@Component
@Slf4j
public class EventingStatusManager implements IEventingStatusManager {
    private final EventMetadataStorage eventMetadataStorage;

    @Autowired
    public EventingStatusManager(
            EventMetadataStorage eventMetadataStorage
    ) {
        this.eventMetadataStorage = eventMetadataStorage;
    }

    /**
     * Queries the metadata table for the eventing status of each content type
     *
     * @return a list of ContentEventingStatus
     */
    @Override
    public List<ContentEventingStatus> getContentEventingStatus(String siteUri) {
        List<ContentEventingStatus> contentEventingStatusList = new ArrayList<>();

        // Get all stored checkpoints, keyed by content type
        Map<String, EventProducerCheckpoint> checkpoints = eventMetadataStorage.getAllMetadataValues();
        // One status is produced per stored checkpoint, in the map's iteration order. An empty
        // store yields an empty list. A null key or checkpoint makes from() throw, through its
        // @NonNull checks.
        checkpoints.forEach((contentType, checkpoint) -> contentEventingStatusList.add(ContentEventingStatus.from(contentType, checkpoint)));

        return contentEventingStatusList;
    }
}
