/*
 * Handles gRPC ingestion requests for provider content events. Each request is validated, then its
 * content type, id and a computed scope form a graphlet identifier. By event type the service
 * fetches a graphlet from the provider service, builds a tombstone for deletes, or only asks the
 * provider to refresh. A returned graphlet is deleted or stored through the persistor and can be
 * written to a trace file. Failures are mapped to gRPC statuses with metrics, and completed or
 * not-found events feed a counter that the health check reads and resets.
 */
package com.vallalor.datacat.ingestor.grpc;

import com.google.common.base.Throwables;
import com.vallalor.cms.metrics.ExecutionLimitReachedException;
import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.timers.ISimpleMetricTimer;
import com.vallalor.cms.metrics.timers.MetricsContext;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;
import com.vallalor.datacat.commons.healthcheck.AtomicHealthCounter;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObserverType;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.healthcheck.IHealthCheckHandler;
import com.vallalor.datacat.commons.limits.GrpcContextLimits;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.commons.utils.MetricsContextInitializer;
import com.vallalor.datacat.ingestor.graphlet.Graphlet;
import com.vallalor.datacat.ingestor.graphlet.GraphletPersistor;
import com.vallalor.datacat.ingestor.graphlet.GraphletTraceRecorder;
import com.vallalor.datacat.ingestor.grpc.client.GraphletProviderServiceClient;
import com.vallalor.datacat.ingestor.shortcuts.ShortcutBackfillEventHandler;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorGrpc.ProviderEventIngestorImplBase;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventRequest;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventResponse;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.ShortcutBackfillEvent;
import com.vallalor.grpc.status.StatusAttributeKey;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.sql.SQLException;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class ProviderEventIngestorGrpcService extends ProviderEventIngestorImplBase implements IHealthCheckHandler {
    private static final Logger LOGGER = LoggerFactory.getLogger(ProviderEventIngestorGrpcService.class);
    /**
     * Passed as the attribute name of the validation error, covering the three fields that
     * validateRequest checks together.
     */
    final static String INVALID_ATTRIBUTE_NAMES = "contentId|contentType|providerServiceName";
    private final GraphletProviderServiceClient graphletProviderServiceClient;
    private final GraphletPersistor graphletPersistor;
    private final ScopeHelper scopeHelper;
    private final ShortcutBackfillEventHandler shortcutBackfillEventHandler;
    private final IMetricEmitter metricEmitter;
    private final GraphletTraceRecorder graphletTraceRecorder;
    private final CommonConfiguration commonConfiguration;
    /**
     * Incremented after a successful response and after a not-found outcome, then read and reset
     * by getHealthCheckThroughput, so it counts events handled since the last report.
     */
    private final AtomicHealthCounter eventsCounter;

    @Autowired
    public ProviderEventIngestorGrpcService(GraphletProviderServiceClient graphletProviderServiceClient,
                                            GraphletPersistor graphletPersistor,
                                            ScopeHelper scopeHelper,
                                            ShortcutBackfillEventHandler shortcutBackfillEventHandler,
                                            @Qualifier("ingestor") IMetricEmitter metricEmitter,
                                            GraphletTraceRecorder graphletTraceRecorder,
                                            CommonConfiguration commonConfiguration,
                                            HealthCheckObservers healthCheckObservers) {
        this.graphletProviderServiceClient = graphletProviderServiceClient;
        this.graphletPersistor = graphletPersistor;
        this.scopeHelper = scopeHelper;
        this.shortcutBackfillEventHandler = shortcutBackfillEventHandler;
        this.metricEmitter = metricEmitter;
        this.graphletTraceRecorder = graphletTraceRecorder;
        this.commonConfiguration = commonConfiguration;
        // Registers this instance as a WORKER observer with the shared health check observers.
        healthCheckObservers.addObserver(this, HealthCheckObserverType.WORKER);
        eventsCounter = new AtomicHealthCounter();
    }

    @Instrumented("microservice.datacat.IngestorService.ingestEvent")
    @Override
    public void ingestEvent(IngestEventRequest request, StreamObserver<IngestEventResponse> responseObserver) {
        // Runs before the metrics context exists and outside the try, so an invalid request throws
        // straight to the caller without error metrics or the close in finally.
        validateRequest(request);
        // The context is keyed by content id and is closed in finally on every path that follows,
        // including the early returns.
        MetricsContext metricsContext =
                MetricsContextInitializer.createMetricsContext("GraphletIngestor.ingestEvent",
                        request.getContentId(), metricEmitter, false);
        metricsContext.addProperty("eventType", request.getEventType());
        metricsContext.addProperty("provider", request.getProviderServiceName());
        try {
            // Empty only for DIRTY events, which refresh at the provider and ingest nothing here.
            Optional<Graphlet> gotGraphlet = getOrRefreshGraphlet(request, metricsContext);
            if (gotGraphlet.isPresent()) {
                Graphlet graphlet = gotGraphlet.get();
                // Tombstones come from DELETE events and remove the stored graphlet by id instead
                // of writing one.
                if (graphlet.isTombstone()) {
                    // Limits are derived from the current gRPC context of this call.
                    graphletPersistor.deleteGraphlet(graphlet.getId(),
                            metricsContext,
                            new GrpcContextLimits(io.grpc.Context.current()));
                } else {
                    graphletPersistor.putGraphlet(graphlet,
                            metricsContext,
                            new GrpcContextLimits(io.grpc.Context.current()));
                }
                if (graphletTraceRecorder.isEnabled()) {
                    graphletTraceRecorder.writeGraphletToFile(graphlet);
                }
            }
            // graphletIngested is false for DIRTY events and true for UPDATE, BACKFILL and DELETE.
            responseObserver.onNext(IngestEventResponse.newBuilder()
                    .setGraphletIngested(gotGraphlet.isPresent())
                    .build());
            responseObserver.onCompleted();
            eventsCounter.increment();
        } catch (Exception e) {
            // The root cause is used only for the SQL deadlock check, while every other branch
            // tests the outer exception itself.
            Throwable exception = Throwables.getRootCause(e);
            metricsContext.meter("ingestEvent.error", 1);
            metricsContext.addProperty("ingestEvent.exceptionType", e.getClass().getName());
            metricsContext.addProperty("ingestEvent.exceptionMessage", e.getMessage());
            metricsContext.addProperty("ingestEvent.exceptionStacktrace", ExceptionUtils.getStackTrace(e));
            // Branches are checked in order, so an exception matching an earlier case never
            // reaches a later one.
            if (e instanceof ExecutionLimitReachedException) {
                metricsContext.meter("ingestEvent.executionLimitReached", 1);
                LOGGER.error("Reached execution limit for processing event: " + request.getContentType() + " " + request.getContentId());
                responseObserver.onError(Status.CANCELLED.withDescription("Cancelled by client").withCause(e).asRuntimeException());
                return;
            } else if (e instanceof IllegalStateException && shouldSuppress(e.getMessage())) {
                metricsContext.meter("ingestEvent.SuppressedException", 1);
                LOGGER.warn("Masked IllegalStateException " + e.getMessage() + " - " + request.getContentType() + " " + request.getContentId());
                responseObserver.onError(Status.CANCELLED.withDescription("Cancelled due to exception").withCause(e).asRuntimeException());
                return;
            } else if (exception instanceof SQLException && commonConfiguration.getPostgresDeadlockErrorCode().equals(((SQLException)exception).getSQLState())) {
                LOGGER.warn("Postgres deadlock detected: " + e.getMessage() +" - " + request.getContentType() + " " + request.getContentId());
                Metadata metadata = getBaseTrailers();
                metadata.put(commonConfiguration.getCatalogErrorCodeAttributeKey(), commonConfiguration.getPostgresDeadlockErrorCode());
                responseObserver.onError(Status.INTERNAL.withDescription("Deadlock detected")
                        .withCause(e)
                        .asRuntimeException(metadata));
                return;
            } else if (e instanceof StatusRuntimeException
                    && (((StatusRuntimeException) e).getStatus().getCode() == Status.NOT_FOUND.getCode() || resourceNotFound(e.getMessage()))){
                LOGGER.warn("The item being ingested does not exist anymore, thus no need to move forward. The processing event: " + request.getContentType() + " " + request.getContentId());
                // The reply carries a plain NOT_FOUND status without the original description or
                // cause.
                StatusRuntimeException notFoundException = new StatusRuntimeException(Status.NOT_FOUND);
                responseObserver.onError(notFoundException);
                // A vanished item still counts as handled for throughput.
                eventsCounter.increment();
                return;
            }

            // Any other exception propagates unchanged. The try block declares no checked
            // exceptions, so the final throw needs no throws clause.
            Throwables.throwIfUnchecked(e);
            throw e;
        } finally {
            metricsContext.close();
        }
    }

    private boolean shouldSuppress(String exceptionMessage) {
        // For example "Vertex with label X does not exist." matches, but the same text with
        // anything after the final period does not.
        return exceptionMessage.startsWith("Vertex with label") && exceptionMessage.endsWith("does not exist.");
    }

    private boolean resourceNotFound(String exceptionMessage) {
        // matches needs the whole message to fit, for example "Workbook with id 42 could not be
        // found in site" fits the first pattern. Because the dot does not match line breaks, a
        // multi-line message fails both. The second pattern needs a space before "Cannot".
        return  exceptionMessage.matches("(.*) with id (.*) could not be found(.*)") ||
                exceptionMessage.matches("(.*) Cannot find virtual connection\\(s\\) identified by (.*)");
    }

    /**
     * A fresh Metadata is built per call because the deadlock branch adds the error code to it.
     */
    private Metadata getBaseTrailers() {
        Metadata trailers = new Metadata();
        trailers.put(StatusAttributeKey.SERVICE_NAME, "RelationshipIngestor");
        trailers.put(StatusAttributeKey.OPERATION_NAME, "ingest_event");
        return trailers;
    }


    @Instrumented("microservice.datacat.IngestorService.backfillShortcutEdges")
    @Override
    public void backfillShortcutEdges(ShortcutBackfillEvent event, StreamObserver<BackfillShortcutEdgesResponse> responseObserver) {
        // Runs synchronously with the persistor's executor and the call's limits, and the empty
        // response is sent only after the handler returns. A thrown exception skips the response.
        shortcutBackfillEventHandler.handleBackfillEvent(event, new GrpcContextLimits(io.grpc.Context.current()),
                graphletPersistor.getExecutor());

        responseObserver.onNext(BackfillShortcutEdgesResponse.getDefaultInstance());
        responseObserver.onCompleted();
    }

    private void validateRequest(IngestEventRequest request) {
        // Blank covers empty and whitespace-only values, and any one blank field rejects the whole
        // request.
        if (StringUtils.isBlank(request.getContentType()) || StringUtils.isBlank(request.getContentId())
                || StringUtils.isBlank(request.getProviderServiceName())) {
            throw new OperationArgumentInvalidException.Builder()
                    .withAttributeName(INVALID_ATTRIBUTE_NAMES)
                    .withResourceId("")
                    .withValidationCode("")
                    .build();
        }
    }


    private Optional<Graphlet> getOrRefreshGraphlet(IngestEventRequest request,
                                                    MetricsContext metricsContext) {
        final String serviceName = request.getProviderServiceName();
        LOGGER.info("Processing event for content {} from service {}", request.getContentId(), serviceName);
        // The scope depends on the content id, on whether that id contains LUIDs, and on the site
        // URI.
        final GraphletIdentifier graphletId =  GraphletIdentifier.builder()
                .contentType(request.getContentType())
                .id(request.getContentId())
                .scope(scopeHelper.getGraphletScope(request.getContentId(),
                         request.getContentIdContainsLuids(), request.getSiteUri()))
                .build();
        // The scope is attached to the metrics so errors later in the call can be grouped by it.
        metricsContext.addProperty("scope", graphletId.getScope());
        switch (request.getEventType()) {
            case UPDATE:
            case BACKFILL:
                // The timer covers only the provider fetch, and is ended only when the fetch
                // returns.
                ISimpleMetricTimer getGraphletTimer = metricsContext.createAndStartMetricTimer("getGraphlet");
                Graphlet graphlet = graphletProviderServiceClient.getGraphlet(serviceName, graphletId,
                        request.getContentIdContainsLuids(), metricsContext);
                getGraphletTimer.end();
                return Optional.of(graphlet);
            case DELETE:
                // DELETE builds the tombstone locally from the identifier, with no provider call.
                return Optional.of(Graphlet.createTombstone(graphletId));
            case DIRTY:
                ISimpleMetricTimer refreshGraphletTimer = metricsContext.createAndStartMetricTimer("refreshGraphlet");
                // Refresh only notifies the provider, and nothing is persisted for this event.
                graphletProviderServiceClient.refreshGraphlet(serviceName, graphletId);
                refreshGraphletTimer.end();
                return Optional.empty();
            default:
                // Also reached for unrecognized enum values. The exception is thrown inside the
                // caller's try, so it is metered as an error and rethrown.
                throw new IllegalArgumentException("Unknown event type: " + request.getEventType());
        }
    }

    @Override
    public int getHealthCheckThroughput() {
        // Reading and resetting happen in one call, so if 30 events completed since the last
        // report this returns 30 and the next report starts from zero.
        final AtomicHealthCounter.Report report = eventsCounter.getReportAndResetCounter();
        // The long count is narrowed to int for the health check interface.
        final int throughput = (int) report.counter;

        LOGGER.info("Reporting health check throughput of {} for Worker since last {} ms.", throughput, report.durationMillis);

        return throughput;
    }

}
