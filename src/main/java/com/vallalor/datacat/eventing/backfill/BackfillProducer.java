/*
 * Produces backfill ingestion events one at a time for one content type. next() restores a stored
 * checkpoint or starts fresh, pages content id pairs from the content event service, and turns
 * each pair into a BACKFILL IngestorEvent carrying its site URI. The completion observer
 * registered in prepare() lowers the outstanding count that next() raises, counting each
 * successful, failed and ignored ingestion. With backfill telemetry enabled, processing is marked
 * complete and the checkpoint persisted once dispatch has ended, the async backfill queue is empty
 * and nothing is outstanding. The shared state manager is told NOT_STARTED, STARTED, COMPLETED or
 * FAILED along the way.
 */
package com.vallalor.datacat.eventing.backfill;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.vallalor.datacat.commons.blocklist.IBlockListHandler;
import com.vallalor.datacat.commons.caching.ISiteCache;
import com.vallalor.datacat.commons.healthcheck.AtomicHealthCounter;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObserverType;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.healthcheck.IHealthCheckHandler;
import com.vallalor.datacat.commons.metadata.BackfillMetadataStorage;
import com.vallalor.datacat.commons.metadata.BackfillProducerCheckpoint;
import com.vallalor.datacat.commons.metadata.ContentIdPair;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.eventing.checkpoint.IMetadataHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.eventing.grcp.client.ContentEventServiceClient;
import com.vallalor.datacat.eventing.ingestion.IngestionCompletionObservers;
import com.vallalor.datacat.eventing.ingestion.IngestionStatus;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.elverel.instrumentation.Instrumentation;

import java.lang.reflect.Type;
import java.time.Duration;
import java.time.Instant;
import java.util.Iterator;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Backfill producer
 * Produces backfill ingestion events for a single content type.
 * It also sets the {@link ContentTypeBackfillState} for the given content type in the
 * {@link ContentTypeBackfillStateManager}
 */
