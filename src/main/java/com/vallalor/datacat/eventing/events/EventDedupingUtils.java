package com.vallalor.datacat.eventing.events;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.Table;
import com.vallalor.datacat.eventstream.v1.ContentEventService.Event;
import com.vallalor.datacat.eventstream.v1.ContentEventService.EventType;

import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EventDedupingUtils {
  private static final Logger LOGGER = LoggerFactory.getLogger(EventDedupingUtils.class);

  private EventDedupingUtils() {
    throw new RuntimeException("EventDedupingUtils is not stateful.");
  }

  /**
   * This method removes duplicates from a list of events given in id order.
   * @return List<Event> Subset of input keeping only the most recent event for each content
   *     id/effective event type
   */
  static List<Event> dedupeEventsInIdOrder(List<Event> eventsInIdOrder) {
    // The key is content id plus effective type; the Boolean value is never read.
    Table<Object, EventType, Boolean> discoveredEvents = HashBasedTable.create();
    LinkedList<Event> dedupedEventsInIdOrder = new LinkedList<>();
    int numberOfEventsInBatch = eventsInIdOrder.size();
    // Walking from newest to oldest makes the first event seen per key the most recent, and
    // addFirst restores id order. Example: [A update id1, B update id2, A create id3] keeps [B
    // id2, A id3].
    for (int i = numberOfEventsInBatch - 1; i >= 0; i--) {
      Event event = eventsInIdOrder.get(i);
      EventType eventType = getEffectiveEventType(event);
      if (discoveredEvents.contains(event.getContentId(), eventType)) {
        LOGGER.info(
            "Skipping duplicate {} event for {} {} at {} with ID {}.",
            event.getEventType(),
            event.getContentType(),
            event.getContentId(),
            event.getCreateTime(),
            event.getEventId());
      } else {
        discoveredEvents.put(event.getContentId(), eventType, true);

        dedupedEventsInIdOrder.addFirst(event);
      }
    }
    int dedupedEventsCount = dedupedEventsInIdOrder.size();

    // Empty input gives two zero counts, so get(0) is never reached.
    if (dedupedEventsCount < numberOfEventsInBatch) {
      String contentType = eventsInIdOrder.get(0).getContentType();
      LOGGER.info(
          "Skipped {} duplicate {} events out of {} events",
          numberOfEventsInBatch - dedupedEventsCount,
          contentType,
          numberOfEventsInBatch);
    }

    return dedupedEventsInIdOrder;
  }

  /**
   * Get the effective event type to use to identify a duplicate-worthy event. Create events are
   * treated as updates so that both are deduped together.
   *
   * @param event
   * @return UPDATE for a CREATE event, otherwise the event's own type
   */
  private static EventType getEffectiveEventType(Event event) {
    return event.getEventType() == EventType.CREATE ? EventType.UPDATE : event.getEventType();
  }
}
