package com.vallalor.datacat.eventing.events;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.Timestamp;
import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.blocklist.IBlockListHandler;
import com.vallalor.datacat.commons.events.EventMetadataStorage;
import com.vallalor.datacat.commons.events.EventProducerCheckpoint;
import com.vallalor.datacat.commons.healthcheck.AtomicHealthCounter;
import com.vallalor.datacat.commons.healthcheck.AtomicHealthCounter.Report;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObserverType;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.healthcheck.IHealthCheckHandler;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.eventing.availability.IIngestionAvailabilityChecker;
import com.vallalor.datacat.eventing.backfill.AsyncBackfillState;
import com.vallalor.datacat.eventing.backfill.ContentTypeBackfillState;
import com.vallalor.datacat.eventing.backfill.ContentTypeBackfillStateKey;
import com.vallalor.datacat.eventing.backfill.ContentTypeBackfillStateManager;
import com.vallalor.datacat.eventing.backfill.IBackfillGranularityExtractor;
import com.vallalor.datacat.eventing.checkpoint.IMetadataHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.grcp.client.ContentEventServiceClient;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.datacat.eventstream.v1.ContentEventService;
import com.vallalor.datacat.eventstream.v1.ContentEventService.Event;
import com.elverel.instrumentation.Instrumentation;

import io.grpc.StatusRuntimeException;

import java.lang.reflect.Type;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Event Producer pipeline stage.  Responsible for retrieving events from the Event Store using gRPC.
 *
 * It interacts with the Event Store using gRPC with a content type being provided to it.  Each batch of events is
 * cached locally and handed out one at a time as IngestorEvents.  The id of the last handed out event is the current
 * position used for recovery.
 */
