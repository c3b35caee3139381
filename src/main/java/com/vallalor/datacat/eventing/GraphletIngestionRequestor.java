/*
 * Finishes each ingestion result at the end of the ingestor pipeline by recording its outcome in
 * the attempt queue and notifying completion observers. Results not marked as processing are
 * finished right away on the calling thread as SKIPPED or FAILED. For the rest, a listener is
 * attached to the ingest future and runs on the response executor. On success it resets the shared
 * backoff error count, records latency and reports SUCCESSFUL. On failure it either ignores a
 * NOT_FOUND gRPC status or counts the error and requeues the event, reporting FAILED when the
 * queue refuses it. One backoff instance is shared by every listener, so errors from any event
 * move the pipeline toward backoff and any success clears the count.
 */
package com.vallalor.datacat.eventing;

import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.EventAttemptQueue;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.eventing.ingestion.IngestionCompletionObservers;
import com.vallalor.datacat.eventing.ingestion.IngestionResult;
import com.vallalor.datacat.eventing.ingestion.IngestionStatus;
import com.vallalor.datacat.eventing.pipeline.IPipelineConsumer;
import com.vallalor.datacat.eventing.pipeline.util.PipelineBackoff;
import com.vallalor.datacat.eventing.telemetry.EventingTelemetryManagerRunnable;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventResponse;
import com.elverel.instrumentation.Instrumentation;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;

import java.lang.reflect.Type;
import java.time.Duration;
import java.time.Instant;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * This class consumes ingestion results and completes the graphlet ingestion
 * requests sent to the provider event ingestor.
 *
 */
@Component
@Slf4j
public class GraphletIngestionRequestor implements IPipelineConsumer<IngestionResult> {

    private final ExecutorService executorService;
    private final EventAttemptQueue eventAttemptQueue;
    private final IngestionCompletionObservers ingestionCompletionObservers;
    private final EventingPipelineProperties eventingPipelineProperties;
    private final EventingTelemetryManagerRunnable eventingTelemetryManager;
    private final PipelineBackoff pipelineBackoff;

    @Autowired
    public GraphletIngestionRequestor(
        @Qualifier("ingestor-pipeline-response-executor") ExecutorService executorService,
        EventAttemptQueue eventAttemptQueue,
        EventingPipelineProperties eventingPipelineProperties,
        IngestionCompletionObservers ingestionCompletionObservers,
        EventingTelemetryManagerRunnable eventingTelemetryManager) {

        this.executorService = executorService;
        this.eventAttemptQueue = eventAttemptQueue;
        this.eventingPipelineProperties = eventingPipelineProperties;
        this.ingestionCompletionObservers = ingestionCompletionObservers;
        this.eventingTelemetryManager = eventingTelemetryManager;

        // Built once here so every result shares a single error count; the threshold, base and max
        // come from the pipeline properties, with 2.0 passed as the exponential factor.
        pipelineBackoff = PipelineBackoff.withExponentialBackoff(
            eventingPipelineProperties.getPipelineErrorThreshold(),
            2.0,
            eventingPipelineProperties.getPipelineBaseBackoff(),
            eventingPipelineProperties.getPipelineMaxBackoff());
    }

