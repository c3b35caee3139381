package com.vallalor.datacat.eventing.events;

import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.eventing.backfill.AsyncBackfillState;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.ingestion.IngestionState;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass;

import java.time.Duration;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Abstraction for ProviderEventQueueStore which takes care of per graphlet synchronization,
 * error tolerance and various other required actions on the queue.
 */
@Component
public class EventAttemptQueue {

  private static final Logger LOGGER = LoggerFactory.getLogger(EventAttemptQueue.class);

  private final int maxAttempts;
  private final Duration retryDelayFactor;
  private final Duration inFlightQueueDelay;

  private final ProviderEventQueueStore providerEventQueueStore;
  private final AsyncBackfillState asyncBackfillState;
  private final IngestionState ingestionState;
  private final ScopeHelper scopeHelper;

  @Autowired
  public EventAttemptQueue(
      ProviderEventQueueStore providerEventQueueStore,
      EventingPipelineProperties eventingPipelineProperties,
      AsyncBackfillState asyncBackfillState,
      IngestionState ingestionState,
      ScopeHelper scopeHelper) {

    this.maxAttempts = eventingPipelineProperties.getErrorQueueMaxAttempts();
    this.retryDelayFactor = eventingPipelineProperties.getErrorQueueDelay();
    this.inFlightQueueDelay = eventingPipelineProperties.getInFlightQueueDelay();
    this.providerEventQueueStore = providerEventQueueStore;
    this.asyncBackfillState = asyncBackfillState;
    this.ingestionState = ingestionState;
    this.scopeHelper = scopeHelper;
  }

  /**
   * Captures a new attempt to ingest an event to the Ingestor
   *
   * @param providerEvent
   * @return true if the attempt was recorded, false if the event is waiting or was dropped
   */
  public boolean recordIngestorEventAttempt(ProviderEvent providerEvent) {
    // The in-flight check runs before the attempt check, so an event that only has to wait is
    // neither counted nor dropped. The graphlet is marked in flight only after both checks pass.
    if (waitIfInflight(providerEvent)) {
      return false; // Don't process the event if another is in flight for the same graphlet
    }

    // The attempt count is read from the store. With maxAttempts 3, counts 0, 1 and 2 go ahead and
    // count 3 drops the event.
    if (dropOnExceededAllAttempts(providerEvent, getAttemptCount(providerEvent))) {
      return false;
    }

    // The graphlet is marked before the event is recorded. Any later event for the same graphlet
    // goes to the waiting state until this mark is removed.
    addInFlightGraphlet(providerEvent);
    providerEventQueueStore.record(providerEvent);
    asyncBackfillState.preIngestionProcess(providerEvent);

    return true;
  }

  /**
   * Queues the ProviderEvent on failure
   *
   * @param providerEvent
   * @param delayJitter
   * @return true if the event was queued, false if it was dropped after all attempts
   */
  public boolean queueIngestorEvent(
      ProviderEvent providerEvent, Long delayJitter, int attemptCount) {

    if (dropOnExceededAllAttempts(providerEvent, attemptCount)) {
      return false;
    }

    // The in-flight mark is released only after the retry is stored, so the graphlet stays blocked
    // until then.
    providerEventQueueStore.queue(providerEvent, retryDelayFactor, delayJitter);
    removeInFlightGraphlet(providerEvent);

    return true;
  }

  /**
   * Dequeues a ProviderEvent on completion
   *
   * @param providerEvent
   * @param ingestNormalEventResponse
   */
  public void ingestionCompleted(
      ProviderEvent providerEvent,
      ProviderEventIngestorOuterClass.IngestEventResponse ingestNormalEventResponse) {
    providerEventQueueStore.processingCompleted(providerEvent);
    asyncBackfillState.postIngestionProcess(ingestNormalEventResponse, providerEvent);
    // The in-flight mark is removed last, after the store and backfill state are updated.
    removeInFlightGraphlet(providerEvent);
  }

  /**
   * Completes processing of a skipped ingestion; the in-flight graphlet is left in place
   *
   * @param providerEvent
   * @param ingestNormalEventResponse
   */
  public void ingestionSkipped(
      ProviderEvent providerEvent,
      ProviderEventIngestorOuterClass.IngestEventResponse ingestNormalEventResponse) {
    providerEventQueueStore.processingCompleted(providerEvent);
    asyncBackfillState.postIngestionProcess(ingestNormalEventResponse, providerEvent);
  }

