/*
 * Turns a site's list of shortcut path definitions into batches of starting vertices for shortcut
 * backfill events, one path at a time. It also tracks each path's dispatch and ingestion progress
 * in lineage checkpoints that can be saved and restored. When update is notified, it hands the
 * instance to the factory's producer. The first nextBatch call loads state from checkpoint storage
 * or builds it fresh. recordShortcutEventPending and the completion callback registered in the
 * constructor move each path's outstanding request count up and down, and that count decides when
 * a path's dispatch is finished and when its processing is complete. getCurrentMetadataValue
 * snapshots the same shared state for storage.
 */
package com.vallalor.datacat.eventing.shortcuts;

import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.metadata.LineageCheckpoint;
import com.vallalor.datacat.commons.metadata.ShortcutBackfillProducerCheckpoint;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.eventing.ingestion.IngestionStatus;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;
import java.util.Optional;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.structure.Vertex;

@Slf4j
public class ShortcutBackfill implements Observer {

    /**
     * Base storage key for the checkpoint; getMetadataKey appends the site so each site keeps its
     * own entry.
     */
    private static final String METADATA_KEY = "ShortcutBackfillCheckpoint";

    private final ShortcutBackfillFactory factory;

    private final List<PathCollectionDefinition> shortcutPaths;
    /**
     * Path whose vertices are being batched; null before the first nextBatch call and after the
     * queue runs dry.
     */
    private PathCollectionDefinition currentPath;
    private Iterator<Vertex> currentVertexIterator = Collections.emptyIterator();

    /**
     * Time spent sleeping on empty batches while the current path waits for outstanding requests;
     * compared with the configured maximum wait and reset whenever a new path is taken.
     */
    private Duration currentPathEventTotalWait = Duration.ofSeconds(0);
    /**
     * Starting vertices put into batches for the current path, including batches later dropped by
     * the attempt recorder; stored as the checkpoint's starting vertices count when dispatch ends.
     */
    private AtomicInteger totalBatchSizeForPath = new AtomicInteger(0);
    private volatile LineageCheckpoint currentPathLineageCheckpoint;

    /**
     * Set after the first nextBatch call loads state; until then getCurrentMetadataValue returns
     * empty.
     */
    private volatile boolean isBootstrapped = false;

    @Getter
    private final String siteUri;

    private volatile long startTime;
    /**
     * -1 marks a phase that has not ended yet; checkProcessingComplete tests each path's dispatch
     * end time against the same value.
     */
    private volatile long dispatchEndTime = -1L;
    private volatile long processingEndTime = -1L;
    private AtomicInteger dispatchedCount = new AtomicInteger(0);
    private AtomicInteger processedCount = new AtomicInteger(0);
    /**
     * Number of paths expected to finish processing; processingEndTime is set when processedCount
     * reaches it.
     */
    private int totalCount;

    private volatile String lastDispatchedLineageConnection = "";

    private volatile String lastProcessedLineageConnection = "";

    /**
     * Paths still waiting to be dispatched; bootstrap replaces it with either every path or only
     * the paths the checkpoint lists as remaining.
     */
    private Queue<PathCollectionDefinition> shortcutPathQueue = new ConcurrentLinkedQueue<>();

    /**
     * Per-path progress keyed by path key and filled during bootstrap, so the record methods and
     * nextBatch expect every key they look up to be present.
     */
    private Map<String, LineageCheckpoint> lineageCheckpoints;

    ShortcutBackfill(ShortcutBackfillFactory factory, ShortcutEventCompletionObservers shortcutEventCompletionObservers, List<PathCollectionDefinition> shortcutPaths, String siteUri) {
        log.info("Backfill Log: Creating shortcut backfill for site {} with {}", siteUri, shortcutPaths);
        this.factory = factory;
        this.shortcutPaths = shortcutPaths;
        this.siteUri = siteUri;
        this.totalCount = shortcutPaths.size();
        // Ingestion completions come back through recordShortcutEventCompleted, which lowers the
        // outstanding count for the event's path.
        shortcutEventCompletionObservers.addObserver(this::recordShortcutEventCompleted);
    }

