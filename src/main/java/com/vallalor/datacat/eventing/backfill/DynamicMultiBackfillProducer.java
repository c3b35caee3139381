/*
 * Supplies ingestor events from per-site backfills, draining one site's group of backfill
 * producers at a time. It moves to the next queued site when the index store reports the current
 * site complete or any of its producers reports failure. Sites are queued or dropped through
 * onSiteStatusChange and run again through restart. Each pending site sits both in a FIFO queue
 * and in an insertion-ordered map keyed by site URI, and the map also holds the running site.
 * Completed and failed sites are kept in sets, and those sets plus the map keys form the
 * checkpoint that getCurrentMetadataValue reads and setCurrentMetadataValue replays. When
 * telemetry is enabled, observers receive (site, STARTED) and (site, FAILED) pairs.
 */
package com.vallalor.datacat.eventing.backfill;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.datacat.commons.metadata.BackfillMetadataStorage;
import com.vallalor.datacat.commons.metadata.IndexingStatusStore;
import com.vallalor.datacat.eventing.checkpoint.IMetadataHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.datacat.eventing.pipeline.util.PipelineMultiProducer;
import com.vallalor.datacat.eventing.producers.PipelineProducerBuilder;
import com.vallalor.datacat.eventing.sites.ISiteStatusObserver;
import com.vallalor.datacat.eventing.sites.SiteBackfillStatus;
import com.elverel.instrumentation.Instrumentation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Observable;
import java.util.Optional;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * Iterates over multiple backfills, one site at a time.
 * Provides a way of dynamically adding new sets of backfill producers
 * - also provides an interface to remove a site from the queue
 * - and restart a site's backfill
 **/