  /**
   * Drops the ProviderEvent and the related ingestor event as the event is to be ignored
   *
   * @param providerEvent
   */
  public void ingestionIgnored(ProviderEvent providerEvent) {
    dropIngestorEvent(providerEvent);
  }

  /**
   * Returns the ingestor event of the next ProviderEvent from the queue if any
   */
  public Optional<IngestorEvent> getNext() {
    Optional<ProviderEvent> providerEventOptional = providerEventQueueStore.getNext();

    if (providerEventOptional.isPresent()) {
      LOGGER.info("Got queued provider event from error queue {}", providerEventOptional.get());
      return Optional.of(providerEventOptional.get().getIngestorEvent());
    }

    return Optional.empty();
  }

  /**
   * Returns true if the event is present in the queue
   *
   * @param providerEvent
   */
  public boolean isEventInQueue(ProviderEvent providerEvent) {
    return providerEventQueueStore.isEventInQueue(providerEvent);
  }

  public int getAttemptCount(ProviderEvent providerEvent) {
    return providerEventQueueStore.getAttemptCount(providerEvent);
  }

  private boolean dropOnExceededAllAttempts(ProviderEvent providerEvent, int attemptCount) {
    // The limit is inclusive: an attempt count equal to maxAttempts already drops the event.
    if (attemptCount >= maxAttempts) {
      // Drop the provider event after error'ing out on all attempts
      LOGGER.warn("Dropping the provider event after erroring out on all attempts: {}", providerEvent);
      dropIngestorEvent(providerEvent);
      LOGGER.warn("Event flagged for removal on exceeding all attempts: {}", providerEvent);
      return true;
    }

    return false;
  }

  private void dropIngestorEvent(ProviderEvent providerEvent) {
    // This is also used for ignored events, whatever their attempt count. It clears the queue
    // entry, backfill state and in-flight mark, then flags the event for removal.
    providerEventQueueStore.dropFromQueue(providerEvent);
    asyncBackfillState.remove(
        providerEvent.getIdentifier(), providerEvent.getIngestorEvent().getEventProvider());
    removeInFlightGraphlet(providerEvent);
    providerEvent.flagForRemoval();
  }

  private boolean waitIfInflight(ProviderEvent providerEvent) {
    GraphletIdentifier graphletIdentifier = getGraphletIdentifier(providerEvent);

    if (ingestionState.isGraphletInFlight(graphletIdentifier)) {
      LOGGER.info(
          "Putting {} in waiting state since another event for same graphlet is in flight",
          providerEvent);
      // A waiting event is delayed by inFlightQueueDelay rather than the retry delay.
      providerEventQueueStore.putEventInWaitingState(providerEvent, inFlightQueueDelay);
      return true;
    }
    return false;
  }

  private GraphletIdentifier getGraphletIdentifier(ProviderEvent providerEvent) {
    IngestorEvent ingestorEvent = providerEvent.getIngestorEvent();

    // Add, check and remove all build the key here from content type, id and scope. Any change
    // must stay identical for all three, or marks would never be cleared.
    return GraphletIdentifier.builder()
        .contentType(ingestorEvent.getContentType())
        .id(ingestorEvent.getContentId())
        .scope(
            scopeHelper.getGraphletScope(
                ingestorEvent.getContentId(),
                ingestorEvent.isContentIdContainsLuids(),
                ingestorEvent.getSiteUri()))
        .build();
  }

  private void addInFlightGraphlet(ProviderEvent providerEvent) {
    GraphletIdentifier graphletIdentifier = getGraphletIdentifier(providerEvent);
    LOGGER.debug("Adding in-flight graphlet {}", graphletIdentifier);
    ingestionState.addInflightGraphlet(graphletIdentifier);
  }

  private void removeInFlightGraphlet(ProviderEvent providerEvent) {
    GraphletIdentifier graphletIdentifier = getGraphletIdentifier(providerEvent);
    // This returns false when nothing was marked, for example when an event is dropped before
    // addInFlightGraphlet. Only an actual removal is logged.
    if (ingestionState.removeInflightGraphlet(graphletIdentifier)) {
      LOGGER.debug("Removed in-flight graphlet {}", graphletIdentifier);
    }
  }
}