    public ShortcutBackfillEventWrapper nextBatch() {
        // State is loaded lazily on the first batch request rather than in the constructor.
        if (!isBootstrapped) {
            bootstrapState();
            isBootstrapped = true;
        }

        // Moves to the next path when none is active or the active one is fully dispatched; the
        // poll returns null once all paths are taken.
        if (currentPath == null || isCurrentPathProcessed()) {
            currentPath = shortcutPathQueue.poll();
            if (currentPath != null) {
                log.info("Backfill Log: backfilling shortcut definition {} for site {}", currentPath.getKey(), siteUri);
                currentPathLineageCheckpoint = lineageCheckpoints.get(currentPath.getKey());
                currentPathLineageCheckpoint.setStartTime(System.currentTimeMillis());
            } else {
                // No paths left, so dispatch for the whole site is marked as ended.
                dispatchEndTime = System.currentTimeMillis();
            }
            currentPathEventTotalWait = Duration.ofSeconds(0);
            // A null path gives an empty iterator, so this line serves both branches.
            currentVertexIterator = getVertexIterator(currentPath);
            totalBatchSizeForPath.set(0);
        }
        if (currentPath == null) {
            return null;
        }
        final int batchSize = factory.properties.getShortcutBackfillBatchSize();
        final List<ProviderEventIngestorOuterClass.VertexItem> batch = new ArrayList<>(batchSize);
        // Fills up to the configured batch size; null vertices are skipped and do not count toward
        // it.
        while (batch.size() < batchSize && currentVertexIterator.hasNext()) {
            Vertex next = currentVertexIterator.next();
            if (next == null) {
                continue;
            }
            VertexKeyFactory.VertexKey vertexKey = factory.vertexKeyFactory.create(next);
            batch.add(
                ProviderEventIngestorOuterClass.VertexItem.newBuilder()
                    .setType(vertexKey.getType())
                    .setId(vertexKey.getId())
                    .setScope(vertexKey.getScope())
                    .build()
            );
        }
        totalBatchSizeForPath.addAndGet(batch.size());
        final ProviderEventIngestorOuterClass.ShortcutBackfillEvent ret = ProviderEventIngestorOuterClass.ShortcutBackfillEvent
                .newBuilder()
                .setEdgeLabel(currentPath.getEdgeLabelForPath())
                .setSourceType(currentPath.getSourceTypeName())
                .setRetryCount(0)
                .addAllStartingVertices(batch)
                .build();

        // An empty batch means the iterator is exhausted while requests are still outstanding, or
        // the path had no vertices at all. Sleeping and adding to the total wait lets the path
        // time out. For example, with a 5 second wait and a 30 second maximum, the sixth empty
        // batch brings the total to 30 seconds, and the next call treats the path as done.
        if (batch.size() == 0) {
            try {
                Thread.sleep(factory.properties.getShortcutBackfillPathCompletionWait().toMillis());
            } catch (InterruptedException ignored) {}
            currentPathEventTotalWait = currentPathEventTotalWait.plus(factory.properties.getShortcutBackfillPathCompletionWait());
            return new ShortcutBackfillEventWrapper(siteUri, currentPath.getKey(), ret);
        }
        // A batch attempted beyond the limit is dropped, and the method recurses to build the next
        // batch from the same iterator; the dropped vertices stay counted in
        // totalBatchSizeForPath.
        if (!factory.getAttemptRecorder().attempt(ret)) {
            log.warn("Backfill Log: Skipping batch for backfilling shortcut definition {} for site {}, because it has been attempted too many times.", currentPath, siteUri);
            return nextBatch();
        }

        return new ShortcutBackfillEventWrapper(siteUri, currentPath.getKey(), ret);
    }