public class BackfillProducer implements IPipelineProducer<IngestorEvent>, IMetadataHandler<BackfillProducerCheckpoint>, IHealthCheckHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(BackfillProducer.class);

    /**
     * Supplies the service name, the paged content id iterator and the total count; the service
     * name also picks the async backfill queue checked for completion.
     */
    final ContentEventServiceClient contentEventServiceClient;
    private final BackfillMetadataStorage backfillMetadataStorage;
    /**
     * Holds the async backfill queue per service name; completion is only considered once that
     * queue is empty.
     */
    private final AsyncBackfillState asyncBackfillState;
    protected final String backfillContentType;
    private final BackfillDependencyHandler backfillDependencyHandler;
    private final EventingPipelineProperties eventingPipelineProperties;
    private final IngestionCompletionObservers ingestionCompletionObservers;
    /**
     * Shared with other producers; this one writes its state under the key built by
     * getContentBackfillStateKey.
     */
    private final ContentTypeBackfillStateManager contentTypeBackfillStateManager;
    private final ISiteCache siteCache;
    private final IBlockListHandler blockListHandler;

    /**
     * Epoch millis set by startFromScratch or restored from a checkpoint; 0 means neither has
     * happened, which getHealthCheckThroughput treats as dormant, and the end times stay -1 until
     * reached.
     */
    private volatile long startTime;
    private volatile long dispatchEndTime;
    private volatile long processingEndTime;

    /**
     * Null until bootstrapped; a ContentInfo with a null iterator means the next call to next()
     * must open a new listing from the service.
     */
    @VisibleForTesting
    private volatile ContentInfo contentInfo = null;

    /**
     * Last pair taken from the iterator, kept as the resume position whose page token reopens the
     * listing; null means nothing is bootstrapped, which also makes getCurrentMetadataValue return
     * empty.
     */
    @VisibleForTesting
    volatile ContentIdPair lastContentIdPair = null;
    /**
     * Dispatch is done when the iterator runs dry; processing is done only later, once the
     * dispatched requests have reported back.
     */
    private volatile boolean backfillDispatchCompleted = false;
    private volatile boolean backfillProcessingCompleted = false;

    /*
     * Set this to true when retrieving the next content id pair fails with a
     * non-retryable error or after the maximum number of retries.
     * Reset by reset().
     */
    private volatile boolean backfillFailed = false;
    /**
     * Raised for each event returned by next() and lowered for each successful, failed or ignored
     * result; reset() swaps in new instances instead of setting them, so these fields are not
     * final.
     */
    private AtomicInteger outstandingIngestionRequestCount = new AtomicInteger(0);
    private AtomicInteger successfullyIngestedCount = new AtomicInteger(0);
    private AtomicInteger failedToIngestCount = new AtomicInteger(0);
    private AtomicInteger ignoredCount = new AtomicInteger(0);
    /**
     * Only throttles the dependencies-not-met log in next().
     */
    private AtomicLong logCounter = new AtomicLong(0);
    /**
     * Consecutive failures to read the listing; cleared each time the iterator yields a pair.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    /**
     * Counts dispatched events between health reports; getHealthCheckThroughput reads and resets
     * it.
     */
    private AtomicHealthCounter healthCounter = new AtomicHealthCounter();

    public BackfillProducer(final ContentEventServiceClient contentEventServiceClient,
                            final BackfillMetadataStorage backfillMetadataStorage,
                            final AsyncBackfillState asyncBackfillState,
                            final String contentType,
                            final BackfillDependencyHandler backfillDependencyHandler,
                            final EventingPipelineProperties eventingPipelineProperties,
                            final IngestionCompletionObservers ingestionCompletionObservers,
                            final ContentTypeBackfillStateManager contentTypeBackfillStateManager,
                            final ISiteCache siteCache,
                            final IBlockListHandler blockListHandler,
                            final HealthCheckObservers healthCheckObservers) {
        this.contentEventServiceClient = contentEventServiceClient;
        this.backfillContentType = contentType;
        this.backfillMetadataStorage = backfillMetadataStorage;
        this.asyncBackfillState = asyncBackfillState;
        this.backfillDependencyHandler = backfillDependencyHandler;
        this.eventingPipelineProperties = eventingPipelineProperties;
        this.ingestionCompletionObservers = ingestionCompletionObservers;
        this.contentTypeBackfillStateManager = contentTypeBackfillStateManager;
        this.siteCache = siteCache;
        this.blockListHandler = blockListHandler;
        // Health registration happens at construction, before prepare() registers the ingestion
        // completion observer.
        healthCheckObservers.addObserver(this, HealthCheckObserverType.LEADER);
    }

    @Override
    public void cleanUp() {
        reset();
    }

    /**
     * Clears progress in memory only: unlike startFromScratch it writes nothing to storage and
     * leaves the start and end times as they were, so the next call to next() bootstraps again
     * from the stored checkpoint.
     */
    public void reset() {
        lastContentIdPair = null;
        contentInfo = null;
        backfillFailed = false;
        backfillDispatchCompleted = false;
        backfillProcessingCompleted = false;
        backfillFailed = false;
        outstandingIngestionRequestCount = new AtomicInteger(0);
        successfullyIngestedCount = new AtomicInteger(0);
        failedToIngestCount = new AtomicInteger(0);
        ignoredCount = new AtomicInteger(0);
    }

    protected ContentTypeBackfillStateKey getContentBackfillStateKey() {
        // The scope is always the empty string here, which the key accepts since it only rejects a
        // null scope.
        return new ContentTypeBackfillStateKey("", backfillContentType);
    }

    @Override
    @Nullable
    public IngestorEvent next() {
        // Once dispatch is done or has failed, next() keeps returning null until reset(),
        // restart() or a restored checkpoint clears the flags.
        if (backfillDispatchCompleted || backfillFailed) {
            return null;
        }

        if (!backfillDependencyHandler.checkDependenciesComplete(backfillContentType)) {
            // getAndIncrement starts at 0, so the first blocked call logs and then every
            // thousandth one, e.g. calls 1, 1001 and 2001.
            if (logCounter.getAndIncrement() % 1000 == 0) {
                LOGGER.info("The dependencies [{}] for {} are not met yet.",
                        backfillDependencyHandler.getDependenciesForEventType(backfillContentType), getMetadataKey());
            }

            // Repeated on each blocked call, so the shared state stays NOT_STARTED while
            // dependencies are pending.
            contentTypeBackfillStateManager.updateState(getContentBackfillStateKey(), ContentTypeBackfillState.NOT_STARTED);
            return null;
        }

        try {
            // A null contentInfo and a null iterator inside it both mean a listing must be opened
            // before a pair can be read.
            Iterator<ContentIdPair> currIterator = contentInfo == null ? null : contentInfo.contentIdIterator;
            if (currIterator == null) {
                LOGGER.info("Backfill Log: Starting backfill for {} for service {}.", getMetadataKey(), contentEventServiceClient.getServiceName());

                // Null only before the first bootstrap or after reset(); restart() and a restored
                // checkpoint set it, so their next call goes straight to opening the listing.
                if (lastContentIdPair == null){
                    bootstrapState();
                    // A restored checkpoint may already be finished or failed, in which case no
                    // listing is opened.
                    if (backfillDispatchCompleted || backfillFailed){
                        return null;
                    }
                }

                // Replaces any restored count with a fresh total from the service.
                contentInfo = getContentInfoFromContentEventService();
                currIterator = contentInfo.contentIdIterator;
            }
            // An exception from hasNext or from the service calls above lands in the catch below
            // and is retried on later calls.
            if (currIterator.hasNext()) {
                // reset retry count to 0 for every successful getNextContentIdPair
                retryCount.set(0);

                ContentIdPair pair = currIterator.next();

                // Recorded before the site and block-list checks, so a skipped pair still advances
                // the resume position.
                lastContentIdPair = pair;
                Instrumentation.meter("backfill." + getMetadataKey());

                String siteUri;
                // Luid-based ids need a site cache lookup to get the site URI; other ids carry the
                // URI inside the content id.
                if (pair.isIdContainsLuids()) {
                    String siteLuid = ScopeHelper.getSiteLuidFromContentIdWithLuids(pair.getContentId());
                    SiteOuterClass.Site site = siteCache.getOrFetchSiteByLuid(siteLuid);
                    // An unknown site skips only this pair, which is not counted as outstanding,
                    // failed or ignored; the next call moves on.
                    if (site == null || Strings.isNullOrEmpty(site.getUri())) {
                        LOGGER.error("Unknown or invalid site by luid {}. Ignoring this event.",siteLuid);
                        return null;
                    }
                    siteUri = site.getUri();
                } else {
                    siteUri = ScopeHelper.getSiteUriFromContentUri(pair.getContentId());
                }

                // Blocked content returns before the outstanding count is raised, so it is never
                // waited on.
                boolean contentBlockedForIngestion = blockListHandler.contains(pair.getContentId());
                if (contentBlockedForIngestion) {
                    LOGGER.info("Skipping ingestion for contentType [{}], contentId [{}], contentBlocked [{}]", getMetadataKey(), pair.getContentId(), contentBlockedForIngestion);
                    return null;
                }

                // Counted only for events actually returned; updateIngestionCompletionCount lowers
                // it when their result arrives.
                int currentOutstandingCount = outstandingIngestionRequestCount.incrementAndGet();

                LOGGER.debug("Backfill Log: Increased outstanding ingestion request count for {} to {}", getMetadataKey(), currentOutstandingCount);

                healthCounter.increment();

                // The site URI set here is what isEventFromThisProducer compares when the metadata
                // key contains a colon.
                return new IngestorEvent(backfillContentType, pair.getContentId(),
                        IngestorEvent.Type.BACKFILL, contentEventServiceClient.getServiceName(),
                        Instant.now(), pair.isIdContainsLuids(), siteUri, null);
            } else {
                // The iterator running dry is the only way dispatch completes; this end time
                // anchors the wait in waitForOutstandingRequests.
                backfillDispatchCompleted = true;
                dispatchEndTime = System.currentTimeMillis();
                Duration duration = Duration.ofMillis(dispatchEndTime - startTime);

                LOGGER.info("Backfill Log: Dispatch for backfill complete for {}. " +
                                "Took {} seconds to ingest {} items successfully. " +
                                "{} items failed to be ingested. {} items ignored to be ingested. " +
                                "There are {} events in the async backfill queue. " +
                                "There are {} outstanding events.",
                        getMetadataKey(), duration.getSeconds(), successfullyIngestedCount.get(), failedToIngestCount.get(), ignoredCount.get(),
                        asyncBackfillState.getAsyncBackfillQueue(contentEventServiceClient.getServiceName()).size(),
                        outstandingIngestionRequestCount.get());
                // COMPLETED is published at dispatch end, before outstanding requests have
                // reported back.
                contentTypeBackfillStateManager.updateState(getContentBackfillStateKey(), ContentTypeBackfillState.COMPLETED);
                // Can finish processing at once if nothing is outstanding and the async queue is
                // already empty.
                isProcessingCompleted();
                return null;
            }
        } catch (Exception e) {
            // A site that could not be found is not retryable.
            boolean isRetryable = ((e.getMessage() == null) ||
                    (!(e.getMessage().contains("Site with id") && e.getMessage().contains("could not be found"))));
            // A missing-site message (both phrases present) fails at once; anything else is
            // retried up to the configured maximum, e.g. with a maximum of 3 the first three
            // consecutive failures are retried and the fourth, with the count at 3, fails the
            // backfill.
            if (isRetryable && (retryCount.get() < eventingPipelineProperties.getGetContentIdsMaxRetry())) {
                retryCount.incrementAndGet();
                LOGGER.warn(String.format("Error while trying to get next contentIdPair for backfill for %s. Will retry next time. Last contentIdPair %s",
                        getMetadataKey(), lastContentIdPair), e);
            } else {
                // Log and exit the backfill loop by setting backfillFailed
                LOGGER.error(String.format("Error while trying to get next contentIdPair for backfill for %s. Max retry reached. Failing backfill. Last contentIdPair %s",
                        getMetadataKey(), lastContentIdPair), e);
                // Only the flag is set here; the state manager shows FAILED only when
                // bootstrapState later restores a failed checkpoint.
                backfillFailed = true;
            }
            // contentInfo is left as it was, so a retry reuses a listing that opened or reopens
            // one that did not.
            return null;
        }
    }

    protected ContentInfo getContentInfoFromContentEventService() {
        // Resumes from the page token of the last pair handed out, so lastContentIdPair must be
        // non-null, which bootstrapping or a restore ensures.
        Iterator<ContentIdPair> contentIdIterator = contentEventServiceClient.getContentIdIterator(backfillContentType, Optional.ofNullable(lastContentIdPair.getPageToken()), null);
        // A separate call, apart from the iterator, for the count stored in checkpoints.
        int totalCount = contentEventServiceClient.getContentTotalCount(backfillContentType,null);
        return new ContentInfo(contentIdIterator, totalCount);
    }

    @Override
    public Type getOutputType() {
        return IngestorEvent.class;
    }

    @Override
    @Nonnull
    public Optional<BackfillProducerCheckpoint> getCurrentMetadataValue() {
        // Empty before any bootstrap; startFromScratch relies on having just set a non-null pair
        // when it calls get() without a check.
        if (lastContentIdPair == null) {
            return Optional.empty();
        } else {
            BackfillProducerCheckpoint checkpoint = new BackfillProducerCheckpoint();
            checkpoint.setContentIdPair(lastContentIdPair);
            checkpoint.setBackfillFailed(backfillFailed);
            checkpoint.setBackfillDispatchComplete(backfillDispatchCompleted);
            checkpoint.setBackfillProcessingComplete(backfillProcessingCompleted);
            checkpoint.setOutstandingIngestionRequestCount(outstandingIngestionRequestCount.get());
            checkpoint.setSuccessfullyIngestedCount(successfullyIngestedCount.get());
            checkpoint.setFailedToIngestCount(failedToIngestCount.get());
            checkpoint.setIgnoredCount(ignoredCount.get());
            // After dispatch the total is fetched again from the service on every call; before
            // that the count from the last listing or restore is used, which is 0 right after
            // startFromScratch.
            checkpoint.setTotalCount(
                    backfillDispatchCompleted ? getContentInfoFromContentEventService().totalCount : contentInfo.totalCount);
            checkpoint.setStartTime(startTime);
            checkpoint.setDispatchEndTime(dispatchEndTime);
            checkpoint.setProcessingEndTime(processingEndTime);
            return Optional.of(checkpoint);
        }
    }

    @Override
    public String getMetadataKey() {
        return backfillContentType;
    }

    @Override
    public void setCurrentMetadataValue(@Nonnull BackfillProducerCheckpoint currentValue) {
        // Restores every progress field but not the retry count or an iterator; the null iterator
        // makes next() reopen the listing from the restored pair's page token.
        lastContentIdPair = currentValue.getContentIdPair();
        // continue  the pagination only as needed
        contentInfo = new ContentInfo(null, currentValue.getTotalCount());
        backfillFailed = currentValue.isBackfillFailed();
        backfillDispatchCompleted = currentValue.isBackfillDispatchComplete();
        backfillProcessingCompleted = currentValue.isBackfillProcessingComplete();
        outstandingIngestionRequestCount.set(currentValue.getOutstandingIngestionRequestCount());
        successfullyIngestedCount.set(currentValue.getSuccessfullyIngestedCount());
        failedToIngestCount.set(currentValue.getFailedToIngestCount());
        ignoredCount.set(currentValue.getIgnoredCount());
        startTime = currentValue.getStartTime();
        dispatchEndTime = currentValue.getDispatchEndTime();
        processingEndTime = currentValue.getProcessingEndTime();
    }

    @Override
    public void clearMetadataValue() {
        reset();
    }

    /**
     * Starts the backfill from scratch at once, in place of the stored checkpoint, so that the next
     * call to next() lists the content again rather than restoring where the last one ended (a
     * checkpoint the metadata updater writes meanwhile is not read back).
     */
    public void restart() {
        // Persists a fresh checkpoint over the stored one before publishing STARTED.
        startFromScratch();
        contentTypeBackfillStateManager.updateState(getContentBackfillStateKey(), ContentTypeBackfillState.STARTED);
    }

    public String getContentType() {
        return backfillContentType;
    }

    private void bootstrapState() {
        LOGGER.info("Backfill Log: Bootstrapping backfill state for {} for service {}", getMetadataKey(), contentEventServiceClient.getServiceName());
        // Read under the content type key, the same key startFromScratch and isProcessingCompleted
        // write to.
        Optional<BackfillProducerCheckpoint> checkpoint = backfillMetadataStorage.getMetadataValue(getMetadataKey());
        if (checkpoint.isPresent()) {
            LOGGER.info("Backfill Log: Found backfill checkpoint: {} for {}, restoring ...", checkpoint.get(), getMetadataKey());
            setCurrentMetadataValue(checkpoint.get());
        } else {
            LOGGER.info("Backfill Log: No backfill checkpoint found for {}, starting from scratch", getMetadataKey());
            startFromScratch();
        }
        // Checked in this order, so a checkpoint marked both dispatched and failed shows
        // COMPLETED.
        if (backfillDispatchCompleted) {
            contentTypeBackfillStateManager.updateState(getContentBackfillStateKey(), ContentTypeBackfillState.COMPLETED);
        } else if (backfillFailed) {
            contentTypeBackfillStateManager.updateState(getContentBackfillStateKey(), ContentTypeBackfillState.FAILED);
        } else {
            contentTypeBackfillStateManager.updateState(getContentBackfillStateKey(), ContentTypeBackfillState.STARTED);
        }
    }

    private void startFromScratch() {
        // initialize last offset key to empty value
        lastContentIdPair = new ContentIdPair(null, null);
        // continue  the pagination only as needed
        contentInfo = new ContentInfo(null, 0);
        backfillFailed = false;
        backfillDispatchCompleted = false;
        backfillProcessingCompleted = false;
        outstandingIngestionRequestCount.set(0);
        successfullyIngestedCount.set(0);
        failedToIngestCount.set(0);
        ignoredCount.set(0);
        // Restarts timing; the -1 end times mark phases not yet reached.
        startTime = System.currentTimeMillis();
        dispatchEndTime = -1L;
        processingEndTime = -1L;
        // Written at once so a later bootstrap finds this fresh checkpoint instead of older
        // progress.
        backfillMetadataStorage.updateMetadataValue(getMetadataKey(), getCurrentMetadataValue().get());
    }

    public boolean isBackfillFailed() {
        return backfillFailed;
    }

    public boolean isBackfillCompleted() {
        // Wait for the ingestion requests to complete before checking if the metadata is ready to be stored
        if (backfillDispatchCompleted && (asyncBackfillState.getAsyncBackfillQueue(contentEventServiceClient.getServiceName()).isEmpty())) {
            // True from waitForOutstandingRequests means keep waiting, e.g. with a 60 s maximum, 2
            // requests outstanding and dispatch ended 30 s ago this returns false; from 60 s on it
            // returns true even with requests still outstanding.
            if (!waitForOutstandingRequests()) {
                isProcessingCompleted();
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean waitForOutstandingRequests() {
        if (outstandingIngestionRequestCount.get() == 0) {
            return false;
        }
        // Measured from dispatch end, not from the last completion, so results arriving late do
        // not extend the wait.
        long millisSinceLastEvent = System.currentTimeMillis() - dispatchEndTime;
        if (millisSinceLastEvent >= eventingPipelineProperties.getContentBackfillOutstandingEventsMaxWait().toMillis()) {
            LOGGER.warn("Backfill Log: Ignoring any outstanding request for {} to ensure backfill makes timely progress.", getMetadataKey());
            return false;
        } else {
            return true;
        }
    }

    @VisibleForTesting
    class ContentInfo {
        /**
         * Null until a listing is opened from the service.
         */
        private @Nullable Iterator<ContentIdPair> contentIdIterator;
        /**
         * Total reported by the service, or the count restored from a checkpoint.
         */
        private int totalCount;

        ContentInfo(@Nullable Iterator<ContentIdPair> contentIdIterator, int totalCount) {
            this.contentIdIterator = contentIdIterator;
            this.totalCount = totalCount;
        }
    }

    @Override
    public void prepare() {
        // The observer name joins the class name and metadata key, giving one observer per content
        // type.
        ingestionCompletionObservers.addObserver(BackfillProducer.class.getName()+"-"+getMetadataKey(), this::updateIngestionCompletionCount);
    }

    @VisibleForTesting
    void updateIngestionCompletionCount(ProviderEvent providerEvent, IngestionStatus ingestionStatus) {
        // Events without an ingestor event cannot be attributed and are dropped.
        if (providerEvent == null || providerEvent.getIngestorEvent() == null) {
            return;
        }

        IngestorEvent ingestorEvent = providerEvent.getIngestorEvent();
        // Only backfill events for this producer's content type, or content type and site when the
        // key has a colon, are counted.
        if (IngestorEvent.Type.BACKFILL.equals(ingestorEvent.getType()) && isEventFromThisProducer(ingestorEvent)) {
            boolean ingestionCompleted = true;
            if (IngestionStatus.SUCCESSFUL.equals(ingestionStatus)) {
                successfullyIngestedCount.getAndIncrement();
            } else if (IngestionStatus.FAILED.equals(ingestionStatus)) {
                failedToIngestCount.getAndIncrement();
            } else if (IngestionStatus.IGNORED.equals(ingestionStatus)) {
                ignoredCount.getAndIncrement();
            } else {
                // Any other status leaves the outstanding count unchanged, so that request is
                // still waited on.
                ingestionCompleted = false;
            }

            if (ingestionCompleted) {
                int currentOutstandingCount = outstandingIngestionRequestCount.decrementAndGet();

                LOGGER.debug("Backfill Log: Decreased outstanding ingestion request count for {} to {}", getMetadataKey(), currentOutstandingCount);
            }

            // Runs for every counted result so the last one to arrive can finish processing.
            isProcessingCompleted();
        }
    }

    /**
     * Marks backfill processing as complete and persists the checkpoint once dispatch is done, the async
     * backfill queue is empty and no ingestion requests are outstanding. Only active when backfill telemetry
     * is enabled.
     */
    private void isProcessingCompleted() {
        // Short-circuit - Only tracked when backfill telemetry is enabled
        if (!eventingPipelineProperties.isBackfillTelemetryEnabled()) {
            // Without telemetry processing is never marked complete, and
            // stopPersistingMetadataValue returns false as well.
            return;
        }

        // Already completed, return
        if (backfillProcessingCompleted) {
            return;
        }

        // Wait for the ingestion requests to complete before checking if the metadata is ready to be stored
        if (backfillDispatchCompleted
                && (asyncBackfillState.getAsyncBackfillQueue(contentEventServiceClient.getServiceName()).isEmpty())
                && (outstandingIngestionRequestCount.get() == 0)) {
            // All three conditions must hold; a wait that timed out with requests still
            // outstanding does not finish processing here.
            processingEndTime = System.currentTimeMillis();
            backfillProcessingCompleted = true;
            // Persisted directly here; once both flags are set stopPersistingMetadataValue returns
            // true for this state.
            BackfillProducerCheckpoint checkpoint = getCurrentMetadataValue().get();
            LOGGER.info("Updating persisted metadata value to [{}] for {}.", checkpoint, getFriendlyName());
            backfillMetadataStorage.updateMetadataValue(getMetadataKey(), checkpoint);
        }
    }

    private boolean isEventFromThisProducer(IngestorEvent ingestorEvent) {
        String metadataKey = getMetadataKey();
        // A key with a colon is matched as contentType:siteUri, e.g. key "a:b" matches an event
        // with content type a and site URI b; otherwise only the content type must match.
        if (metadataKey.contains(":")) {
            return metadataKey.equals(ingestorEvent.getContentType() + ":" + ingestorEvent.getSiteUri());
        } else {
            return getContentType().equals(ingestorEvent.getContentType());
        }
    }

    @Override
    public boolean stopPersistingMetadataValue(BackfillProducerCheckpoint value) {
        // Short-circuit - Not persisting the metadata value
        if (!eventingPipelineProperties.isBackfillTelemetryEnabled()) {
            return false;
        }

        // With no value given, the producer's own flags decide.
        if (value == null) {
            return backfillFailed || (backfillDispatchCompleted && backfillProcessingCompleted);
        }
        // Failure alone stops persisting; success needs both dispatch and processing complete.
        return value.isBackfillFailed() || (value.isBackfillDispatchComplete() && value.isBackfillProcessingComplete());
    }

    @Override
    public String getHealthCheckId() {
        return this.getClass().getSimpleName() + "_" + backfillContentType;
    }

    @Override
    public int getHealthCheckThroughput() {
        // Reading resets the counter, so each report covers only the events since the previous
        // one.
        AtomicHealthCounter.Report report = healthCounter.getReportAndResetCounter();
        int throughput = (int) report.counter;
        // The configured dormant throughput is reported before any start, after failure, or after
        // dispatch has ended with no events in this window.
        if (startTime == 0 ||
                (backfillDispatchCompleted && throughput == 0) ||
                backfillFailed) {
            throughput = eventingPipelineProperties.getCommonConfiguration().getHealthCheckDormantThroughput();
        }
        LOGGER.info("Reporting health check throughput of {} for producer {} and metadata key {} since last {} ms.",
                throughput, this.getClass().getSimpleName(), getMetadataKey(), report.durationMillis);
        return throughput;
    }

    @Override
    public boolean healthCheckOptOut() {
        // A producer still dispatching stays in the health check; finished dispatch or failure
        // opts it out.
        if (!backfillDispatchCompleted && !backfillFailed) {
            return false;
        }
        LOGGER.info("Opting out of health check. Producer: {}. Metadata key: {}.", this.getClass().getSimpleName(), getMetadataKey());
        return true;
    }
}