public class EventProducer
        implements IPipelineProducer<IngestorEvent>, IMetadataHandler<EventProducerCheckpoint>, IHealthCheckHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(EventProducer.class);
    
    private final ContentEventServiceClient contentEventServiceClient;
    private final EventMetadataStorage eventMetadataStorage;
    private final String eventContentType;
    private final AsyncBackfillState asyncBackfillState;
    private final IIngestionAvailabilityChecker ingestionAvailabilityChecker;
    private final ScopeHelper scopeHelper;
    private final EventingPipelineProperties eventingPipelineProperties;
    private final ContentTypeBackfillStateManager contentTypeBackfillStateManager;
    private final IBackfillGranularityExtractor backfillGranularityExtractor;
    private final IBlockListHandler blockListHandler;
    private final LeaderAwareExecutor leaderAwareExecutor;

    private Timestamp eventStartTime;
    
    /**
     * Replaced from other threads (next() swaps in each batch, cleanUp() empties it), so it is
     * volatile; events are handed out from it one at a time.
     */
    private volatile Iterator<Event> eventIterator = Collections.emptyIterator();
    /**
     * Null means the position is unknown: the next reload() bootstraps it and
     * getCurrentMetadataValue() returns empty.
     */
    private volatile Long lastEventId = null;

    private AtomicHealthCounter healthCounter = new AtomicHealthCounter();
    /**
     * Filled by the background reload() and taken over by next(), which then puts a fresh list
     * here.
     */
    private List<Event> eventsCache = Collections.synchronizedList( new ArrayList<>() );
    /**
     * Starts true so the first reload() fetches. It is cleared only after a non-empty batch is
     * stored and set again once that batch is used up.
     */
    private final AtomicBoolean reload = new AtomicBoolean( true );
    /**
     * Lets at most one reload run at a time for this producer.
     */
    private Future<?> reloadFuture;
    /**
     * Null until the first empty response or gRPC error. It is replaced only when the failure type
     * changes, so repeated failures of one type keep counting up.
     */
    private EventProducerBackoffStrategy backoffStrategy;

    public EventProducer(ContentEventServiceClient contentEventServiceClient,
                         EventMetadataStorage eventMetadataStorage,
                         String eventContentType,
                         AsyncBackfillState asyncBackfillState,
                         IIngestionAvailabilityChecker ingestionAvailabilityChecker,
                         ScopeHelper scopeHelper,
                         EventingPipelineProperties eventingPipelineProperties,
                         ContentTypeBackfillStateManager contentTypeBackfillStateManager,
                         IBackfillGranularityExtractor backfillGranularityExtractor,
                         IBlockListHandler blockListHandler,
                         final HealthCheckObservers healthCheckObservers,
                         final LeaderAwareExecutor leaderAwareExecutor) {
        this.contentEventServiceClient = contentEventServiceClient;
        this.eventMetadataStorage = eventMetadataStorage;
        this.eventContentType = eventContentType;
        this.asyncBackfillState = asyncBackfillState;
        // Whole seconds of construction time; used to find the current event when storage holds no
        // checkpoint.
        this.eventStartTime = Timestamp.newBuilder().setSeconds( Instant.now().getEpochSecond() ).build();
        this.ingestionAvailabilityChecker = ingestionAvailabilityChecker;
        this.scopeHelper = scopeHelper;
        this.eventingPipelineProperties = eventingPipelineProperties;
        this.contentTypeBackfillStateManager = contentTypeBackfillStateManager;
        this.backfillGranularityExtractor = backfillGranularityExtractor;
        this.blockListHandler = blockListHandler;
        healthCheckObservers.addObserver( this, HealthCheckObserverType.LEADER );
        this.leaderAwareExecutor = leaderAwareExecutor;
    }

    /**
     * Reload the event list from the Event Store when a reload has been requested.
     *
     * The newly fetched batch of events is sorted by event id and deduplicated.
     */
    @VisibleForTesting
    void reload() {
        // next() submits a reload every time its iterator runs dry, so this flag stops a refetch
        // while a loaded batch is still unconsumed.
        if (reload.get()) {
            try {
                // if the backoff strategy says so, do not request more events on this run.
                // this prevents excessive attempts due to repeated empty responses or exceptions.
                if ( backoffStrategy != null && backoffStrategy.shouldSkipReload() ) {
                    // A skipped run still counts, so the count moves on toward the next run that
                    // is allowed to request.
                    backoffStrategy.recordAttempt();
                    return;
                }
                // Bootstrap lastEventId from storage or from the current event if it is not known yet.
                if ( lastEventId == null ) {
                    // Leaves lastEventId null on failure, so the next run bootstraps again.
                    boolean eventsAvailable = bootstrapLastEventId();

                    // If we couldn't find any events, then don't bother proceeding.
                    if ( !eventsAvailable ) {
                        // Don't change the reload state here, as we want to try again on the next run.
                        return;
                    }
                }

                // Get the next batch of events from the Event Store.
                ContentEventService.ListEventsResponse eventResponse =
                    contentEventServiceClient.getEvents( eventContentType,
                                                         lastEventId,
                                                         eventingPipelineProperties.getListEventsPageSize() );

                // Don't change the reload state here as we want to attempt reload again.
                if ( eventResponse == null || eventResponse.getEventsCount() == 0 ) {
                    // back off so the event store is not polled too often while there are no new events.
                    if(backoffStrategy == null || !EventProducerBackoffStrategy.Type.EMPTY_RESPONSE.equals( backoffStrategy.getType() )){
                        // Switching from the gRPC-error type to this one starts a new count at
                        // zero.
                        backoffStrategy = new EventProducerBackoffStrategy( eventingPipelineProperties.getMaxEmptyResponseSkipFactor(), 
                                                                            EventProducerBackoffStrategy.Type.EMPTY_RESPONSE, eventContentType);
                    }
                    backoffStrategy.recordAttempt();
                    return;
                }

                // Deduplicate and sort the batch by the event ID.
                List<Event> dedupedEvents = EventDedupingUtils.dedupeEventsInIdOrder( eventResponse.getEventsList() );
                // Cleared only here, so an empty response, a skipped run or an exception all leave
                // the reload pending. It is cleared before the batch is stored, so a request made
                // by next() after taking this batch is not lost.
                reload.compareAndSet( true, false );
                eventsCache = dedupedEvents;
            } catch (StatusRuntimeException e) {
                // back off so the event store is not overwhelmed while gRPC calls keep failing.
                if(backoffStrategy == null || !EventProducerBackoffStrategy.Type.GRPC_ERROR.equals( backoffStrategy.getType() )){
                    backoffStrategy = new EventProducerBackoffStrategy( eventingPipelineProperties.getMaxGrpcErrorSkipFactor(), 
                                                                        EventProducerBackoffStrategy.Type.GRPC_ERROR, eventContentType);
                }
                backoffStrategy.recordAttempt();
                // Rethrown after recording, so the failure surfaces through reloadFuture while the
                // reload flag stays set.
                throw e;
            }
        }
    }

    @Override
    public void prepare() {
        // Create the batch/cache and trigger a load
        eventsCache = Collections.synchronizedList( new ArrayList<>() );
        reload.set(true);
    }

    @Override
    public void cleanUp() {
        // Clear the internal state to prepare for the shutdown, allowing the cache to be cleared.
        eventIterator = Collections.emptyIterator();
        // A null position makes the next reload() bootstrap again, from storage or from the
        // refreshed start time below.
        lastEventId = null;
        eventStartTime = Timestamp.newBuilder().setSeconds( Instant.now().getEpochSecond() ).build();
        if ( reloadFuture != null ) {
            // Interrupts a running reload so it does not fill the cache after cleanup.
            reloadFuture.cancel( true );
        }
    }

    @Override
    public IngestorEvent next() {
        // When the current iterator is exhausted, switch to the cached batch loaded by the last reload.
        if ( ! eventIterator.hasNext() ) {
            // start a reload in the background if none is running; it is not awaited here.
            if ( reloadFuture == null || reloadFuture.isDone() ) {
                // The reload runs asynchronously, so this call cannot use its result. The first
                // call on an empty cache returns null, and a later call picks up the loaded batch.
                reloadFuture = leaderAwareExecutor.submit(this::reload);
            }
            // nothing loaded yet, so there is no event to hand out.
            if ( eventsCache == null || eventsCache.isEmpty() ) {
                LOGGER.debug( "No events retrieved from cache for provider {}", eventContentType );
                return null;
            }
            // The loaded list becomes the iterator's source and a new list replaces it, so a
            // following reload never writes into the list being iterated.
            eventIterator = eventsCache.iterator();
            eventsCache = Collections.synchronizedList( new ArrayList<>() );
        }

        // Get the next event from the cache, skipping events that are filtered out.
        // Note that skipped events also advance lastEventId.
        Event nextEvent = getNextEventWithSiteAndBackfillCheck();
        // Null when every remaining event in the batch was filtered out; lastEventId has already
        // moved past them.
        if ( null == nextEvent ) {
            return null;
        }
        // Save the identifier of this event as the new last event identifier. This is used to
        // mark the location for the next run to pick up from.
        lastEventId = nextEvent.getEventId();

        // Trigger reload here if events cache is most likely small instead of the beginning on the next iteration
        if ( ! eventIterator.hasNext() ) {
            // Requests the reload as soon as the last event of the batch is handed out, so the
            // next call's background reload actually fetches instead of returning at once.
            reload.compareAndSet( false, true );
        }

        // Otherwise, deal with the normal, recognized and supported events.
        IngestorEvent.Type metaInfoEventType;
        // CREATE and UPDATE both become UPDATE events.
        switch ( nextEvent.getEventType() ) {
            case CREATE:
            case UPDATE:
                metaInfoEventType = IngestorEvent.Type.UPDATE;
                break;
            case DELETE:
                metaInfoEventType = IngestorEvent.Type.DELETE;
                break;
            case DIRTY:
                metaInfoEventType = IngestorEvent.Type.DIRTY;
                break;
            case REFRESH_FAILED:
                LOGGER.info( "Refresh failed (type: {}, id: {}), removing from AsyncBackfillState and ignoring this event.", 
                        nextEvent.getContentType(), nextEvent.getContentId() );
                ProviderEventIdentifier providerEventIdentifier = new ProviderEventIdentifier( contentEventServiceClient.getServiceName(), 
                        nextEvent.getContentType(), nextEvent.getContentId() );
                // The event is consumed, so lastEventId has already moved past it, but nothing is
                // emitted.
                asyncBackfillState.remove( providerEventIdentifier, contentEventServiceClient.getServiceName() );
                return null;
            default:
                LOGGER.warn( "Received unknown event type {}, ignoring this event.", nextEvent.getEventType() );
                return null;
        }

        //Adding instrumentation to measure the throughput of events.
        //Adding this only here since we don't want to measure empty events nor events that are skipped.
        Instrumentation.meter( "microservice.datacat.EventProducer.next." + getMetadataKey() );
        // using healthCounter to report the throughput in healthcheck logs
        healthCounter.increment();

        // Keeps the event's create time to nanosecond precision.
        return new IngestorEvent( nextEvent.getContentType(), nextEvent.getContentId(), metaInfoEventType,
            contentEventServiceClient.getServiceName(), Instant.ofEpochSecond( nextEvent.getCreateTime().getSeconds(),
              nextEvent.getCreateTime().getNanos() ) );
    }

    @Override
    public Type getOutputType() {
        return IngestorEvent.class;
    }

    /**
     * Returns false when there is no usable checkpoint and the store has no current event;
     * lastEventId is then still null.
     */
    private boolean bootstrapLastEventId() {
        // Get the checkpoint of the last processed event from storage
        Optional<EventProducerCheckpoint> lastCheckpoint = eventMetadataStorage.getMetadataValue( getMetadataKey() );

        // Restore the last event ID to either the last committed position from storage, or the current timestamp if
        // nothing is in storage.
        if ( !lastCheckpoint.isPresent() || lastCheckpoint.get().getLastProcessedEventId() == null ) {
            Optional<Event> newEvent = contentEventServiceClient.getCurrentEvent( eventContentType, eventStartTime );
            if ( !newEvent.isPresent() ) {
                LOGGER.info( "No event found for {}", getFriendlyName() );
                return false;
            }
            // The position is set one below the current event, e.g. current event 500 gives
            // lastEventId 499.
            lastEventId = newEvent.get().getEventId() - 1L;
            LOGGER.info( "{} bootstrapped event id from current timestamp with value {}",
                         getFriendlyName(),
                         lastEventId );
            // Persists the new position right away, so a restart resumes from it rather than from
            // a later start time.
            eventMetadataStorage.updateMetadataValue( getMetadataKey(), getCurrentMetadataValue().get() );
        } else {
            lastEventId = lastCheckpoint.get().getLastProcessedEventId();
            LOGGER.info( "{} bootstrapped event id from storage with value {}", getFriendlyName(), lastEventId );
        }

        return true;
    }

    // IMetadataHandler methods

    @Override
    public String getMetadataKey() {
        return eventContentType;
    }

    @Override
    public Optional<EventProducerCheckpoint> getCurrentMetadataValue() {
        if ( lastEventId == null ) {
            return Optional.empty();
        }
        
        EventProducerCheckpoint.EventProducerCheckpointBuilder build = EventProducerCheckpoint.builder()
                .lastProcessedEventId( lastEventId );
        
        // Makes a remote call every time the checkpoint value is read.
        Optional<Event> latestEvent = contentEventServiceClient.getLatestEvent( eventContentType, lastEventId );
        
        if ( latestEvent.isPresent() ) {
            // Number of events between the position and the newest event, e.g. latest 1200 and
            // last 1000 give 200. It is left unset when no latest event is returned.
            long queueSize = latestEvent.get().getEventId() - lastEventId;
            build.queueSize( queueSize );
        }

        return Optional.of( build.build() );
    }

    @Override
    public void setCurrentMetadataValue( EventProducerCheckpoint currentValue ) {
        // A checkpoint without an id sets the position to null, which forces a bootstrap on the
        // next reload.
        lastEventId = currentValue.getLastProcessedEventId();
    }

    @Override
    public void clearMetadataValue() {
        // Forces the next reload to bootstrap the position again.
        lastEventId = null;
    }

    /**
     * get the next event that is not filtered out by site availability, backfill or block list
     * @return the next event or null.
     */
    private Event getNextEventWithSiteAndBackfillCheck() {
        //eventhough the event iterator has been checked in next(), 
        //it can be replaced with an empty one asynchronously. 
        if( !eventIterator.hasNext() ){
            // Covers the iterator being emptied by cleanUp() after next() checked it.
            return null;
        }
        while(eventIterator.hasNext()){
            Event nextEvent = eventIterator.next();
            String contentUri = nextEvent.getContentId();
            String siteUri = ScopeHelper.getSiteUriFromContentUri(contentUri);
            boolean siteDisabledForIngestion = isSiteDisabledForIngestion( siteUri, eventingPipelineProperties,
                                                                           ingestionAvailabilityChecker, scopeHelper );
            boolean swallowEvent = canSwallowEvent( siteUri, eventContentType, eventingPipelineProperties,
                                                    contentTypeBackfillStateManager, backfillGranularityExtractor );
            boolean contentBlockedForIngestion = blockListHandler.contains( contentUri );
            // An event is returned only when no filter applies; any single filter skips it.
            if ( !( siteDisabledForIngestion || swallowEvent || contentBlockedForIngestion ) ) {
                return nextEvent;
            }
            LOGGER.info( "Skipping ingestion for contentType [{}], contentId [{}], siteDisabled [{}], swallowEvent [{}], contentBlocked [{}]",
                    eventContentType, contentUri, siteDisabledForIngestion, swallowEvent, contentBlockedForIngestion );
            //skipped events still advance lastEventId so they are not fetched again. 
            lastEventId = nextEvent.getEventId();
        }
        //the current set of events has been scanned completely without 
        //returning any event. we should reload since more events may be pending. 
        reload.compareAndSet(false, true);
        return null;
    }

    /**
     * @return true if events for disabled sites are filtered and ingestion is not enabled for the site's scope,
     * false otherwise
     */
    public static boolean isSiteDisabledForIngestion( String siteUri,
                                                      EventingPipelineProperties eventingPipelineProperties,
                                                      IIngestionAvailabilityChecker ingestionAvailabilityChecker,
                                                      ScopeHelper scopeHelper ) {
        // Short-circuits, so the availability checker is consulted only when the filtering
        // property is on.
        return eventingPipelineProperties.isFilterEventsForDisabledSites()
                && !ingestionAvailabilityChecker.ingestionEnabledForSite(scopeHelper.getScopeFromSite(siteUri));
    }

    /**
     * Skip processing an event if swallowing events during backfill is enabled and the backfill state for the
     * granularity of the site and the content type is NOT_STARTED.
     *
     * @param siteUri 
     * @param contentType
     * @param eventingPipelineProperties
     * @param contentTypeBackfillStateManager
     * @param backfillScopeExtractor
     * @return   true if swallowing is enabled and the backfill state is NOT_STARTED
     */
    public static boolean canSwallowEvent( String siteUri,
                                           String contentType,
                                           EventingPipelineProperties eventingPipelineProperties,
                                           ContentTypeBackfillStateManager contentTypeBackfillStateManager,
                                           IBackfillGranularityExtractor backfillScopeExtractor ) {
        if ( eventingPipelineProperties.isSwallowEventsDuringBackfill() ) {
            ContentTypeBackfillStateKey
                            backfillKey =
                            new ContentTypeBackfillStateKey( backfillScopeExtractor.getBackfillGranularity( siteUri ), contentType );

            // Only NOT_STARTED swallows events; every other backfill state lets them through.
            if ( contentTypeBackfillStateManager.getState( backfillKey ) == ContentTypeBackfillState.NOT_STARTED ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getHealthCheckId() {
        // One health check id per content type, since each producer serves a single type.
        return this.getClass().getSimpleName() + "_" + eventContentType;
    }

    @Override
    public int getHealthCheckThroughput() {
        Report report = healthCounter.getReportAndResetCounter();
        int throughput = ( int ) report.counter;
        if ( ! eventIterator.hasNext() && throughput == 0 ) {
            // An idle producer with nothing pending reports the configured dormant value instead
            // of zero.
            throughput = eventingPipelineProperties.getCommonConfiguration().getHealthCheckDormantThroughput();
        }
        LOGGER.info( "Reporting health check throughput of {} for producer {} and metadata key {} since last {} ms.", throughput,
                     this.getClass().getSimpleName(), getMetadataKey(), report.durationMillis );
        return throughput;
    }
}
