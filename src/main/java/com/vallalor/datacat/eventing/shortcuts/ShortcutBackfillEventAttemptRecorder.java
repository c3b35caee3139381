/*
 * Limits how many times the same shortcut backfill event may be dispatched, counting attempts in a
 * key-value store under a fixed namespace. The key is a fingerprint of the event's edge label,
 * source type and starting vertices, so an identical batch built again shares one counter.
 */
package com.vallalor.datacat.eventing.shortcuts;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.vallalor.datacat.commons.storage.IKeyValueStore;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass;

import java.util.Comparator;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ShortcutBackfillEventAttemptRecorder {

    private static final String NAMESPACE = "ShortcutBackfillEventAttemptRecorder";

    private EventingPipelineProperties properties;
    private IKeyValueStore keyValueStore;

    @Autowired
    public ShortcutBackfillEventAttemptRecorder(
        EventingPipelineProperties properties,
        IKeyValueStore keyValueStore
    ) {
        this.properties = properties;
        this.keyValueStore = keyValueStore;
    }

    public boolean attempt(ProviderEventIngestorOuterClass.ShortcutBackfillEvent shortcutBackfillEvent) {
        // Events attempted more than the configured maximum are skipped.
        final String key = getShortcutBackfillEventKey(shortcutBackfillEvent);
        final Integer attemptCount = keyValueStore.get(NAMESPACE, key, int.class).orElse(1);
        if (attemptCount > properties.getShortcutBackfillEventMaxAttempts()) {
            // Skip this, and remove the value from the key store
            keyValueStore.remove(NAMESPACE, key);
            return false;
        }
        keyValueStore.put(NAMESPACE, key, attemptCount + 1);
        return true;
    }

    @VisibleForTesting
    static String getShortcutBackfillEventKey(ProviderEventIngestorOuterClass.ShortcutBackfillEvent shortcutBackfillEvent) {
        // Vertices are sorted by id before hashing, so the same vertices give the same key in any
        // order; the 64-bit FarmHash fingerprint is returned as a hex string.
        final HashFunction hashFunction = Hashing.farmHashFingerprint64();
        final Hasher hasher = hashFunction.newHasher();
        hasher.putUnencodedChars(shortcutBackfillEvent.getEdgeLabel());
        hasher.putUnencodedChars(shortcutBackfillEvent.getSourceType());
        shortcutBackfillEvent.getStartingVerticesList()
            .stream()
            .sorted(Comparator.comparing(ProviderEventIngestorOuterClass.VertexItem::getId))
            .forEach(vertexItem -> {
                hasher.putUnencodedChars(vertexItem.getId());
                hasher.putUnencodedChars(vertexItem.getScope());
                hasher.putUnencodedChars(vertexItem.getType());
            })
            ;
        return hasher.hash().toString();
    }
}