    private boolean isCurrentPathProcessed() {
        // Dispatch is finished only when no vertices remain and either nothing is outstanding or
        // the wait has run out. On a timeout the outstanding count is still above zero, so the
        // completion check here does nothing and later completion callbacks finish the path.
        if (!currentVertexIterator.hasNext() && !waitForOutstandingRequests()) {
            // Batching complete for this path.
            currentPathLineageCheckpoint.setStartingVerticesCount(totalBatchSizeForPath.get());
            currentPathLineageCheckpoint.setDispatchEndTime(System.currentTimeMillis());
            lastDispatchedLineageConnection = currentPath.getKey();
            dispatchedCount.incrementAndGet();
            checkProcessingComplete(currentPathLineageCheckpoint);
            return true;
        }
        return false;
    }

    private boolean waitForOutstandingRequests() {
        // Returns true while the current path should keep waiting before it counts as dispatched.
        if (currentPathLineageCheckpoint.getOutstandingIngestionRequestCount().get() == 0) {
            return false;
        }

        if (currentPathEventTotalWait.compareTo(factory.properties.getShortcutBackfillPathCompletionMaxWait()) >= 0) {
            log.warn("Backfill Log: Wait timed out for processing outstanding events for current path {}, moving to next path.", currentPath);
            return false;
        }

        return true;
    }

    private Iterator<Vertex> getVertexIterator(PathCollectionDefinition path) {
        if (path == null) {
            return Collections.emptyIterator();
        }
        final String typeName = path.getSourceTypeName();
        if (siteUri == null) {
            return factory.vertexIteratorFactory.iteratorForType(typeName);
        }
        return factory.vertexIteratorFactory.iteratorForTypeAndScope(typeName, siteUri);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Starts shortcut backfill only if the site's backfill is neither complete nor running,
        // marking it running before the producer receives this instance.
        log.info("Backfill Log: Notified that content backfill is complete for site {}, starting backfill of shortcuts", siteUri);
        if (!factory.shortcutBackfillStatus.isShortcutBackfillCompleteOrRunning(siteUri)) {
            factory.shortcutBackfillStatus.setShortcutBackfillComplete(siteUri, false);
            factory.shortcutBackfillStatus.noteShortcutBackfillRunning(siteUri);
            factory.shortcutBackfillProducer.accept(this);
        } else {
            log.info("Backfill Log: Backfill of persisted shortcuts completed or already running for site {}", siteUri);
        }
    }

    void setComplete() {
        // Marks dispatch for the site as ended and records the site's shortcut backfill as
        // complete in the status store.
        log.info("Backfill Log: Dispatching work for persisted shortcuts completed for site {}.", siteUri);
        this.dispatchEndTime = System.currentTimeMillis();
        factory.getShortcutBackfillStatus().setShortcutBackfillComplete(siteUri, true);
    }

    public Collection<PathCollectionDefinition> getPathDefinitions() {
        // The current path comes first, then the queued ones. The current path is included because
        // its dispatch has not finished, so a checkpoint taken now lists it as remaining and a
        // restore dispatches it again from the start.
        final List<PathCollectionDefinition> ret = new ArrayList<>();
        if (currentPath != null) {
            ret.add(currentPath);
        }

        if (!shortcutPathQueue.isEmpty()) {
            ret.addAll(shortcutPathQueue);
        }

        return ret;
    }

    @Override
    public String toString() {
        return "ShortcutBackfill{" +
                "siteUri='" + siteUri + '\'' +
                ", shortcutPathQueue=" + shortcutPathQueue +
                '}';
    }

