/*
 * Hands out secondary indexing events one at a time. It pulls batches of up to 200 queue items,
 * ordered by creation time, and walks each batch with an iterator. The creation time of the last
 * item handed out is the only cursor. Each refill asks for items strictly after that time, and the
 * checkpoint methods expose, restore or clear the same value. Every event returned bumps a counter
 * that the leader health check reads and resets; an idle producer reports a configured dormant
 * figure instead.
 */
package com.vallalor.datacat.eventing.secondary;

import com.google.common.annotations.Beta;
import com.vallalor.datacat.commons.healthcheck.AtomicHealthCounter;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObserverType;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.healthcheck.IHealthCheckHandler;
import com.vallalor.datacat.eventing.checkpoint.IMetadataHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.lang.reflect.Type;
import java.time.Instant;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import lombok.Data;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

/**
 * Pipeline producer that reads from the secondary indexing queue.
 */
@Component
@Beta
@Slf4j
public class SecondaryIndexEventQueueProducer implements
            IPipelineProducer<SecondaryIndexingEvent>,
            IMetadataHandler<SecondaryIndexEventQueueProducer.CheckpointMetadata>,
            IHealthCheckHandler {
    private static final String METADATA_KEY = "SecondaryIndexPipelineProducerCheckpoint";

    private final EventingPipelineProperties properties;

    /**
     * The secondary indexing queue that this producer reads from.
     */
    private final SecondaryIndexingQueue queue;

    /**
     * Health counters.
     */
    private AtomicHealthCounter healthCounter = new AtomicHealthCounter();

    public SecondaryIndexEventQueueProducer(
            SecondaryIndexingQueue queue,
            HealthCheckObservers healthCheckObservers,
            EventingPipelineProperties properties) {
        this.queue = queue;
        this.properties = properties;
        healthCheckObservers.addObserver(this, HealthCheckObserverType.LEADER);
    }

    /**
     * The timestamp of the last event we retrieved from the queue.
     */
    private Instant currentEventTime = Instant.now();

    /**
     * An iterator over the current batch of queue items.
     */
    private Iterator<SecondaryIndexingQueue.Item> currentIterator = Collections.emptyIterator();

    @Override
    public SecondaryIndexingEvent next() {
        // Refills only once the current batch is used up; the first call always refills because
        // the iterator starts empty.
        if (!currentIterator.hasNext()) {
            int batchSize = 200;
            // Asks for items created strictly after the last one handed out. Because the cursor
            // starts at construction time, only items queued after this instance was built are
            // read until a checkpoint is restored.
            List<SecondaryIndexingQueue.Item> items = queue.getItems(currentEventTime, batchSize);
            log.info("Retrieved {} items from the secondary indexing queue", items.size());
            currentIterator = items.iterator();
        }
        if (currentIterator.hasNext()) {
            SecondaryIndexingQueue.Item nextItem = currentIterator.next();
            // The cursor moves per item rather than per batch, so a checkpoint taken mid-batch
            // names the last event actually returned.
            currentEventTime = nextItem.getCreateTime();
            healthCounter.increment();
            return nextItem.getEvent();
        }
        // An empty queue yields null rather than blocking; the next call queries the queue again.
        return null;
    }

    @Override
    public Type getOutputType() {
        return SecondaryIndexingEvent.class;
    }

    @Override
    public String getMetadataKey() {
        return METADATA_KEY;
    }

    @Override
    public Optional<CheckpointMetadata> getCurrentMetadataValue() {
        CheckpointMetadata ret = new CheckpointMetadata();
        ret.setCurrentEventTime(currentEventTime);
        return Optional.of(ret);
    }

    @Override
    public void setCurrentMetadataValue(CheckpointMetadata currentValue) {
        // A restored time takes effect at the next refill; items left in the current batch are
        // still returned first.
        this.currentEventTime = currentValue.getCurrentEventTime();
    }

    @Override
    public void clearMetadataValue() {
        this.currentEventTime = null;
    }

    @Override
    public String getHealthCheckId() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getHealthCheckThroughput() {
        // The report counts events returned since the previous report, and reading it resets the
        // counter to zero.
        AtomicHealthCounter.Report report = healthCounter.getReportAndResetCounter();
        int throughput = (int) report.counter;
        // Idle means the batch is used up and nothing was returned in the interval, as with an
        // empty queue. An interval of 0 with items still pending reports 0, not the dormant value.
        if (!currentIterator.hasNext() && throughput == 0) {
            // When idle, report the configured dormant throughput instead of zero.
            throughput = properties.getCommonConfiguration().getHealthCheckDormantThroughput();
        }
        log.info("Reporting health check throughput of {} for producer {} and metadata key {} since last {} ms.",
                    throughput, this.getClass().getSimpleName(), getMetadataKey(), report.durationMillis);
        return throughput;
    }

    @Data
    public static class CheckpointMetadata {
        private Instant currentEventTime;
    }
}
