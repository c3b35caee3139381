package com.vallalor.datacat.eventing.telemetry;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.datacat.eventing.backfill.TelemetryClientFactory;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.elverel.telemetry.client.IEventReporter;
import com.elverel.telemetry.client.ProductUsageEvent;
import com.elverel.telemetry.client.TelemetryEventCategory;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

/**
 * Class for aggregating and sending telemetry about the eventing pipeline to offboard.
 */
@Component
@Slf4j
public class EventingTelemetryManagerRunnable implements Runnable {

    /**
     * SSS prints milliseconds and Z prints a numeric offset, so UTC times end in +0000.
     */
    private final String GBQ_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss,SSS Z";
    private final TelemetryClientFactory telemetryClientFactory;
    private final String rswVersion;

    @Getter
    private Queue<Event> events;
    private EventingPipelineProperties properties;
    private PropertyResolver propertyResolver;
    @Getter
    private boolean eventingTelemetryEnabled;

    /**
     * Constructor for {@link EventingTelemetryManagerRunnable}
     */
    @Autowired
    public EventingTelemetryManagerRunnable(final TelemetryClientFactory telemetryClientFactory,
                                            final EventingPipelineProperties properties,
                                            final PropertyResolver propertyResolver) {
        this.telemetryClientFactory = telemetryClientFactory;
        // getImplementationVersion returns null when the jar manifest carries no version.
        rswVersion = EventingTelemetryManagerRunnable.class.getPackage().getImplementationVersion();
        events = new ConcurrentLinkedQueue<>();
        this.properties = properties;
        this.propertyResolver = propertyResolver;
        // Telemetry is on only when saas.enabled is false (an unset value means SaaS, so
        // disabled), shareproductusagedata.enabled is true (default false), and on-prem telemetry
        // is configured. This is evaluated once at construction.
        boolean onPrem = !propertyResolver.getProperty("saas.enabled", boolean.class, true);
        boolean optIn = propertyResolver.getProperty("shareproductusagedata.enabled", boolean.class, false);
        boolean rswSpecificTelemetryEnabled = properties.getCommonConfiguration().isOnPremTelemetryEnabled();
        this.eventingTelemetryEnabled = onPrem && optIn && rswSpecificTelemetryEnabled;
    }

    @Override
    public void run() {
        aggregateAndSendTelemetry(ZonedDateTime.now(ZoneOffset.UTC));
    }

    /**
     * Add ingestor event
     */
    public void addEvent(final IngestorEvent event, long latency) {
        // When disabled, events are dropped so the queue never grows.
        if(!eventingTelemetryEnabled) {
            return;
        }
        // A latency of -1 is counted as a failure in computeMetrics.
        events.add(new Event(event.getType(), event.getContentType(), latency));
    }

    /**
     * Aggregates queued events by their dimensions and sends telemetry to offboard.
     */
    @VisibleForTesting
    public void aggregateAndSendTelemetry(final ZonedDateTime now) {
        final IEventReporter reporter = telemetryClientFactory.getReporter();
        final String tableName = "eventing_metrics";
        // Size is taken up front so only events queued by now are drained. Events added meanwhile
        // wait for the next run. With producers that only add, poll returns non-null for each of
        // these.
        List<AggregatedEvent> aggregatedEvents = aggregateByDimensions(events, events.size(), now);

        for(AggregatedEvent aggregatedEvent : aggregatedEvents) {
            ProductUsageEvent productUsageEvent = new ProductUsageEvent(new TelemetryEventCategory(tableName));
            productUsageEvent.setProperty("rswVersion", aggregatedEvent.rswVersion);
            productUsageEvent.setProperty("startTime", aggregatedEvent.startTime);
            productUsageEvent.setProperty("endTime", aggregatedEvent.endTime);
            productUsageEvent.setProperty("contentType", aggregatedEvent.contentType);
            productUsageEvent.setProperty("operationType", aggregatedEvent.operationType);
            productUsageEvent.setProperty("numEvents", aggregatedEvent.numEvents);
            productUsageEvent.setProperty("successCount", aggregatedEvent.successCount);
            productUsageEvent.setProperty("failCount", aggregatedEvent.failCount);
            // Latency fields are sent only when at least one event succeeded. Otherwise they would
            // be zero.
            if(aggregatedEvent.successCount > 0) {
                productUsageEvent.setProperty("latencyAvg", aggregatedEvent.avgLatency);
                productUsageEvent.setProperty("latencyP75", aggregatedEvent.p75Latency);
                productUsageEvent.setProperty("latencyP95", aggregatedEvent.p95Latency);
            }
            reporter.report(productUsageEvent);
        }
    }

