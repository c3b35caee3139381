package com.vallalor.datacat.eventing.ingestion;

import com.vallalor.datacat.eventing.events.EventAttemptQueue;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.eventing.grcp.client.ProviderEventIngestorClient;
import com.vallalor.datacat.eventing.pipeline.IPipelineTransform;
import com.elverel.instrumentation.Instrumentation;

import java.lang.reflect.Type;
import java.time.Duration;
import java.time.Instant;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Transforms Provider Events into result of calling ingestor service.
 */
@Component
@Slf4j
public class ProviderEventToIngestionResult implements IPipelineTransform<ProviderEvent, IngestionResult> {

    private final EventAttemptQueue eventAttemptQueue;
    private final ProviderEventIngestorClient providerEventIngestorClient;

    @Autowired
    public ProviderEventToIngestionResult(
            ProviderEventIngestorClient providerEventIngestorClient,
            EventAttemptQueue eventAttemptQueue)
    {
        this.providerEventIngestorClient = providerEventIngestorClient;
        this.eventAttemptQueue = eventAttemptQueue;
    }

    /**
     * For the passed provider event, return the result of ingesting it
     */
    @Override
    public IngestionResult onNext(ProviderEvent ue) {
        // recordIngestorEventAttempt is not called for flagged events, so they are never recorded.
        // Such events get a null future and processing false, so downstream code must check
        // processing before using the future.
        if (ue.isFlaggedForRemoval() || !eventAttemptQueue.recordIngestorEventAttempt(ue)) {
            // We have not recorded this attempt for processing, and we shouldn't try to process it again
            return new IngestionResult(null, ue, false);
        }

        // We have successfully recorded this attempt for processing, continue sending it to the ingestor service
        long timeInQueue = Duration.between(ue.getIngestorEvent().getCreateTime(), Instant.now()).toMillis();
        Instrumentation.sample("microservice.datacat.graphlet-ingestor.eventQueueTime", timeInQueue);
        log.info("Recorded {} for processing, sending it to ingestor service.  Event was in queue for {} milliseconds",
                ue, timeInQueue);
        // If no connection is available, ingestProviderEvent throws a RuntimeException. By then
        // the attempt has already been recorded.
        return new IngestionResult(providerEventIngestorClient.ingestProviderEvent(ue), ue, true);
    }

    /**
     * These must match the generic parameters ProviderEvent and IngestionResult.
     */
    @Override
    public Type getInputType() {
        return ProviderEvent.class;
    }

    @Override
    public Type getOutputType() {
        return IngestionResult.class;
    }
}