    public void recordShortcutEventPending(ShortcutBackfillEventWrapper shortcutBackfillEventWrapper) {
        if (shortcutBackfillEventWrapper == null) {
            return;
        }
        // Events for other sites are ignored; the path key is expected to have a lineage
        // checkpoint from bootstrap.
        if (Objects.equals(siteUri, shortcutBackfillEventWrapper.getSiteUri())) {
            LineageCheckpoint lineageCheckpoint = lineageCheckpoints.get(shortcutBackfillEventWrapper.getPathKey());
            lineageCheckpoint.getOutstandingIngestionRequestCount().incrementAndGet();
        }
    }

    public void recordShortcutEventCompleted(ShortcutBackfillEventWrapper shortcutBackfillEventWrapper, IngestionStatus ingestionStatus) {
        if (shortcutBackfillEventWrapper == null) {
            return;
        }
        // Each completion lowers the outstanding count and adds to the success or failure count;
        // any other status only lowers the count. The completion check then finishes the path if
        // its dispatch has already ended.
        if (Objects.equals(siteUri, shortcutBackfillEventWrapper.getSiteUri())) {
            LineageCheckpoint lineageCheckpoint = lineageCheckpoints.get(shortcutBackfillEventWrapper.getPathKey());
            lineageCheckpoint.getOutstandingIngestionRequestCount().decrementAndGet();
            if (IngestionStatus.SUCCESSFUL.equals(ingestionStatus)) {
                lineageCheckpoint.getSuccessfullyIngestedCount().getAndIncrement();
            }
            if (IngestionStatus.FAILED.equals(ingestionStatus)) {
                lineageCheckpoint.getFailedToIngestCount().getAndIncrement();
            }
            checkProcessingComplete(lineageCheckpoint);
        }
    }

    private void checkProcessingComplete(LineageCheckpoint lineageCheckpoint) {
        // A path is processed once its dispatch has ended and nothing is outstanding. When
        // processedCount reaches totalCount, for example on the third of three paths, the site's
        // processing end time is set.
        if (lineageCheckpoint.getOutstandingIngestionRequestCount().get() == 0 && lineageCheckpoint.getDispatchEndTime() != -1) {
            log.info("Backfill Log: Shortcut backfill processing complete for site {} and path {}.", siteUri, lineageCheckpoint.getLineagePath());
            lineageCheckpoint.setProcessingEndTime(System.currentTimeMillis());
            this.lastProcessedLineageConnection = lineageCheckpoint.getLineagePath();
            if (processedCount.incrementAndGet() == totalCount) {
                log.info("Backfill Log: Shortcut backfill processing complete for all the paths for site {}.", siteUri);
                this.processingEndTime = System.currentTimeMillis();
            }
        }
    }