@Slf4j
@Component
@Conditional(OnlineEnvironmentCondition.class)
public class DynamicMultiBackfillProducer extends Observable implements IPipelineProducer<IngestorEvent>,
        ISiteStatusObserver, IMetadataHandler<DynamicMultiBackfillProducer.DynamicMultiBackfillProducerCheckpoint> {
    /**
     * Single key under which this producer's checkpoint is stored; getMetadataKey returns it.
     */
    private static final String METADATA_KEY = "dynamicMultiBackfillProducer";

    /**
     * FIFO of multi-producers waiting to run; the running one has already been polled off it.
     */
    @VisibleForTesting
    final Queue<PipelineMultiProducer> queuedMultiProducers;
    /**
     * Sites whose backfill finished; enable events for them are ignored until restart takes them
     * out.
     */
    @VisibleForTesting
    final Set<String> completedSites;
    /**
     * Sites that stopped because a producer failed; ignored on enable in the same way until
     * restart.
     */
    @VisibleForTesting
    final Set<String> failedSites;
    /**
     * Site URI to multi-producer for every waiting site plus the running one, kept until next()
     * moves past it or the site is disabled; used for duplicate checks and for the checkpoint's
     * queued list.
     */
    final MultiProducerLinkedMap multiProducerByQueuedSite;

    /**
     * Group being drained by next(); null before the first call and whenever the queue has run
     * dry.
     */
    @VisibleForTesting
    PipelineMultiProducer<IngestorEvent> currentMultiProducer;

    private final PipelineProducerBuilder pipelineProducerBuilder;
    private final IndexingStatusStore indexingStatusStore;
    private final BackfillMetadataStorage backfillMetadataStorage;
    private final EventingPipelineProperties properties;
    private final LeaderAwareExecutor leaderAwareExecutor;

    // type needed for updater
    @Data
    public static class DynamicMultiBackfillProducerCheckpoint {
        /**
         * In the map's insertion order, so a restore re-queues sites in the order they were first
         * added.
         */
        private List<String> queuedSites;
        private Set<String> completedSites;
        private Set<String> failedSites;
    }

    /**
     * Every access locks on the inner map, making each single call atomic across threads while
     * keeping insertion order.
     */
    static class MultiProducerLinkedMap {

        private final LinkedHashMap<String, PipelineMultiProducer> multiProducerByQueuedSite;

        public MultiProducerLinkedMap() {
            multiProducerByQueuedSite = new LinkedHashMap<>();
        }

        PipelineMultiProducer remove(String siteUri) {
            synchronized (multiProducerByQueuedSite) {
                return multiProducerByQueuedSite.remove(siteUri);
            }
        }

        boolean isSiteQueued(String siteUri) {
            synchronized (multiProducerByQueuedSite) {
                return multiProducerByQueuedSite.containsKey(siteUri);
            }
        }

        public void put(String siteUri, PipelineMultiProducer newMultiProducer) {
            synchronized (multiProducerByQueuedSite) {
                multiProducerByQueuedSite.put(siteUri, newMultiProducer);
            }
        }

        boolean isEmpty() {
            synchronized (multiProducerByQueuedSite) {
                return multiProducerByQueuedSite.isEmpty();
            }
        }

        /**
         * Returns a copy of the keys, so callers iterate without holding the lock.
         */
        List<String> getQueuedSites() {
            synchronized (multiProducerByQueuedSite) {
                return new ArrayList<>(multiProducerByQueuedSite.keySet());
            }
        }

        int size() {
            synchronized (multiProducerByQueuedSite) {
                return multiProducerByQueuedSite.size();
            }
        }

        void clear() {
            synchronized (multiProducerByQueuedSite) {
                multiProducerByQueuedSite.clear();
            }
        }
    }

    @Autowired
    public DynamicMultiBackfillProducer(PipelineProducerBuilder pipelineProducerBuilder,
                                        IndexingStatusStore indexingStatusStore,
                                        BackfillMetadataStorage backfillMetadataStorage,
                                        EventingPipelineProperties properties,
                                        @Qualifier("metadata-update-executor") LeaderAwareExecutor leaderAwareExecutor) {
        this.pipelineProducerBuilder = pipelineProducerBuilder;
        this.indexingStatusStore = indexingStatusStore;
        this.backfillMetadataStorage = backfillMetadataStorage;
        this.properties = properties;
        this.leaderAwareExecutor = leaderAwareExecutor;

        // Concurrent collections are used because enable events, restart and checkpoint calls
        // touch them without the object lock that next() holds.
        queuedMultiProducers = new ConcurrentLinkedQueue<>();
        multiProducerByQueuedSite = new MultiProducerLinkedMap();
        completedSites = Collections.newSetFromMap(new ConcurrentHashMap<>());
        failedSites = Collections.newSetFromMap(new ConcurrentHashMap<>());
    }

    /**
     * Synchronized on this, the same lock the disable path takes, so a site cannot be removed
     * while the current producer is being switched. With no current producer, the COMPLETED call
     * only polls the queue, because its bookkeeping branch needs a current producer. Completion is
     * checked first, so a site that is complete and also has a failed producer counts as
     * completed.
     */
    @Override
    public synchronized IngestorEvent next() {
        // Move on to the next backfill when the current one has been completed
        if (currentMultiProducer == null || isBackfillCompleted()) {
            moveToNextMultiProducer(SiteBackfillStatus.COMPLETED);
        } else if (isBackfillFailed(currentMultiProducer)) {
            moveToNextMultiProducer(SiteBackfillStatus.FAILED);
        }

        // Null means no site is queued, and the caller gets null for this call.
        if (currentMultiProducer == null) {
            return null;
        } else {
            return currentMultiProducer.next();
        }
    }

    /**
     * One failed producer fails the whole site; each producer is cast to BackfillProducer.
     */
    private boolean isBackfillFailed(PipelineMultiProducer<IngestorEvent> multiProducer) {
        for (IPipelineProducer pipelineProducer : multiProducer.getProducers()) {
            if (((BackfillProducer) pipelineProducer).isBackfillFailed()) {
                return true;
            }
        }
        return false;
    }

    private boolean isBackfillCompleted() {
        // The site URI is read from the first producer, and completion is decided by the indexing
        // status store, not by the producers.
        String currentSiteUri = ((SiteAwareBackfillProducer) currentMultiProducer.getProducers().get(0)).getSiteUri();
        return indexingStatusStore.areAllBackfillsComplete(currentSiteUri);
    }

    /**
     * Records the finishing site, then polls the next one. COMPLETED adds the site to
     * completedSites, FAILED adds it to failedSites and notifies observers, and REMOVED touches
     * neither set. Example: current site A failed and B is queued; A goes into failedSites and out
     * of the map, B is polled, observers get (B, STARTED), and B becomes current.
     */
    private void moveToNextMultiProducer(SiteBackfillStatus siteBackfillStatus) {
        Instrumentation.sample("queuedMultiProducers.size", queuedMultiProducers.size());
        if (currentMultiProducer != null && !currentMultiProducer.getProducers().isEmpty()) {
            String currentSiteUri = (((SiteAwareBackfillProducer) currentMultiProducer.getProducers().get(0)).getSiteUri());
            if (siteBackfillStatus == SiteBackfillStatus.COMPLETED) {
                log.info("Completed backfill for site {}", currentSiteUri);
                completedSites.add(currentSiteUri);
                Instrumentation.meter("completedMultiProducers.size");
            } else if (siteBackfillStatus == SiteBackfillStatus.FAILED) {
                log.warn("Backfill failed for site {}", currentSiteUri);
                failedSites.add(currentSiteUri);
                Instrumentation.meter("failedMultiProducers.size");

                if (properties.isBackfillTelemetryEnabled()) {
                    // java.util.Observable notifies only after setChanged(), so this call must
                    // come first.
                    setChanged();
                    notifyObservers(ImmutablePair.of(currentSiteUri, SiteBackfillStatus.FAILED));
                }
            }
            // Removed from the map only here, so the running site stays in the checkpoint's queued
            // list until it finishes.
            multiProducerByQueuedSite.remove(currentSiteUri);
        }
        PipelineMultiProducer<IngestorEvent> nextMultiProducer = queuedMultiProducers.poll();
        if (nextMultiProducer != null) {
            String nextSiteUri = (((SiteAwareBackfillProducer) nextMultiProducer.getProducers().get(0)).getSiteUri());
            log.info("Moving on to backfill the next site {} in the queue", nextSiteUri);

            if (properties.isBackfillTelemetryEnabled()) {
                setChanged();
                notifyObservers(ImmutablePair.of(nextSiteUri, SiteBackfillStatus.STARTED));
            }
        }
        // Assigned even when null, leaving nothing running until a later next() finds a newly
        // queued site.
        currentMultiProducer = nextMultiProducer;
    }

    @Override
    public Type getOutputType() {
        return IngestorEvent.class;
    }

    /**
     * Handle backfill enabled/disabled events
     * Enabled: Create a new multi producer to handle backfill and push it onto the queued multi
     * producer queue
     * Disabled: pull the multi producer off of the queue (this effectively removes the site from
     * the queue)
     */

    @Override
    public void onSiteStatusChange(String siteUri, boolean isEnabled) {
        // Completed and failed sites are not re-queued here; restart() is what runs them again.
        if (isEnabled) {
            final String logMessageFormat = "Backfill Log: Backfill is already {} for site {}, ignoring";
            if (completedSites.contains(siteUri)) {
                log.info(logMessageFormat, "completed", siteUri);
                return;
            }
            if (failedSites.contains(siteUri)) {
                log.info(logMessageFormat, "failed", siteUri);
                return;
            }
            addMultiProducer(siteUri);
        } else {
            // Remove the site from the queue; if it is the one currently running, move on to the next site
            synchronized (this) {
                // Removing the map entry first means the REMOVED switch below finds nothing left
                // to remove for this site.
                PipelineMultiProducer existing = multiProducerByQueuedSite.remove(siteUri);
                if (existing != null) {
                    log.info("Removed site {} from backfill queue", siteUri);
                    // A running site has already been polled off the queue, so for it this removal
                    // finds nothing.
                    queuedMultiProducers.remove(existing);
                    if (currentMultiProducer == existing) {
                        // REMOVED puts the site in neither set, so a later enable queues it
                        // afresh.
                        moveToNextMultiProducer(SiteBackfillStatus.REMOVED);
                    }
                }
            }
        }
    }

    private void addMultiProducer(String siteUri) {
        // Any site in the map, including the running one, is skipped, so repeated enable events or
        // restarting a queued site add nothing.
        if (multiProducerByQueuedSite.isSiteQueued(siteUri)) {
            log.info("Backfill Log: Backfill is already queued for site {}, ignoring", siteUri);
            return;
        }
        log.info("Backfill Log: Adding new backfill producers for site {}", siteUri);
        List<SiteAwareBackfillProducer> newBackfillProducers =
                pipelineProducerBuilder.buildSiteAwareBackfillProducers(siteUri, false);
        // deterministically initialize backfill producers to a good starting state, rather than have it be dependent on call to next()
        newBackfillProducers.forEach(producer -> producer.prepare());

        if (properties.isBackfillTelemetryEnabled()) {
            // Each added site gets its own BackfillMetadataUpdater over just that site's
            // producers, sharing the metadata-update executor.
            new BackfillMetadataUpdater(backfillMetadataStorage,
                    leaderAwareExecutor,
                    newBackfillProducers,
                    properties.getBackfillMetadataUpdateInterval())
                    .init();
        }
        PipelineMultiProducer newMultiProducer = new PipelineMultiProducer<>(newBackfillProducers);
        // Added to both structures: next() polls the queue, while disabling, duplicate checks and
        // checkpoints look the site up in the map.
        queuedMultiProducers.add(newMultiProducer);
        multiProducerByQueuedSite.put(siteUri, newMultiProducer);
    }

    /**
     * Clear all localized backfill information and checkpoints for the site, and queue the backfill
     * again from the beginning.
     */
    public void restart(String siteUri) {
        // if failed or completed, make repeat.
        if (completedSites.contains(siteUri)) {
            // Only one set is cleared, checked completed first; either way the site is accepted
            // again by addMultiProducer's callers.
            completedSites.remove(siteUri);
        } else if (failedSites.contains(siteUri)) {
            failedSites.remove(siteUri);
        }

        // remove the site's backfill checkpoints and its backfill complete index
        List<String> keysToRemove = new ArrayList<>();
        // Scans every stored backfill checkpoint key; for example a:siteA:b splits to [a, siteA,
        // b] and is removed when restarting siteA.
        Set<String> checkpointKeys = backfillMetadataStorage.getAllMetadataValues().keySet();
        for (String key : checkpointKeys) {
            // the site id is the second ':'-separated part of the key
            String siteId = key.split(":")[1];
            if (siteId.equals(siteUri) ) {
                keysToRemove.add(key);
            }
        }
        log.info("Removing backfill checkpoints for site {}: {}", siteUri, keysToRemove);
        backfillMetadataStorage.removeManyMetadataValues(keysToRemove);
        // Clearing this index stops isBackfillCompleted, which asks the same store, from reporting
        // the site done as soon as it runs.
        indexingStatusStore.removeScopedBackfillCompleteIndex(siteUri);
        // queue the site again unless it is still queued
        addMultiProducer(siteUri);
    }

    /**
     * the updater just needs the key and value when it updates to know where to save the data
     */
    @Override
    public String getMetadataKey() {
        return METADATA_KEY;
    }

    /**
     * our metadata is the list of queued sites, completed sites, and failed sites
     */
    @Override
    public Optional<DynamicMultiBackfillProducerCheckpoint> getCurrentMetadataValue() {
        // Empty only when nothing is waiting, running, completed or failed; the running site is
        // still in the map.
        if (multiProducerByQueuedSite.isEmpty() &&
                completedSites.isEmpty() &&
                failedSites.isEmpty()) {
            return Optional.empty();
        } else {
            DynamicMultiBackfillProducerCheckpoint checkpoint = new DynamicMultiBackfillProducerCheckpoint();
            checkpoint.setQueuedSites(multiProducerByQueuedSite.getQueuedSites());
            checkpoint.setCompletedSites(completedSites);
            checkpoint.setFailedSites(failedSites);
            return Optional.of(checkpoint);
        }
    }

    /**
     * Merges into the current state rather than replacing it: saved queued sites are rebuilt with
     * fresh producers through addMultiProducer, which skips any already queued, and the saved sets
     * are added to the live ones.
     */
    @Override
    public void setCurrentMetadataValue(DynamicMultiBackfillProducerCheckpoint currentValue) {
        /*
         * on resume, we re-create the multi producers for the queued sites as they're from a saved
         * metadata source
         */
        currentValue.getQueuedSites().stream().forEach(this::addMultiProducer);
        completedSites.addAll(currentValue.getCompletedSites());
        failedSites.addAll(currentValue.getFailedSites());
    }

    // the updater will clear us out
    @Override
    public void clearMetadataValue() {
        // Drops the running producer too, so the next call to next() finds an empty queue and
        // returns null until sites are added again.
        currentMultiProducer = null;
        queuedMultiProducers.clear();
        multiProducerByQueuedSite.clear();
        completedSites.clear();
        failedSites.clear();
    }
}
