/*
 * Persists provider events as graph vertices keyed by content id and content type, each holding a
 * JSON blob of the event, a status, an attempt count, an availability time and a create time.
 * Callers put or record events, getNext takes the earliest due QUEUED vertex and marks it
 * PROCESSING, queue pushes it back with a growing delay, and processingCompleted or dropFromQueue
 * deletes it and promotes any WAITING vertex for the same content to QUEUED. Each public operation
 * runs inside its own named transaction of the graph source's transaction manager. On winning
 * leadership it resets PROCESSING vertices, deletes WAITING ones and purges old DROPPED ones,
 * while a periodic task promotes WAITING vertices that have no QUEUED or PROCESSING sibling.
 */
package com.vallalor.datacat.eventing.events;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializer;
import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;
import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.datacat.commons.db.IGraphDateTimeConverter;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnIndexType;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnProperties;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnType;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.IndexDefinition;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.Nullability;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.VertexTypeDefinition;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.db.IVertexSchemaProvider;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadLocalRandom;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import lombok.Getter;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.__;
import org.apache.tinkerpop.gremlin.structure.Element;
import org.apache.tinkerpop.gremlin.structure.T;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class ProviderEventQueueStore implements IVertexSchemaProvider, ILeaderObserver {
  private static final Logger LOGGER = LoggerFactory.getLogger(ProviderEventQueueStore.class);
  /**
   * Vertex label that every traversal filters on and that names the schema type, so vertices of
   * this store are found only through it.
   */
  private static final String NODE_TYPENAME = "_ProviderEventQueueStore";
  private static final String CONTENT_ID_PROPERTY_NAME = "contentId";
  private static final String CONTENT_TYPE_PROPERTY_NAME = "contentType";
  private static final String AVAILABLE_AFTER = "availableAfter";
  private static final String VALUE_PROPERTY_NAME = "value";
  private static final String ATTEMPT_COUNT_PROPERTY_NAME ="attemptCount";
  private static final String STATUS_PROPERTY_NAME ="status";
  private static final String CREATE_TIME = "createTime";

  /**
   * Each status is stored as its lower-case name in the status property and every query matches on
   * that string, so changing a name leaves vertices written under the old name unmatched.
   */
  public enum QueuedItemStatus {
    QUEUED("queued"), PROCESSING("processing"), WAITING("waiting"), DROPPED("dropped");

    @Getter
    private final String name;

    QueuedItemStatus(String name) {
      this.name = name;
    }
  }

  // This is to prevent dropped vertices from ever re-attempted.
  private static final Instant DROPPED_INSTANT = Instant.parse("3000-01-01T12:00:00.00Z");

  private final Gson gson;
  private final IGraphSource graphSource;
  private final IGraphDateTimeConverter<Object> dateTimeConverter;
  private final EventingPipelineProperties properties;

  @Autowired
  public ProviderEventQueueStore(
      IGraphSource graphSource,
      EventingPipelineProperties eventingPipelineProperties,
      @Qualifier("ingestor-shared-leader-executor") LeaderAwareExecutor sharedLeaderExecutor) {
    // Events are stored as Gson JSON blobs; an event's create time as its seconds and nanos
    this.gson = new GsonBuilder()
        .registerTypeAdapter(Instant.class, (JsonSerializer<Instant>) (instant, type, context) -> {
          JsonObject json = new JsonObject();
          json.addProperty("seconds", instant.getEpochSecond());
          json.addProperty("nanos", instant.getNano());
          return json;
        })
        .registerTypeAdapter(Instant.class, (JsonDeserializer<Instant>) (json, type, context) -> Instant.ofEpochSecond(
            json.getAsJsonObject().get("seconds").getAsLong(), json.getAsJsonObject().get("nanos").getAsLong()))
        .create();
    this.graphSource = graphSource;
    // Every Instant written to availableAfter or createTime, and every bound compared against
    // them, goes through this converter so stored and queried values share the graph's datetime
    // format.
    this.dateTimeConverter = graphSource.getDateTimeConverter();
    this.properties = eventingPipelineProperties;
    // The sweep of orphaned WAITING vertices is scheduled here with the configured interval in
    // milliseconds as both the initial delay and the delay; for a 5-minute interval the first run
    // comes 5 minutes after construction.
    Duration resetOrphanedWaitingEventsInterval = properties.getResetOrphanedWaitingEventsTaskInterval();
    sharedLeaderExecutor.scheduleWithFixedDelay(
        new RunnableOnLeader(this::runResetOrphanedWaitingEventsTask),
        resetOrphanedWaitingEventsInterval.toMillis(),
        resetOrphanedWaitingEventsInterval.toMillis(),
        TimeUnit.MILLISECONDS);
  }

  @Override
  public VertexTypeDefinition getVertexTypeDefinition() {
    // Every column is non-null; availableAfter is indexed because getNextQueuedVertex filters and
    // orders on it, and the non-unique contentType plus contentId index serves per-content
    // lookups, where one content can hold several vertices, such as one PROCESSING, one WAITING
    // and older DROPPED ones.
    VertexTypeDefinition vertexTypeDefinition = new VertexTypeDefinition(NODE_TYPENAME);
    vertexTypeDefinition.addNonNullColumn(CONTENT_ID_PROPERTY_NAME, ColumnType.STRING);
    vertexTypeDefinition.addNonNullColumn(CONTENT_TYPE_PROPERTY_NAME, ColumnType.STRING);
    vertexTypeDefinition.addColumnWithIndex(AVAILABLE_AFTER,
        new ColumnProperties(ColumnType.DATETIME, Nullability.NOT_NULL), ColumnIndexType.NON_UNIQUE_INDEX);
    vertexTypeDefinition.addNonNullColumn(ATTEMPT_COUNT_PROPERTY_NAME, ColumnType.LONG);
    vertexTypeDefinition.addNonNullColumn(STATUS_PROPERTY_NAME, ColumnType.STRING);
    vertexTypeDefinition.addNonNullColumn(VALUE_PROPERTY_NAME, ColumnType.BLOB);
    vertexTypeDefinition.addNonNullColumn(CREATE_TIME, ColumnType.DATETIME);
    vertexTypeDefinition.addIndex(new IndexDefinition(
        Arrays.asList(CONTENT_TYPE_PROPERTY_NAME, CONTENT_ID_PROPERTY_NAME),
        ColumnIndexType.NON_UNIQUE_INDEX));
    return vertexTypeDefinition;
  }

  /**
   * Adds the {@link ProviderEvent} to the queue.
   * This is is used to add new {@link ProviderEvent} to send to ingestor
   *
   * @param providerEvent indicates which content needs to be queued
   */
  public void put(ProviderEvent providerEvent) {
    LOGGER.info("Adding event to Queue: {}", providerEvent);

    // putAux with QUEUED either creates a vertex available at once or reuses the content's QUEUED
    // or PROCESSING vertex, moving it back to QUEUED and raising its attempt count.
    graphSource.getTransactionManager().run("ProviderEventQueue.put",
        () -> {
          putAux(providerEvent, QueuedItemStatus.QUEUED);
        });
  }

  /**
   * Re-queues the {@link ProviderEvent} with a delay if it is already in the queue.
   * This is is used when the worker schedules events for re-try
   *
   * @param providerEvent indicates which content needs to be queued
   */
  public void queue(ProviderEvent providerEvent, Duration delayMultiplier, Long delayJitter) {
    LOGGER.info("Queuing event for re-try later: {}", providerEvent);
    graphSource.getTransactionManager().run("ProviderEventQueue.queue",
        () -> {
          queueAux(providerEvent, delayMultiplier, delayJitter);
        });
  }

  /**
   * Records the {@link ProviderEvent} to the queue.
   * This is typically called before work gets done on the item.
   *
   * @param providerEvent indicates which content needs to be recorded
   */
  public void record(ProviderEvent providerEvent) {
    LOGGER.debug("Recording event in Queue: {}", providerEvent);
    // Same path as put but with PROCESSING, so the vertex is marked in progress and getNext, which
    // only selects QUEUED, does not hand it out.
    graphSource.getTransactionManager().run("ProviderEventQueue.record",
        () -> {
          putAux(providerEvent, QueuedItemStatus.PROCESSING);
        });
  }

  /**
   * Adds the {@link ProviderEvent} to the queue in the WAITING state if there is no existing WAITING vertex for it.
   * This state will only be updated to QUEUED state when the preceding event gets processed.
   * See {@link #removeEventsAndResetWaitingEvents(ProviderEvent, QueuedItemStatus...)}
   * @param delayMultiplier delay after which the event becomes available
   */
  public void putEventInWaitingState(ProviderEvent providerEvent, Duration delayMultiplier) {
    LOGGER.info("Adding event to Queue in WAITING state: {}", providerEvent);
    graphSource.getTransactionManager().run("ProviderEventQueueStore.putEventInWaitingState", () -> {
      // The delay is added once, not scaled by attempts; when a WAITING vertex already exists it
      // keeps its own time and payload, so a later event for the same content is not stored.
      Instant availableAfter = Instant.now().plusMillis(delayMultiplier.toMillis());
      Vertex existing = getVertex(providerEvent, QueuedItemStatus.WAITING);
      if(existing == null) {
        // No event exist in WAITING state for the content. Add a new vertex.
        Vertex created = createVertex(availableAfter, providerEvent, QueuedItemStatus.WAITING);
        LOGGER.debug("Created vertex {} for WAITING event {}", created, providerEvent);
      }
      else {
        LOGGER.debug("A WAITING vertex {} already exists for event {}", existing, providerEvent);
      }
    });
  }

  public boolean isEventInQueue(ProviderEvent providerEvent) {
    return graphSource.getTransactionManager().run("ProviderEventQueueStore.isEventInQueue", () -> {
      // DROPPED vertices do not count, so content that was only dropped reports false.
      Vertex existing = getVertex(providerEvent, QueuedItemStatus.QUEUED, QueuedItemStatus.PROCESSING, QueuedItemStatus.WAITING);
      return existing != null;
    });
  }

  private void putAux(ProviderEvent providerEvent, QueuedItemStatus status) {
    // WAITING and DROPPED vertices are ignored here, so a put beside them creates a separate
    // vertex rather than reusing them.
    Vertex existing = getVertex(providerEvent, QueuedItemStatus.PROCESSING, QueuedItemStatus.QUEUED);
    Instant availableAfter = Instant.now();
    if(existing == null) {
      // No vertex exist. Add a new vertex.
      Vertex created = createVertex(availableAfter, providerEvent, status);
      LOGGER.debug("Created vertex {} for event {}", created, providerEvent);
    }
    else {
      // Update the existing vertex.
      long attemptCount = ((Number)existing.property(ATTEMPT_COUNT_PROPERTY_NAME).value()).longValue() + 1;
      // availableAfter is reset to now, discarding any backoff set by queueAux, and the payload is
      // replaced with the latest event.
      existing.property(AVAILABLE_AFTER, dateTimeConverter.convertDateTime(availableAfter));
      existing.property(STATUS_PROPERTY_NAME, status.getName());
      existing.property(ATTEMPT_COUNT_PROPERTY_NAME, attemptCount);
      existing.property(VALUE_PROPERTY_NAME, serializeProviderEvent(providerEvent));
      LOGGER.debug("A vertex {} already exists for event {}. Updated properties.", existing, providerEvent);
    }
  }

  private void queueAux(ProviderEvent providerEvent, Duration delayMultiplier, Long delayJitter) {
    Vertex existing = getVertex(providerEvent, QueuedItemStatus.PROCESSING, QueuedItemStatus.QUEUED);
    // Re-queuing requires an existing QUEUED or PROCESSING vertex for the content whose event type
    // passes the getVertex rule; otherwise it throws.
    if (existing == null) {
      throw new IllegalStateException(String.format("Did not find event in Queue: %s", providerEvent));
    }

    // The count is read but not incremented here; only putAux increments it.
    long attemptCount = ((Number)existing.property(ATTEMPT_COUNT_PROPERTY_NAME).value()).longValue();
    if (delayJitter == null) {
      // introduce between half and the full delayMultiplier of jitter by default
      delayJitter = ThreadLocalRandom.current().nextLong(delayMultiplier.toMillis() / 2, delayMultiplier.toMillis());
    }
    // Backoff grows linearly with attempts: with attemptCount 3, a 10 s delay and 7 s jitter, the
    // event becomes available 37 s from now.
    Instant availableAfter = Instant.now().plusMillis(attemptCount * delayMultiplier.toMillis() + delayJitter);
    existing.property(AVAILABLE_AFTER, dateTimeConverter.convertDateTime(availableAfter));
    // Status returns to QUEUED so getNextQueuedVertex can pick the vertex once availableAfter has
    // passed.
    existing.property(STATUS_PROPERTY_NAME, QueuedItemStatus.QUEUED.getName());

    LOGGER.debug("Updated delay for event: {} to {}", providerEvent, availableAfter);
  }

  private Vertex createVertex(Instant availableAfter, ProviderEvent event, QueuedItemStatus status) {
    byte[] serializedValue = serializeProviderEvent(event);
    // New vertices start at attempt 1, and createTime is stamped from the converter's current UTC
    // time, which clearOldEvents compares against its cutoff.
    return graphSource.getGraph().addVertex(T.label, NODE_TYPENAME,
        CONTENT_ID_PROPERTY_NAME, event.getIngestorEvent().getContentId(),
        CONTENT_TYPE_PROPERTY_NAME, event.getIngestorEvent().getContentType(),
        AVAILABLE_AFTER, dateTimeConverter.convertDateTime(availableAfter),
        ATTEMPT_COUNT_PROPERTY_NAME, 1l,
        STATUS_PROPERTY_NAME, status.getName(),
        VALUE_PROPERTY_NAME, serializedValue,
        CREATE_TIME, dateTimeConverter.nowUTC());
  }

  /**
   * Returns how many previous attempts have been made to ingestor
   * This will be used to calculate the delay for the items in queue
   *
   * @return number of previous attempts to ingestor
   */
  public int getAttemptCount(ProviderEvent providerEvent) {
    return graphSource.getTransactionManager().run("ProviderEventQueue.getAttemptCount",
        () -> {
          return getAttemptCountAux(providerEvent);
        });
  }

  private int getAttemptCountAux(ProviderEvent event) {
    Vertex existing = getVertex(event, QueuedItemStatus.QUEUED, QueuedItemStatus.PROCESSING);
    // Returns -1 both when no QUEUED or PROCESSING vertex exists and when the vertex lacks the
    // count property; a stored long is narrowed to int.
    int ret = -1;
    if(existing != null) {
      VertexProperty<Number> attemptCountProperty = existing.property(ATTEMPT_COUNT_PROPERTY_NAME);
      ret = attemptCountProperty.orElse(ret).intValue();
    }
    return ret;
  }

  /**
   * Returns number of items in the queue
   */
  public int size() {
    Long count = graphSource.getTransactionManager().run("ProviderEventQueue.getNumberOfQueuedEvents",
        () -> {
          // Counts every vertex with the label whatever its status, so WAITING and DROPPED
          // vertices keep the store non-empty.
          return getTraversal().count().next();
        });
    return count != null ? count.intValue() : 0;
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  List<QueuedItemStatus> getStatus(ProviderEvent providerEvent) {
    return graphSource.getTransactionManager().run("ProviderEventQueue.getStatus",
        () -> {
          return getStatusAux(providerEvent);
        });
  }

  private List<QueuedItemStatus> getStatusAux(ProviderEvent event) {
    List<QueuedItemStatus> ret = new ArrayList<>();
    // Each status is looked up separately, so content with a PROCESSING and a WAITING vertex
    // yields both, listed in enum declaration order.
    for (QueuedItemStatus status : QueuedItemStatus.values()) {
      Vertex existing = getVertex(event, status);
      if (existing != null) ret.add(status);
    }
    return ret;
  }

  /**
   * Gets the next content to work on
   */
  public Optional<ProviderEvent> getNext() {
    return graphSource.getTransactionManager().run("ProviderEventQueue.getNext",
        (Callable<Optional<ProviderEvent>>) this::getNextAux);
  }

  private Optional<ProviderEvent> getNextAux() {
    Vertex existing = getNextQueuedVertex();
    if (existing == null) return Optional.empty();

    VertexProperty<Object> providerEventProperty = existing.property(VALUE_PROPERTY_NAME);
    // The status changes to PROCESSING in the same transaction that selected the vertex, so later
    // selections, which match only QUEUED, skip it until it is re-queued or reset.
    existing.property(STATUS_PROPERTY_NAME, QueuedItemStatus.PROCESSING.getName());
    return Optional.of(deserializeProviderEvent(providerEventProperty));
  }

  /**
   * Returns the {@link ProviderEvent} associated with the event.
   * This is used by the worker while processing events
   */
  Optional<ProviderEvent> get(ProviderEvent event, QueuedItemStatus status) {
    return graphSource.getTransactionManager().run("ProviderEventQueue.get",
        () -> {
          return getAux(event, status);
        });
  }

  private Optional<ProviderEvent> getAux(ProviderEvent event,  QueuedItemStatus status) {
    // Returns the payload of the first vertex matching the status and the event-type rule of
    // getVertex, without changing the vertex.
    Vertex existing = getVertex(event, status);
    if (existing == null) return Optional.empty();

    VertexProperty<Object> providerEventProperty = existing.property(VALUE_PROPERTY_NAME);
    return Optional.of(deserializeProviderEvent(providerEventProperty));
  }

  /**
   * Removes the event from the queue
   */
  public boolean dropFromQueue(ProviderEvent event) {
    return graphSource.getTransactionManager().run("ProviderEventQueue.remove",
        () -> {
          // Removes one QUEUED or PROCESSING vertex and promotes a WAITING one for the same
          // content, then records the drop only if a vertex was actually removed.
          boolean ret = removeEventsAndResetWaitingEvents(event, QueuedItemStatus.QUEUED, QueuedItemStatus.PROCESSING);

          //Add a DROPPED item in the list to ensure this never gets re-tried
          if(ret) {
            // Nothing selects the DROPPED status for processing, so this vertex is only a record
            // until clearOldEvents deletes it after the retention period.
            Vertex dropped = createVertex(DROPPED_INSTANT, event, QueuedItemStatus.DROPPED);
            LOGGER.debug("Created DROPPED vertex {} for event {}", dropped, event);
          }
          return ret;
        });
  }

  /**
   * Removes the given event from the queue.
   * */
  public boolean processingCompleted(ProviderEvent providerEvent) {
    return graphSource.getTransactionManager().run("ProviderEventQueue.remove",
            () -> {
              // Only a PROCESSING vertex is removed, so a QUEUED one for the same content stays;
              // returns false when none was found, though WAITING promotion still happens.
              return removeEventsAndResetWaitingEvents(providerEvent, QueuedItemStatus.PROCESSING);
            });
  }

  private boolean removeEventsAndResetWaitingEvents(ProviderEvent providerEvent, QueuedItemStatus... eventsToRemoveStatusTypes) {
    // Promotion runs whether or not anything was removed, and the promoted vertex keeps the
    // availableAfter set in putEventInWaitingState, so getNext picks it once that time has passed.
    boolean removedAny = removeAux(providerEvent, eventsToRemoveStatusTypes);
    Vertex vertex = getVertex(providerEvent, QueuedItemStatus.WAITING);
    if(vertex != null) {
      LOGGER.info("Found WAITING event vertex: {}. Converting it to QUEUED.", vertex);
      vertex.property(STATUS_PROPERTY_NAME, QueuedItemStatus.QUEUED.getName());
    }
    else {
      LOGGER.debug("WAITING event not found.");
    }
    return removedAny;
  }

  private boolean removeAux(ProviderEvent event, QueuedItemStatus... statusFilter) {
    // Only the first match is removed; when getVertex warns about duplicates, the others remain.
    Vertex existing = getVertex(event, statusFilter);
    if(existing != null) {
      LOGGER.info("Removing retry queue vertex: {}", existing);
      existing.remove();
      return true;
    }
    return false;
  }


  private byte[] serializeProviderEvent(ProviderEvent providerEvent) {
    return gson.toJson(providerEvent).getBytes(StandardCharsets.UTF_8);
  }

  private ProviderEvent deserializeProviderEvent(VertexProperty<Object> valueProperty) {
    // The blob is expected as a byte array of UTF-8 JSON written by serializeProviderEvent, with
    // Instants in the seconds and nanos form of the constructor's adapter.
    byte[] serializedValue = (byte[])valueProperty.value();
    Reader reader = new InputStreamReader(new ByteArrayInputStream(serializedValue), StandardCharsets.UTF_8);
    return gson.fromJson(reader, ProviderEvent.class);
  }

  private GraphTraversal<Vertex, Vertex> getTraversal() {
    return graphSource.getGraph().traversal()
        .V().hasLabel(NODE_TYPENAME);
  }

  private GraphTraversal<Vertex, Vertex> getTraversal(ProviderEvent event) {
    return getTraversal()
        .has(CONTENT_ID_PROPERTY_NAME, event.getIngestorEvent().getContentId())
        .has(CONTENT_TYPE_PROPERTY_NAME, event.getIngestorEvent().getContentType());
  }

  private Vertex getNextQueuedVertex() {
    Object now = dateTimeConverter.convertDateTime(Instant.now());
    // Earliest availableAfter wins among due QUEUED vertices: with now at 10:10 and vertices due
    // at 10:00 and 10:05, the 10:00 one is returned, and one due at 10:15 is skipped.
    List<Vertex> result = getTraversal()
        .has(STATUS_PROPERTY_NAME, QueuedItemStatus.QUEUED.getName())
        .has(AVAILABLE_AFTER, P.lte(now))
        .order().by(AVAILABLE_AFTER)
        .limit(1).toList();
    return result.isEmpty() ? null : result.get(0);
  }

  /**
   * Returns the first vertex that matches the event and one of the given statuses.
   * The event type is not part of the query; it is compared after deserializing each stored event,
   * and stored events without a type match any type.
   * A warning is logged when more than one vertex matches.
   */
  private Vertex getVertex(ProviderEvent event, QueuedItemStatus... status) {
    List<String> strValues = Arrays.stream(status)
        .map(QueuedItemStatus::getName).collect(Collectors.toList());
    GraphTraversal<Vertex, Vertex> query = getTraversal(event)
        .has(STATUS_PROPERTY_NAME, P.within(strValues));

    IngestorEvent.Type eventType = event.getIngestorEvent().getType();
    List<Vertex> result = new ArrayList<>();
    List<Vertex> vertices = query.toList();
    // Every candidate's blob is deserialized to compare types, so the cost grows with the number
    // of stored vertices for the content and statuses.
    for (Vertex v : vertices) {
      ProviderEvent pe = deserializeProviderEvent(v.property(VALUE_PROPERTY_NAME));
      if (pe.getIngestorEvent().getType() == null || pe.getIngestorEvent().getType() == eventType) {
        result.add(v);
      }
    }
    if (result.size() > 1) {
      LOGGER.warn("Found more than one item in queue for event: {} and status: [{}]", event,
          Arrays.stream(status).map(QueuedItemStatus::getName).collect(Collectors.joining(",")));
    }

    // No ordering is applied, so among several matches the one returned follows the graph's
    // iteration order.
    return result.isEmpty() ? null : result.get(0);
  }

  @Override
  public void onLeaderWon() {
    // Reset and cleanup run as two separate named transactions, reset first.
    graphSource.getTransactionManager().run("ProviderEventQueue.resetState", this::resetState);
    graphSource.getTransactionManager().run("ProviderEventQueue.clearOldDroppedEvents", this::clearOldEvents);
  }

  // Puts PROCESSING events back to QUEUED and removes WAITING events
  private void resetState() {
    LOGGER.info("Resetting PROCESSING events to QUEUED state");
    // PROCESSING vertices keep their availableAfter and attempt count when set back to QUEUED, so
    // they are eligible again as soon as that time has passed; WAITING vertices are deleted rather
    // than promoted.
    getTraversal()
        .has(STATUS_PROPERTY_NAME, QueuedItemStatus.PROCESSING.getName())
        .forEachRemaining(v -> v.property(STATUS_PROPERTY_NAME, QueuedItemStatus.QUEUED.getName()));

    LOGGER.info("Removing WAITING events");
    getTraversal()
        .has(STATUS_PROPERTY_NAME, QueuedItemStatus.WAITING.getName())
        .forEachRemaining(Element::remove);
  }

  /**
   * Removes DROPPED vertices whose createTime is before the cutoff. With a 7-day retention, any
   * DROPPED vertex created more than 7 days before the leader win is deleted.
   */
  private void clearOldEvents() {
    Instant cutoff = Instant.now().minus(properties.getDroppedQueueRetention());
    LOGGER.info("Clearing events older than {}", cutoff);
    // P.lt is strict, so a DROPPED vertex created exactly at the cutoff is kept.
    getTraversal()
        .has(STATUS_PROPERTY_NAME, QueuedItemStatus.DROPPED.getName())
        .has(CREATE_TIME, P.lt(dateTimeConverter.convertDateTime(cutoff)))
        .forEachRemaining(Element::remove);
  }

  /**
   * Nothing is undone when leadership is lost; leftover PROCESSING and WAITING state is handled by
   * onLeaderWon on the next leader.
   */
  @Override
  public void onLeaderLost() {

  }

  private void runResetOrphanedWaitingEventsTask() {
    // Each sweep runs in its own named transaction.
    graphSource.getTransactionManager().run("ProviderEventQueue.resetOrphanedWaitingEvents",
            this::resetOrphanedWaitingEvents);
  }

  void resetOrphanedWaitingEvents() {
    // Any exception is logged and swallowed, so it does not propagate to the scheduled task.
    try {
      List<Vertex> allWaitingEvents = getTraversal()
              .has(STATUS_PROPERTY_NAME, QueuedItemStatus.WAITING.getName())
              .toList();
      if (!allWaitingEvents.isEmpty()) {
        LOGGER.info("Found {} WAITING events in the queue", allWaitingEvents.size());
      }
      for (Vertex event : allWaitingEvents) {
        String contentId = event.property(CONTENT_ID_PROPERTY_NAME).value().toString();
        String contentType = event.property(CONTENT_TYPE_PROPERTY_NAME).value().toString();
        // Unlike getVertex, this sibling check ignores event type: a QUEUED or PROCESSING vertex
        // of any type for the same content keeps the WAITING vertex waiting.
        List<Vertex> siblingEvents = getTraversal()
                .has(CONTENT_ID_PROPERTY_NAME, contentId)
                .has(CONTENT_TYPE_PROPERTY_NAME, contentType)
                .or(__.has(STATUS_PROPERTY_NAME, QueuedItemStatus.QUEUED.getName()),
                        __.has(STATUS_PROPERTY_NAME, QueuedItemStatus.PROCESSING.getName()))
                .toList();

        // With no active sibling the WAITING vertex is promoted in place, covering a predecessor
        // removed without the promotion done in removeEventsAndResetWaitingEvents.
        if (siblingEvents.isEmpty()) {
          LOGGER.info("Resetting orphaned WAITING event to QUEUED state for contentId: {}", contentId);
          event.property(STATUS_PROPERTY_NAME, QueuedItemStatus.QUEUED.getName());
        }
      }
    } catch (Exception e) {
      LOGGER.warn("Exception while resetting orphaned events.", e);
    }
  }
}