    /**
     * Aggregates all events by their fields and computes the corresponding metric values
     * @param events a list of events to be aggregated
     * @param size the size of the subset of events to be aggregated
     * @return aggregated event as list of aggregated event dictionaries
     */
    private List<AggregatedEvent> aggregateByDimensions(final Queue<Event> events,
                                                        int size, final ZonedDateTime now) {
        Map<AggregatedEventKey, List<Event>> bucketedEvents = new HashMap<>();

        //bucket the events queued so far by content type and operation type
        while (size > 0) {
            size--;
            final Event event = events.poll();
            // Events with equal content type and operation-type string share a bucket via the
            // key's generated equals/hashCode.
            final AggregatedEventKey key = new AggregatedEventKey(event.contentType, event.type.toString());
            bucketedEvents.putIfAbsent(key, new ArrayList<>());
            bucketedEvents.get(key).add(event);
        }

        //convert to aggregated event format
        List<AggregatedEvent> aggregatedEvents = new LinkedList<>();
        for (AggregatedEventKey key: bucketedEvents.keySet()) {
            List<Event> l = bucketedEvents.get(key);
            aggregatedEvents.add(computeMetrics(key.contentType, key.type, l, now));
        }
        return aggregatedEvents;
    }


    /**
     * Computes metrics based on given aggregation bucket
     * @param contentType the content type
     * @param operationType the event type
     * @param events the given aggregation bucket
     * @return the aggregated event dictionary containing all metric values
     */
    private AggregatedEvent computeMetrics(final String contentType,
                                           final String operationType,
                                           final List<Event> events,
                                           final ZonedDateTime now) {
        // An ascending sort puts the -1 failures first, provided successful latencies are
        // non-negative. The percentile offset by failCount relies on this.
        Collections.sort(events, Comparator.comparingLong(queued -> queued.latency));
        AggregatedEvent aggregatedEvent = new AggregatedEvent();
        aggregatedEvent.rswVersion = rswVersion;
        aggregatedEvent.contentType = contentType;
        aggregatedEvent.operationType = operationType;
        aggregatedEvent.numEvents = events.size();
        long latencySum = 0;

        //compute up to avg latency
        for (Event event: events) {
            if (event.latency != -1) {
                aggregatedEvent.successCount++;
                latencySum += event.latency;
            } else {
                aggregatedEvent.failCount++;
            }
        }
        if (aggregatedEvent.successCount > 0) {
            // Integer division truncates: latencies 10 and 11 average to 10.
            aggregatedEvent.avgLatency = latencySum/ aggregatedEvent.successCount;
            aggregatedEvent.p95Latency = calculateLatencyPercentile(95, events, aggregatedEvent.failCount);
            aggregatedEvent.p75Latency = calculateLatencyPercentile(75, events, aggregatedEvent.failCount);
        }
        // The window is the previous whole unit in UTC, independent of which events were queued.
        // Hourly at 12:00:03 gives 11:00:00,000 +0000 to 11:59:59,999 +0000.
        final ChronoUnit timeUnit = getTimeUnit();
        final ZonedDateTime prevInterval = now.minus(1, timeUnit);
        aggregatedEvent.startTime = prevInterval.truncatedTo(timeUnit).format(DateTimeFormatter.ofPattern(GBQ_DATETIME_PATTERN));
        aggregatedEvent.endTime = now.truncatedTo(timeUnit).minusNanos(1).format(DateTimeFormatter.ofPattern(GBQ_DATETIME_PATTERN));
        return aggregatedEvent;
    }

    /**
     * Calculates percentile metrics using index formula (ceiling(percentile/100 * size)) algorithm
     * @param percentile the given percentile, e.g. 95 for p95
     * @param events the bucket of events
     * @return the given percentile metric
     */
    private long calculateLatencyPercentile(int percentile, final List<Event> events, int failedCount) {
        // Nearest-rank over successes only, offset past the failures. With 3 failures and 20
        // successes, p95 is ceil(19)-1+3 = 21 and p75 is 14+3 = 17. With one success both are
        // index 0 + failedCount. The caller guarantees at least one success, so the index is never
        // negative.
        int index = ((int) Math.ceil(((double) percentile/100) * (events.size() - failedCount))) - 1;
        return events.get(index + failedCount).latency;
    }

    /**
     * Gets given time unit for interval times
     * @return the time unit
     */
    private ChronoUnit getTimeUnit() {
        // Any interval other than PT1H is treated as minutes. The manager only schedules PT1H or
        // PT1M.
        if (properties.getEventingTelemetryManagerInterval().equals(Duration.ofHours(1))) {
            return ChronoUnit.HOURS;
        } else { //should be minute if not an hour
            return ChronoUnit.MINUTES;
        }
    }

    //a kind of struct that represents an event
    @AllArgsConstructor
    class Event {
        IngestorEvent.Type type;
        String contentType;
        long latency;
    }

    //a kind of struct that represents an aggregated event dictionary
    class AggregatedEvent {
        String contentType;
        String operationType;
        long p95Latency;
        long p75Latency;
        long avgLatency;
        int successCount;
        int failCount;
        int numEvents;
        String startTime;
        String endTime;
        String rswVersion;
    }


    // a kind of struct that represents a key value for aggregation bucket
    @AllArgsConstructor
    @EqualsAndHashCode
    public class AggregatedEventKey {
        String contentType;
        String type;
    }
}
