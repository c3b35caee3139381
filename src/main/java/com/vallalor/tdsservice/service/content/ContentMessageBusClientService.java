/*
 * Builds data source model events and publishes them to the message bus over gRPC, retrying
 * transient failures. Each event-specific method turns a content identifier into a VizPortal data
 * source URI string, wraps it in one variant of DataSourceModelEventMessage and hands the message
 * to publish. publish packs the message into a bus Message on a fixed topic and wraps that in a
 * PublishRequest carrying the publisher name. It then sends the request through localPublish under
 * a backoff retry policy. publish never reads the feature flag, so callers check
 * isDataSourceModelEventsEnabled before calling the publish methods.
 */
package com.vallalor.tdsservice.service.content;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.Any;
import com.newrelic.api.agent.Trace;
import com.vallalor.datasourcemodel.event.v1.DataSourceModelEventMessage;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.grpc.methods.ChannelCacheGrpcMethodFactory;
import com.vallalor.messagebus.service.v1.Message;
import com.vallalor.messagebus.service.v1.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v1.PublishRequest;
import com.vallalor.messagebus.service.v1.PublishResponse;
import com.vallalor.microservices.status.client.RemoteDeadlineExceededException;
import com.vallalor.microservices.status.client.RemoteInternalErrorException;
import com.vallalor.microservices.status.client.RemoteUnavailableException;
import com.vallalor.tdsservice.grpc.uri.VizPortalPublishedDataSourceUri;
import com.vallalor.tdsservice.identifier.DataSourceContentIdentifier;

import java.util.concurrent.TimeUnit;

import lombok.extern.slf4j.Slf4j;

import net.jodah.failsafe.ExecutionContext;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;
import net.jodah.failsafe.SyncFailsafe;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * Wrapper that calls the message bus client to publish messages.
 */
@Service
@Slf4j
class ContentMessageBusClientService {
    /**
     * Passed to the method factory so it can select the channel for the message bus service.
     */
    public static final String MESSAGEBUS_SERVICE_NAME = "messagebus";

    /**
     * Bound from the feature property; it only affects behaviour through callers that read it via
     * the accessor below.
     */
    @Value("${features.TDSDataSourceModelEvents}")
    private boolean dataSourceModelEventsEnabled;

    /**
     * Every event variant goes to this one topic; consumers tell variants apart by which event
     * field is set.
     */
    private final static String TOPIC = "data-source-model-events";
    private final static String PUBLISHER_SERVICE_NAME = "tds_service";
    private final ChannelCacheGrpcMethodFactory methodFactory;

    /**
     * Backoff growth factor, for example with delaySecond 1 and delayFactor 2 the waits are 1, 2,
     * 4, 8 seconds until capped.
     */
    @Value("${messagebus.publish.delayFactor}")
    private double delayFactor;

    /**
     * Used twice by the retry policy: as the ceiling for any single wait and as the limit on total
     * retry time.
     */
    @Value("${messagebus.publish.maxDelaySecond}")
    private int maxDelaySecond;

    @Value("${messagebus.publish.delaySecond}")
    private long delaySecond;

    @Autowired
    public ContentMessageBusClientService(ChannelCacheGrpcMethodFactory methodFactory) {
        this.methodFactory = methodFactory;
    }

    public boolean isDataSourceModelEventsEnabled() {
        return dataSourceModelEventsEnabled;
    }

    /**
     * Publishes a message to the message bus service with retries; errors are logged, not thrown.
     *
     * @param dataSourceModelEventMessage - The messagebus message to be sent
     */
    @Trace
    public void publish(DataSourceModelEventMessage dataSourceModelEventMessage) {
        log.debug("Publishing data source model events.");
        try {
            // Any.pack records the message's type URL alongside its bytes, so a consumer can
            // unpack the concrete DataSourceModelEventMessage from a generic bus Message.
            Any any = Any.pack(dataSourceModelEventMessage);
            Message messageBusMessage = Message.newBuilder()
                    .setTopic(TOPIC)
                    .setContent(any)
                    .build();

            // Built once and captured by the retry lambda, so every attempt resends the identical
            // request.
            final PublishRequest request = PublishRequest.newBuilder()
                    .setMessage(messageBusMessage)
                    .setPublisherName(PUBLISHER_SERVICE_NAME)
                    .build();


            // Retries only on deadline, unavailable and internal-error failures; any other
            // exception ends the call after the first attempt. The delay starts at delaySecond, is
            // multiplied by delayFactor after each failure and is capped at maxDelaySecond. Retries
            // stop once maxDelaySecond has elapsed in total since the first attempt.
            RetryPolicy retryPolicy = new RetryPolicy()
                    .retryOn(RemoteDeadlineExceededException.class)
                    .retryOn(RemoteUnavailableException.class)
                    .retryOn(RemoteInternalErrorException.class)
                    .withBackoff(delaySecond, maxDelaySecond, TimeUnit.SECONDS, delayFactor)
                    .withMaxDuration(maxDelaySecond, TimeUnit.SECONDS);

            // Each failed attempt is logged only at debug; the final outcome after retries stop
            // surfaces from get and reaches the catch below.
            SyncFailsafe<Object> failsafe = Failsafe.with(retryPolicy)
                    .onFailedAttempt((Throwable t) ->
                            log.debug("Error when trying to publish data source model events. Retrying...", t)
                    );

            // The execution context is unused and the PublishResponse is discarded, so the
            // method's only observable outcome is the log output.
            failsafe.get((ExecutionContext ctx) -> this.localPublish(request));
        } catch (Exception e) {
            // The catch also covers failures while packing or building the request, so no
            // exception from this method reaches its callers.
            log.warn("Cannot publish event to message bus service.", e);
        }
    }