    @Override
    public void onNext(IngestionResult input) {
        // A result that is not processing is finished here with no future and no backoff check;
        // the queue gets a response whose graphletIngested flag is false.
        if (!input.isProcessing()) {
            log.info("provider event {} was skipped processing.", input.getProviderEvent());
            eventAttemptQueue.ingestionSkipped(
                input.getProviderEvent(),
                IngestEventResponse.newBuilder()
                    .setGraphletIngested(false)
                    .build());

            // Determine the Ingestion completion status based on whether we might ever process this item again.
            IngestionStatus ingestionStatus = input.getProviderEvent().isFlaggedForRemoval() ? IngestionStatus.FAILED : IngestionStatus.SKIPPED;
            ingestionCompletionObservers.onCompleted(input.getProviderEvent(), ingestionStatus);
            // Returning here keeps skipped results out of the backoff error count.
            return;
        }

        // Stop any processing if error threshold is reached.
        pipelineBackoff.checkForBackoff();

        ListenableFuture<IngestEventResponse> future = input.getIngestEventFuture();
        ProviderEvent providerEvent = input.getProviderEvent();
        // onNext returns as soon as the listener is registered, so many ingestions can be in
        // flight at once; the listener runs on the response executor after the future completes.
        future.addListener(() -> {
            try {
                // The future is already complete here, so get does not wait; a failed future
                // throws ExecutionException wrapping the real cause, which the helpers below
                // unwrap.
                IngestEventResponse response = future.get();
                pipelineBackoff.resetErrorCount();
                // Latency covers the whole time since the ingestor event was created, e.g. an
                // event created 1250 ms before this line runs gives 1250.
                long latencyMillis = Duration.between(providerEvent.getIngestorEvent().getCreateTime(), Instant.now()).toMillis();
                // The message is concatenated but keeps the {} placeholder, which the log call
                // fills with the event.
                String logMessage = "Successfully processed " + (providerEvent.isAsyncGraphlet() ? "async" : "sync") + " event {} in " + latencyMillis + " milliseconds";

                // Only sync events are sampled for the propagation latency metric.
                if (!providerEvent.isAsyncGraphlet()) {
                    Instrumentation.sample("microservice.datacat.graphlet-ingestor.eventPropagationLatency", latencyMillis);
                }
                log.info(logMessage, providerEvent);

                eventAttemptQueue.ingestionCompleted(providerEvent, response);

                ingestionCompletionObservers.onCompleted(providerEvent, IngestionStatus.SUCCESSFUL);

                // Telemetry gets the real latency on success, while the failure path below passes
                // -1 instead.
                eventingTelemetryManager.addEvent(providerEvent.getIngestorEvent(), latencyMillis);
            } catch (Exception e) {
                // A NOT_FOUND result is finished as IGNORED without touching the error count and
                // without requeuing.
                if (shouldIgnoreException(e, input)) {
                    log.warn("Ignoring the ingestion for: {}", providerEvent);
                    eventAttemptQueue.ingestionIgnored(providerEvent);

                    ingestionCompletionObservers.onCompleted(providerEvent, IngestionStatus.IGNORED);
                    return;
                }

                // If there is an exception thrown, update the error count & track
                // the error
                pipelineBackoff.incrementErrorCount();
                // The attempt count is read before requeuing, passed to the queue and also shown
                // in the error log.
                int attemptCount = eventAttemptQueue.getAttemptCount(providerEvent);
                // The delay jitter is null unless the failure carries the deadlock error code.
                boolean queued = eventAttemptQueue.queueIngestorEvent(providerEvent, getCustomDelayJitter(e), attemptCount);
                // When the queue refuses the event, it is finished as FAILED and telemetry records
                // -1 as its latency.
                if(!queued) {
                    ingestionCompletionObservers.onCompleted(providerEvent, IngestionStatus.FAILED);
                    eventingTelemetryManager.addEvent(providerEvent.getIngestorEvent(), -1L);
                }
                // This is logged whether or not the event was requeued.
                log.error("Encountered exception while calling provider event ingestor to process event {} in attempt {}.", input.getProviderEvent(), attemptCount, e);
            }
        }, executorService);
    }

    /**
     * Returns true only for an ExecutionException whose direct cause is a NOT_FOUND
     * StatusRuntimeException; an unwrapped StatusRuntimeException returns false here, while
     * getCustomDelayJitter accepts either form.
     */
    private boolean shouldIgnoreException(Exception e, IngestionResult input) {
        if((e instanceof ExecutionException) && (e.getCause() instanceof StatusRuntimeException)
            && ((StatusRuntimeException)e.getCause()).getStatus().getCode() == Status.NOT_FOUND.getCode()) {
            log.error("Encountered exception which indicated the item not exist anymore while calling provider event ingestor to process event {}.", input.getProviderEvent(), e);
            return true;
        }

        return false;
    }

    @Override
    public Type getInputType() {
        return IngestionResult.class;
    }

    /**
     * Check whether there is a custom delay jitter defined for a
     * {@link StatusRuntimeException} if that is the base exception from the
     * service.
     */
    private Long getCustomDelayJitter(Exception e) {

        // Stays null unless the trailer error code matches the configured deadlock code, in which
        // case it becomes the configured deadlock jitter in milliseconds.
        Long delayJitter = null;
        // Only one level of ExecutionException is unwrapped.
        Throwable cause = e instanceof ExecutionException ? e.getCause() : e;
        if (cause instanceof StatusRuntimeException) {
            StatusRuntimeException sre = (StatusRuntimeException) cause;
            if (sre.getTrailers() != null) {
                // Both the trailer key and the deadlock code it is compared with come from the
                // common configuration.
                String catalogErrorCode = sre.getTrailers()
                    .get(eventingPipelineProperties.getCommonConfiguration()
                        .getCatalogErrorCodeAttributeKey());
                if (catalogErrorCode != null && catalogErrorCode.equals(
                    eventingPipelineProperties.getCommonConfiguration()
                        .getPostgresDeadlockErrorCode())) {
                    delayJitter = eventingPipelineProperties
                        .getDelayJitterForDeadlockedEvents().toMillis();
                }
            }
        }
        return delayJitter;
    }
}
