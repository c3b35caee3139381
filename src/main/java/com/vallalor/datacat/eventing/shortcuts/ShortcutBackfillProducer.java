/*
 * Serves secondary-indexing events one at a time from a FIFO of queued shortcut backfills, working
 * through a single current backfill until it has no more batches. Backfills arrive through accept.
 * On each call, next takes an event from the shared retry queue if one is waiting, and otherwise
 * asks the current backfill for its next batch. Each recorded event bumps a health counter, which
 * getHealthCheckThroughput reads and resets. When telemetry is enabled, a finished backfill
 * notifies Observable listeners with its site URI and a COMPLETED status.
 */
package com.vallalor.datacat.eventing.shortcuts;

import com.vallalor.datacat.commons.healthcheck.AtomicHealthCounter;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObserverType;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.healthcheck.IHealthCheckHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.datacat.eventing.secondary.SecondaryIndexingEvent;
import com.vallalor.datacat.eventing.sites.SiteBackfillStatus;

import java.lang.reflect.Type;
import java.util.Observable;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.Consumer;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class ShortcutBackfillProducer extends Observable implements IPipelineProducer<SecondaryIndexingEvent>, Consumer<ShortcutBackfill>,
        IHealthCheckHandler {
    private final ShortcutBackfillProducerRetryQueue retryQueue;
    private final EventingPipelineProperties properties;
    /**
     * Backfills wait here in arrival order until next promotes the head of the queue to
     * currentBackfill.
     */
    private final Queue<ShortcutBackfill> backfillQueue = new ConcurrentLinkedQueue<>();
    /**
     * Volatile so readers of the getter see the value most recently written by next.
     */
    private @Getter volatile ShortcutBackfill currentBackfill;
    private AtomicHealthCounter healthCounter = new AtomicHealthCounter();

    @Autowired
    public ShortcutBackfillProducer(ShortcutBackfillProducerRetryQueue retryQueue, EventingPipelineProperties properties, HealthCheckObservers healthCheckObservers) {
        this.retryQueue = retryQueue;
        this.properties = properties;
        // Registers as a leader-type health check observer, which is how getHealthCheckThroughput
        // gets called.
        healthCheckObservers.addObserver(this, HealthCheckObserverType.LEADER);
    }

    @Override
    public SecondaryIndexingEvent next() {
        // Returns null only when no backfill is active and none is queued; otherwise the head of
        // the queue becomes current.
        if (currentBackfill == null && backfillQueue.isEmpty()) {
            return null;
        } else if (currentBackfill == null) {
            currentBackfill = backfillQueue.poll();
            log.info("Backfill Log: Starting shortcut backfill for {}", currentBackfill);
        }

        // Retry events come first
        ShortcutBackfillEventWrapper retryEventWrapper = retryQueue.dequeue();
        // A retry event is recorded pending against whichever backfill is current and is sent
        // before any new batch is requested.
        if (retryEventWrapper != null) {
            log.info("Backfill Log: Sending retry event for shortcut backfill: {}", retryEventWrapper.getShortcutBackfillEvent());
            currentBackfill.recordShortcutEventPending(retryEventWrapper);
            healthCounter.increment();
            return new SecondaryIndexingEvent(retryEventWrapper);
        }

        // Then normal events for the path collection
        ShortcutBackfillEventWrapper wrapper = currentBackfill.nextBatch();
        // A null batch means the current backfill is exhausted: it is marked complete, cleared,
        // and next calls itself to start the following queued backfill or return null. Each
        // backfill that finishes within one call adds one level of recursion.
        if (wrapper == null) {
            log.info("Backfill Log: Completed shortcut backfill for {}", currentBackfill);
            currentBackfill.setComplete();
            if(properties.isBackfillTelemetryEnabled()) {
                setChanged();
                notifyObservers(new ImmutablePair<>(currentBackfill.getSiteUri(), SiteBackfillStatus.COMPLETED));
            }
            currentBackfill = null;
            return next();
        } else if (wrapper.getShortcutBackfillEvent().getStartingVerticesCount() == 0) {
            return new SecondaryIndexingEvent(wrapper);
        } else {
            log.info("Retrieved batch of size {} for site {} and path {}.",
                    wrapper.getShortcutBackfillEvent().getStartingVerticesCount(),
                    wrapper.getSiteUri(),
                    wrapper.getPathKey());
            currentBackfill.recordShortcutEventPending(wrapper);
            healthCounter.increment();
            return new SecondaryIndexingEvent(wrapper);
        }
    }

    @Override
    public Type getOutputType() {
        return SecondaryIndexingEvent.class;
    }

    @Override
    public void accept(ShortcutBackfill backfill) {
        backfillQueue.add(backfill);
    }

    @Override
    public String getHealthCheckId() {
        return this.getClass().getSimpleName();
    }

    @Override
    public int getHealthCheckThroughput() {
        var report = healthCounter.getReportAndResetCounter();
        var throughput = (int) report.counter;

        // When nothing is queued and no event was counted since the last report, the configured
        // dormant throughput is reported instead of zero. With an empty queue and zero events the
        // dormant value is returned; a single counted event yields 1.
        if (backfillQueue.isEmpty() && (throughput == 0)){
            throughput = properties.getCommonConfiguration().getHealthCheckDormantThroughput();
        }

        log.info("Reporting health check throughput of {} for producer {} since last {} ms.", throughput, this.getClass().getSimpleName(), report.durationMillis);

        return throughput;
    }
}
