/*
 * Turns provider events and shortcut backfill requests into asynchronous gRPC calls to the
 * ingestor. Each call borrows a stub from a client pool and returns the call's future. The
 * constructor builds a one-connection pool, then stamps the start time, and later ingest calls
 * compare the elapsed time with the creation delay and rebuild the pool at the configured size.
 * Both public methods share the instance lock with that rebuild.
 */
package com.vallalor.datacat.eventing.grcp.client;

import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.datacat.commons.RelationshipServiceWebappConfig;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorGrpc.ProviderEventIngestorFutureStub;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.BackfillShortcutEdgesResponse;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventRequest;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventRequest.EventType;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.IngestEventResponse;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.ShortcutBackfillEvent;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.channels.IClientStubFactory;

import java.io.IOException;
import java.time.Duration;
import java.time.Instant;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sends provider events and shortcut backfills to the ingestor over gRPC. It starts with a pool of
 * one connection per instance and widens it to the configured maximum once the creation delay has
 * passed since construction. Borrowing a connection and widening the pool hold the client's lock,
 * so the old pool is never closed while a caller still waits on it for a connection.
 */
@Component
@Slf4j
public class ProviderEventIngestorClient {

    private final GrpcClientFactory grpcClientFactory;
    private final RelationshipServiceWebappConfig webappConfig;
    private final EventingPipelineProperties properties;
    /**
     * Not final because widening replaces the pool; it is read and replaced only in the
     * constructor and under the instance lock.
     */
    private IClientStubFactory<ProviderEventIngestorFutureStub> providerEventIngestorFutureStubFactory;
    /**
     * Taken after the first pool exists, so the delay counts from when that pool is ready.
     */
    private final Instant startTime;
    /**
     * Widening stops once this equals maxConns; if the setting is 1, they start equal and the pool
     * is never rebuilt.
     */
    private int currentMaxConns;
    private final int maxConns;
    /**
     * Bounds the shutdown of the old pool, is passed to pool creation, and bounds each wait for a
     * free stub.
     */
    private final Duration timeout;

    @Autowired
    public ProviderEventIngestorClient(
            GrpcClientFactory grpcClientFactory,
            EventingPipelineProperties properties,
            RelationshipServiceWebappConfig webappConfig
    ) {
        this.grpcClientFactory = grpcClientFactory;
        this.webappConfig = webappConfig;
        this.properties = properties;
        this.timeout = this.properties.getIngestorClientTimeout();
        this.maxConns = this.properties.getCommonConfiguration().getIngestorClientPoolMaxConnectionPerInstance();
        setProviderEventIngestorFutureStubFactory(1);
        this.startTime = Instant.now();
    }

    /**
     * A failed or interrupted shutdown of the old pool is only logged, and the new pool is still
     * created.
     */
    private void setProviderEventIngestorFutureStubFactory(int maxConnectionsPerInstance) {
        log.info("Creating ingestor client pool with max connections per instance {}", maxConnectionsPerInstance);
        try {
            if (providerEventIngestorFutureStubFactory != null ) {
                providerEventIngestorFutureStubFactory.close();
                providerEventIngestorFutureStubFactory.awaitTermination(timeout);
            }
        } catch (IOException | InterruptedException e) {
            log.warn("Error while trying to close the ProviderEventIngestorFutureStubFactory.", e);
        }

        this.providerEventIngestorFutureStubFactory = grpcClientFactory.createClientPool(
                webappConfig.getIngestorServiceName(),
                ProviderEventIngestorFutureStub.class,
                maxConnectionsPerInstance,
                timeout
        );
        this.currentMaxConns = maxConnectionsPerInstance;
    }

    /**
     * Starts the call without waiting for its response. Because the method is synchronized, a
     * caller waiting up to the timeout for a stub, or rebuilding the pool, holds up every other
     * ingest and backfill call.
     */
    public synchronized ListenableFuture<IngestEventResponse> ingestProviderEvent(ProviderEvent providerEvent) {
        IngestEventRequest.Builder requestBuilder = IngestEventRequest.newBuilder()
                .setContentType(providerEvent.getIngestorEvent().getContentType())
                .setContentId(providerEvent.getIngestorEvent().getContentId())
                .setEventType(getEventType(providerEvent))
                .setProviderServiceName(providerEvent.getServiceName())
                .setContentIdContainsLuids(providerEvent.getIngestorEvent().isContentIdContainsLuids());

        // Generated protobuf setters reject null, so the optional site URI is set only when
        // present.
        if (providerEvent.getIngestorEvent().getSiteUri() != null) {
            requestBuilder.setSiteUri(providerEvent.getIngestorEvent().getSiteUri());
        }
        Duration sinceStart = Duration.between(startTime, Instant.now());
        // Compares whole seconds with a strict greater-than: with a 60-second delay, a call at
        // 60.9 s gives 60 and does not widen, while one at 61 s does.
        if ((currentMaxConns != maxConns) && (sinceStart.getSeconds() > properties.getIngestorClientPoolCreationDelay().getSeconds())) {
            // Reads the setting again rather than using maxConns; while it still equals maxConns,
            // this branch runs at most once.
            setProviderEventIngestorFutureStubFactory(properties.getCommonConfiguration().getIngestorClientPoolMaxConnectionPerInstance());
        }

        ProviderEventIngestorFutureStub asyncClientStub =
                providerEventIngestorFutureStubFactory.getClientStub(timeout);

        // Null means no stub freed up within the timeout, and the caller gets an unchecked
        // exception instead of a failed future.
        if (asyncClientStub == null) {
            throw new RuntimeException("Failed to get an available connection to the provider event ingestor after " + timeout);
        }

        return asyncClientStub.ingestEvent(requestBuilder.build());
    }

    /**
     * Never widens the pool, so backfills alone keep the one-connection pool until an ingest call
     * passes the delay.
     */
    public synchronized ListenableFuture<BackfillShortcutEdgesResponse> backfillShortcutEdges(final ShortcutBackfillEvent event) {
        ProviderEventIngestorFutureStub asyncClientStub =
                providerEventIngestorFutureStubFactory.getClientStub(timeout);

        if (asyncClientStub == null) {
            throw new RuntimeException("Failed to get an available connection to the provider event ingestor after " + timeout);
        }
        
        return asyncClientStub.backfillShortcutEdges(event);
    }

    /**
     * An async-graphlet BACKFILL is sent as DIRTY. A null type makes the switch throw
     * NullPointerException, and an unlisted constant reaches the default.
     */
    private EventType getEventType(ProviderEvent providerEvent) {
        IngestorEvent.Type type = providerEvent.getIngestorEvent().getType();
        switch (type) {
            case BACKFILL:
                if (providerEvent.isAsyncGraphlet()) {
                    return EventType.DIRTY;
                }
                return EventType.BACKFILL;
            case DELETE:
                return EventType.DELETE;
            case UPDATE:
                return EventType.UPDATE;
            case DIRTY:
                return EventType.DIRTY;
            default:
                throw new IllegalArgumentException("invalid provider event type: " + type);
        }
    }

}