    private void bootstrapState() {
        // With no stored checkpoint, every path gets a fresh lineage checkpoint and joins the
        // queue in list order. Otherwise counters and times come from the checkpoint, and only the
        // paths it lists as remaining are queued, still in the order of shortcutPaths.
        ShortcutBackfillProducerCheckpoint currentValue = factory.getShortcutBackfillCheckpointStorage()
                .getMetadataValue(getMetadataKey())
                .orElse(null);
        if (currentValue == null) {
            log.info("Backfill Log: Bootstrapping shortcut backfill state from scratch for site {}.", siteUri);
            this.startTime = System.currentTimeMillis();
            Map<String, LineageCheckpoint> lineageCheckpoints = new HashMap<>();
            for (PathCollectionDefinition pathCollectionDefinition: shortcutPaths) {
                LineageCheckpoint lineageCheckpoint = new LineageCheckpoint();
                lineageCheckpoint.setLineagePath(pathCollectionDefinition.getKey());
                lineageCheckpoints.put(pathCollectionDefinition.getKey(), lineageCheckpoint);
            }
            this.lineageCheckpoints = lineageCheckpoints;
            shortcutPathQueue = new ConcurrentLinkedQueue<>(shortcutPaths);
        } else {
            log.info("Backfill Log: Bootstrapping shortcut backfill state from checkpoint for site {}. Checkpoint: {}.", siteUri, currentValue);
            this.startTime = currentValue.getStartTime();
            this.dispatchEndTime = currentValue.getDispatchEndTime();
            this.processingEndTime = currentValue.getProcessingEndTime();
            this.dispatchedCount = currentValue.getDispatchedCount();
            this.processedCount = currentValue.getProcessedCount();
            this.totalCount = currentValue.getTotalCount();
            this.lastDispatchedLineageConnection = currentValue.getLastDispatchedLineageConnection();
            this.lastProcessedLineageConnection = currentValue.getLastProcessedLineageConnection();
            List<PathCollectionDefinition> selectedPathDefinitions = new ArrayList<>();
            for (PathCollectionDefinition pathCollectionDefinition: shortcutPaths) {
                if (currentValue.getRemainingLineageConnectionsToDispatch().contains(pathCollectionDefinition.getKey())) {
                    selectedPathDefinitions.add(pathCollectionDefinition);
                }
            }
            shortcutPathQueue = new ConcurrentLinkedQueue<>(selectedPathDefinitions);
            Map<String, LineageCheckpoint> lineageCheckpoints = new HashMap<>();
            for (LineageCheckpoint lc : currentValue.getLineageCheckpoints()) {
                if (lc.getDispatchEndTime() == -1L ) {
                    // The lineage was not fully dispatched, so its outstanding ingestion request count starts over
                    lc.setOutstandingIngestionRequestCount(new AtomicInteger(0));
                }
                lineageCheckpoints.put(lc.getLineagePath(), lc);
            }
            this.lineageCheckpoints = lineageCheckpoints;
        }
    }

    public String getMetadataKey() {
        // A null site uses the bare key; otherwise the key is the base key, a colon and the site
        // URI.
        if (siteUri == null) {
            return METADATA_KEY;
        }
        return METADATA_KEY + ":" + siteUri;
    }

    public Optional<ShortcutBackfillProducerCheckpoint> getCurrentMetadataValue() {
        // Before bootstrap there is no state worth storing. After it, remaining connections are
        // the keys of the current and queued paths, which bootstrapState reads back to rebuild the
        // queue.
        if (!isBootstrapped) {
            return Optional.empty();
        }
        final ShortcutBackfillProducerCheckpoint checkpoint = new ShortcutBackfillProducerCheckpoint();
        checkpoint.setSiteUri(getSiteUri());
        checkpoint.setStartTime(startTime);
        checkpoint.setDispatchEndTime(dispatchEndTime);
        checkpoint.setProcessingEndTime(processingEndTime);
        checkpoint.setDispatchedCount(dispatchedCount);
        checkpoint.setProcessedCount(processedCount);
        checkpoint.setTotalCount(totalCount);
        checkpoint.setLastDispatchedLineageConnection(lastDispatchedLineageConnection);
        checkpoint.setLastProcessedLineageConnection(lastProcessedLineageConnection);
        checkpoint.setRemainingLineageConnectionsToDispatch(getPathDefinitions().stream().map(PathCollectionDefinition::getKey).collect(Collectors.toSet()));
        checkpoint.setLineageCheckpoints(new ArrayList<>(lineageCheckpoints.values()));

        return Optional.of(checkpoint);
    }

    public void reset() {
        // Clears dispatch and processing state and empties the queue and lineage checkpoints.
        // isBootstrapped, dispatchedCount and lastDispatchedLineageConnection keep their values,
        // so a following nextBatch does not reload from storage, finds no path and returns null.
        this.currentPath = null;
        this.currentVertexIterator = Collections.emptyIterator();
        this.startTime = -1L;
        this.dispatchEndTime = -1L;
        this.processingEndTime = -1L;
        this.processedCount = new AtomicInteger(0);
        this.totalCount = 0;
        this.lastProcessedLineageConnection = "";
        this.lineageCheckpoints = new HashMap<>();
        this.shortcutPathQueue = new ConcurrentLinkedQueue<>();
    }
}
