/*
 * Keeps, per event provider, the identifiers of async graphlet backfill events that entered
 * ingestion but were not yet confirmed ingested, and hands that map to the metadata updater as a
 * checkpoint. preIngestionProcess adds identifiers, postIngestionProcess removes them on a
 * successful response, and a task scheduled in the constructor drops entries older than a
 * configured age. Both hooks first call bootstrapState, which reloads the map from storage while
 * it is empty.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;
import com.vallalor.datacat.eventing.checkpoint.IMetadataHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.eventing.events.ProviderEventIdentifier;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass;

import java.time.Duration;
import java.time.Instant;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class AsyncBackfillState implements IMetadataHandler<AsyncBackfillState.AsyncBackfillCheckpoint> {

    private AsyncBackfillMetadataStorage asyncBackfillMetadataStorage;

    private final EventingPipelineProperties eventingPipelineProperties;

    /**
     * Replaced wholesale by bootstrapState and setAsyncBackfillSets, so a reference read earlier
     * may not be the live map.
     */
    private Map<String, Set<ProviderEventIdentifier>> asyncBackfillSets;


    /**
     * A missing provider gets a new empty set that is not stored in the map, so additions to it
     * are lost.
     */
    public Set<ProviderEventIdentifier> getAsyncBackfillQueue(String providerName) {
      return asyncBackfillSets.getOrDefault(providerName, Collections.newSetFromMap(
              new ConcurrentHashMap<>()));
    }

    @Autowired
    public AsyncBackfillState(AsyncBackfillMetadataStorage asyncBackfillMetadataStorage,
                              @Qualifier("ingestor-shared-leader-executor")
                              LeaderAwareExecutor sharedLeaderExecutor,
                              EventingPipelineProperties eventingPipelineProperties) {
        this.asyncBackfillMetadataStorage = asyncBackfillMetadataStorage;
        this.eventingPipelineProperties = eventingPipelineProperties;
        asyncBackfillSets = new ConcurrentHashMap<>();
        Duration asyncCleanupInterval = this.eventingPipelineProperties.getAsyncQueueCleanupInterval();
        // The first cleanup runs after one interval, then with that delay between runs.
        sharedLeaderExecutor.scheduleWithFixedDelay(new RunnableOnLeader(this::cleanupOlderItems), asyncCleanupInterval.toMillis(), asyncCleanupInterval.toMillis(), TimeUnit.MILLISECONDS);
    }

    public void preIngestionProcess(ProviderEvent providerEvent) {
        // Without this call first, an add to an empty map would make it non-empty and the stored
        // checkpoint would then never be loaded.
        bootstrapState();
        IngestorEvent ingestorEvent = providerEvent.getIngestorEvent();
        if (ingestorEvent.getType() == IngestorEvent.Type.BACKFILL && providerEvent.isAsyncGraphlet()) {
            String eventProvider = ingestorEvent.getEventProvider();
            Set<ProviderEventIdentifier> backfillSet = asyncBackfillSets.computeIfAbsent(eventProvider,
                    k -> Collections.newSetFromMap(new ConcurrentHashMap<>()));
            ProviderEventIdentifier providerEventIdentifier = providerEvent.getIdentifier();
            // Set even for a duplicate; cleanupOlderItems measures age from this time.
            providerEventIdentifier.setCreatedAt(Instant.now());
            if (backfillSet.add(providerEventIdentifier)) {
                log.info("Added {} to async backfill queue", providerEventIdentifier);
            } else {
                log.info("Tried to add {} to async backfill queue, but it already exists",
                        providerEventIdentifier);
            }
        }
    }

    public void postIngestionProcess(ProviderEventIngestorOuterClass.IngestEventResponse response,
                                     ProviderEvent providerEvent) {
        bootstrapState();
        IngestorEvent ingestorEvent = providerEvent.getIngestorEvent();
        // UPDATE events also clear an entry; a response without the ingested flag leaves it for
        // the cleanup task.
        if ((ingestorEvent.getType() == IngestorEvent.Type.UPDATE ||
                ingestorEvent.getType() == IngestorEvent.Type.BACKFILL) && providerEvent.isAsyncGraphlet()
                && response.getGraphletIngested()) {
            remove(providerEvent.getIdentifier(), ingestorEvent.getEventProvider());
        }
    }

    public void remove(ProviderEventIdentifier providerEventIdentifier, String eventProvider) {
        // A provider with no set is skipped with nothing logged.
        Set<ProviderEventIdentifier> backfillSet = asyncBackfillSets.get(eventProvider);
        if (backfillSet != null) {
            if (backfillSet.remove(providerEventIdentifier)) {
                log.info("Removed {} from async backfill queue", providerEventIdentifier);
            } else {
                log.info("Tried to remove {} from async backfill queue, but it did't exist",
                        providerEventIdentifier);
            }
        }
    }

    /**
     * With an empty map every call reads storage; once any entry exists, storage is not read
     * again. Example: stored {p1: {a}} loads as {p1: {a}}; no checkpoint leaves the map empty.
     */
    void bootstrapState() {
        if (!(this.asyncBackfillSets.isEmpty())) {
            return;
        }
        Optional<AsyncBackfillCheckpoint> checkpoint = this.asyncBackfillMetadataStorage.getMetadataValue(getMetadataKey());
        this.asyncBackfillSets = new ConcurrentHashMap<>();
        if (checkpoint.isPresent()) {
            checkpoint.get().getAsyncBackfillSets().forEach((key,val) -> {
                this.asyncBackfillSets.put(key, val);
            });
        }
    }

    public void cleanupOlderItems() {
        Duration old = this.eventingPipelineProperties.getAsyncQueueCleanupAge();
        Instant now = Instant.now();
        log.info("There are {} items in the async backfill set, trying to remove stale items", asyncBackfillSets.size());
        asyncBackfillSets.forEach((key, val) -> {
            val.removeIf(pe -> {
                Instant createdAt = pe.getCreatedAt();
                Duration lifeTime = Duration.between(createdAt, now);
                // Positive only when lifeTime exceeds old, so an entry exactly at the limit
                // survives; with a 10-minute limit, one created 10 minutes 1 second earlier is
                // removed.
                boolean stale = lifeTime.compareTo(old) >= 1;
                if (stale) {
                    log.info("Removed stale async item {}", pe);
                }
                return stale;
            });
        });
    }

    void setAsyncBackfillSets(Map<String, Set<ProviderEventIdentifier>> asyncBackfillSets) {
        // A null map, as from a checkpoint without sets, becomes an empty concurrent map so the
        // field is not left null.
        this.asyncBackfillSets = asyncBackfillSets == null ? new ConcurrentHashMap<>() : asyncBackfillSets;
    }


    @Override
    public String getMetadataKey() {
        // Evaluates to AsyncBackfillState, the key bootstrapState also reads the checkpoint under.
        return getClass().getSimpleName();
    }

    @Override
    public Optional<AsyncBackfillCheckpoint> getCurrentMetadataValue() {
        // An empty map yields no checkpoint rather than an empty one.
        if (asyncBackfillSets.isEmpty()) {
            return Optional.empty();
        }

        AsyncBackfillCheckpoint checkpoint = new AsyncBackfillCheckpoint();
        // The checkpoint shares the live map rather than a copy.
        checkpoint.setAsyncBackfillSets(asyncBackfillSets);
        return Optional.of(checkpoint);
    }

    @Override
    public void setCurrentMetadataValue(AsyncBackfillCheckpoint currentValue) {
        setAsyncBackfillSets(currentValue.getAsyncBackfillSets());
    }

    @Override
    public void clearMetadataValue() {
        // Clears in place; the next ingestion hook then reloads from storage.
        asyncBackfillSets.clear();
    }

    /*
     * Metadata checkpoint class for asynchronous backfill
     */

    @Data
    static class AsyncBackfillCheckpoint {
        private Map<String, Set<ProviderEventIdentifier>> asyncBackfillSets;
    }

    public Map<String, Set<ProviderEventIdentifier>> getAsyncBackfillSets() {
        return asyncBackfillSets;
    }

}
