package com.vallalor.datacat.eventing.backfill;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * Manages the backfill state for a contentType. It maintains a map of {@link ContentTypeBackfillStateKey}
 * and the {@link ContentTypeBackfillState} for the object. For now the key is contentType only but one can generalize
 * it through {@link ContentTypeBackfillStateKey}.
 */
@Component
@Slf4j
public class ContentTypeBackfillStateManager {
    private final Map<ContentTypeBackfillStateKey, ContentTypeBackfillState> contentBackfillStates;

    public ContentTypeBackfillStateManager() {
        // Concurrent map, so several producers can update states at once. A null state makes put
        // throw.
        this.contentBackfillStates = new ConcurrentHashMap<>();
    }

    public void updateState(ContentTypeBackfillStateKey key, ContentTypeBackfillState contentTypeBackfillState) {
        // Overwrites the previous state, so only the latest state is kept.
        contentBackfillStates.put(key, contentTypeBackfillState);
    }

    public ContentTypeBackfillState getState(ContentTypeBackfillStateKey key) {
        // Keys that were never updated report UNKNOWN, never null.
        return contentBackfillStates.getOrDefault(key, ContentTypeBackfillState.UNKNOWN);
    }
}