    /**
     * Publishes a data source has been created or updated event to the message bus service.
     *
     * @param dataSourceContentId DataSourceContentId
     */
    @Trace
    public void publishDataSourceEvent(DataSourceContentIdentifier dataSourceContentId) {

        // All four event methods derive the URI this way, so events for the same content
        // identifier carry the same URI string.
        VizPortalPublishedDataSourceUri dataSourceUri = new VizPortalPublishedDataSourceUri(dataSourceContentId);
        final DataSourceModelEventMessage.DataSourceCreatedOrUpdated dataSourceCreatedOrUpdatedMessage =
                DataSourceModelEventMessage.DataSourceCreatedOrUpdated.newBuilder()
                        .setDatasourceUri(dataSourceUri.toString())
                        .build();

        final DataSourceModelEventMessage dataSourceModelEventMessage = DataSourceModelEventMessage.newBuilder()
                .setDataSourceCreatedOrUpdated(dataSourceCreatedOrUpdatedMessage)
                .build();

        publish(dataSourceModelEventMessage);
    }

    /**
     * Publishes a data source has been deleted event to the message bus service.
     *
     * @param dataSourceContentId DataSourceContentId
     */
    @Trace
    public void publishDataSourceDeleteEvent(DataSourceContentIdentifier dataSourceContentId) {

        VizPortalPublishedDataSourceUri dataSourceUri = new VizPortalPublishedDataSourceUri(dataSourceContentId);
        final DataSourceModelEventMessage.DataSourceDeleted dataSourceDeletedMessage =
                DataSourceModelEventMessage.DataSourceDeleted.newBuilder()
                        .setDatasourceUri(dataSourceUri.toString())
                        .build();

        final DataSourceModelEventMessage dataSourceModelEventMessage = DataSourceModelEventMessage.newBuilder()
                .setDataSourceDeleted(dataSourceDeletedMessage)
                .build();

        publish(dataSourceModelEventMessage);
    }

    /**
     * Publishes a data source field metadata has been updated event to the message bus service.
     *
     * @param dataSourceContentId DataSourceContentId
     * @param fieldName           Qualified field name
     */
    @Trace
    public void publishDataSourceFieldMetadataUpdated(
            DataSourceContentIdentifier dataSourceContentId,
            QualifiedName fieldName
    ) {
        VizPortalPublishedDataSourceUri dataSourceUri = new VizPortalPublishedDataSourceUri(dataSourceContentId);
        // The field name is forwarded exactly as the domain update returned it, alongside the data
        // source URI.
        final DataSourceModelEventMessage.DataSourceFieldMetadataUpdated dataSourceFieldMetadataUpdatedMessage =
                DataSourceModelEventMessage.DataSourceFieldMetadataUpdated.newBuilder()
                        .setDatasourceUri(dataSourceUri.toString())
                        .setFieldName(fieldName)
                        .build();

        final DataSourceModelEventMessage dataSourceModelEventMessage = DataSourceModelEventMessage.newBuilder()
                .setFieldMetadataUpdated(dataSourceFieldMetadataUpdatedMessage)
                .build();

        publish(dataSourceModelEventMessage);
    }

    /**
     * Publishes a drill path metadata has been updated event to the message bus service.
     *
     * @param dataSourceContentId DataSourceContentId
     * @param drillPathName       Drill path name
     */
    @Trace
    public void publishDrillPathMetadataUpdated(
            DataSourceContentIdentifier dataSourceContentId,
            String drillPathName
    ) {
        VizPortalPublishedDataSourceUri dataSourceUri = new VizPortalPublishedDataSourceUri(dataSourceContentId);
        final DataSourceModelEventMessage.DrillPathMetadataUpdated dataSourceDrillPathMetadataUpdatedMessage =
                DataSourceModelEventMessage.DrillPathMetadataUpdated.newBuilder()
                        .setDatasourceUri(dataSourceUri.toString())
                        .setDrillPathName(drillPathName)
                        .build();

        final DataSourceModelEventMessage dataSourceModelEventMessage = DataSourceModelEventMessage.newBuilder()
                .setDrillPathMetadataUpdated(dataSourceDrillPathMetadataUpdatedMessage)
                .build();

        publish(dataSourceModelEventMessage);
    }

    @VisibleForTesting
    public PublishResponse localPublish(PublishRequest request) {
        // Builds a blocking unary call for the message bus service and runs it on the calling
        // thread; any remote exception it throws propagates to the retry policy in publish.
        return methodFactory
                .createMethod(
                        MESSAGEBUS_SERVICE_NAME,
                        MessageBusServerGrpc::newBlockingStub,
                        (MessageBusServerGrpc.MessageBusServerBlockingStub stub, PublishRequest r) -> stub.publish(r)
                )
                .call(request);
    }

}
