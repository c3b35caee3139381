package com.vallalor.datacat.eventing.events;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashCode;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.vallalor.datacat.eventing.ingestion.IngestionCompletionObservers;
import com.vallalor.datacat.eventing.ingestion.IngestionStatus;
import com.vallalor.datacat.eventing.pipeline.IPipelineEndomorphism;

import java.lang.reflect.Type;
import java.time.Instant;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A pipeline endomorphism that prevents out of order processing of the same event. To avoid processing the same item twice,
 * it'll drop the event if it has been processed before.
 **/
public final class SpilloverEventFilter implements IPipelineEndomorphism<ProviderEvent> {
    private static final Logger LOGGER = LoggerFactory.getLogger(SpilloverEventFilter.class);
    private static final HashFunction HASH_FUNCTION = Hashing.farmHashFingerprint64();
    private static final Funnel<ProviderEvent> FUNNEL = ProviderEventFunnel.INSTANCE;

    /**
     * Maps an event fingerprint to the time its last successful processing started. Only
     * recordLastProcessedTime writes here, and only for SUCCESSFUL ingestions.
     */
    private final Map<Long, Long> lastProcessedTime = new ConcurrentHashMap<>();
    /**
     * Holds fingerprints that onNext let through and whose completion status has not yet arrived.
     * A later pass of the same fingerprint overwrites the earlier start time.
     */
    private final Map<Long, Long> pendingRecordingLastProcessingTime = new ConcurrentHashMap<>();

    public SpilloverEventFilter(IngestionCompletionObservers ingestionCompletionObservers) {
        // Completion callbacks flow back through this observer, keyed by this class name, to move
        // entries from pending to processed.
        ingestionCompletionObservers.addObserver(SpilloverEventFilter.class.getName(), this::recordLastProcessedTime);
    }

    @Override
    public ProviderEvent onNext(ProviderEvent input) {
        if (input == null || !input.isFilterable() || input.isFlaggedForRemoval()) {
            return input;
        }

        // Uses the same farmhash fingerprint and funnel as ThrottledEventFilter. Events whose
        // funnel output matches share one slot.
        long hashCode = hash(input).asLong();
        long now = Instant.now().toEpochMilli();
        Long last = lastProcessedTime.get(hashCode);

        // The comparison is strict, so an event created at exactly the recorded start time is not
        // flagged.
        if (last != null && last > input.getIngestorEvent().getCreateTime().toEpochMilli()) {
            // The event was created before the last successful processing started, so it is out of order.
            input.flagForRemoval();

            LOGGER.info("event flagged for removal by spillover event filter: {}", input);
        } else {
            // Records the current time rather than the event's create time, so later events are
            // compared against when this processing began.
            pendingRecordingLastProcessingTime.put(hashCode, now);
        }

        return input;
    }

    @Override
    public Type getType() {
        return ProviderEvent.class;
    }

    /**
     * Method to move a hashcode from pending to processed store. This method should not be called outside of this filter directly. Use
     * IngestionCompletionObserver pattern to keep this in sync using IngestionStatusObservers.
     *
     * @param providerEvent event being processed
     * @param ingestionStatus status of the event currently
     */
    @VisibleForTesting
    void recordLastProcessedTime(ProviderEvent providerEvent, IngestionStatus ingestionStatus) {
        if (providerEvent == null || providerEvent.getIngestorEvent() == null || !providerEvent.isFilterable()) {
            return;
        }

        long hashCode = hash(providerEvent).asLong();
        Long processingTime = pendingRecordingLastProcessingTime.remove(hashCode);
        // The pending entry is removed whatever the status. After a failure nothing is recorded,
        // and the next copy of the event passes.
        if (processingTime != null && ingestionStatus == IngestionStatus.SUCCESSFUL) {
            // Only mark as successful if we had a processing time for this event.
            lastProcessedTime.put(hashCode, processingTime);
        }
    }

    private static HashCode hash(ProviderEvent providerEvent) {
        Hasher hasher = HASH_FUNCTION.newHasher();
        FUNNEL.funnel(providerEvent, hasher);
        return hasher.hash();
    }
}
