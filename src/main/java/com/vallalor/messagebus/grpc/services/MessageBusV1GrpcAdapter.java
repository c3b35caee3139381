/*
 * Serves the version 1 message bus gRPC API by unpacking each request into plain values and
 * passing them to the publisher or subscriber service. Each handler sends exactly one response and
 * then completes the stream. If the service call throws, that happens before onNext, so no
 * response is sent.
 */
package com.vallalor.messagebus.grpc.services;

import com.google.protobuf.Any;
import com.vallalor.messagebus.service.PublisherService;
import com.vallalor.messagebus.service.SubscriberService;
import com.vallalor.messagebus.service.v1.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v1.PublishRequest;
import com.vallalor.messagebus.service.v1.PublishResponse;
import com.vallalor.messagebus.service.v1.SubscribeRequest;
import com.vallalor.messagebus.service.v1.SubscribeResponse;

import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MessageBusV1GrpcAdapter extends MessageBusServerGrpc.MessageBusServerImplBase {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusV1GrpcAdapter.class);
    /**
     * Taking this bean by constructor makes Spring fully initialize it first, so the static proxy
     * factory is set and restoration has started before this adapter can serve calls.
     */
    private final GrpcAdapterUtil m_grpcAdapterUtil;
    private final PublisherService m_publisherService;
    private final SubscriberService m_subscriberService;

    @Autowired
    public MessageBusV1GrpcAdapter(final GrpcAdapterUtil grpcAdapterUtil, final PublisherService publisherService, final SubscriberService subscriberService) {
        m_grpcAdapterUtil = grpcAdapterUtil;
        m_publisherService = publisherService;
        m_subscriberService = subscriberService;
    }

    @Override
    public void publish(PublishRequest request, StreamObserver<PublishResponse> responseObserver) {
        // In version 1, topic and content are nested inside the request's message field, unlike
        // the flat layout of version 2.
        String topicName = request.getMessage().getTopic();
        String publisherName = request.getPublisherName();
        Any content = request.getMessage().getContent();
        m_publisherService.publish(topicName, publisherName, content);

        // The response carries no fields; sending it only signals that publish returned without
        // throwing.
        final PublishResponse publishResponse = PublishResponse.newBuilder().build();
        responseObserver.onNext(publishResponse);
        responseObserver.onCompleted();
    }

    @Override
    public void subscribe(SubscribeRequest request, StreamObserver<SubscribeResponse> responseObserver) {
        String topicName = request.getTopic();
        String scalingGroupName = request.getGroup().getName();
        String destinationServiceName = request.getServiceName();
        int requestedListeners = request.getListenerCount();
        String subscriptionInfo = String.format("subscription to topic '%s' in scaling group '%s' with receiver service '%s'", topicName, scalingGroupName, destinationServiceName);

        LOGGER.info("Request to create {} listeners for {}", requestedListeners, subscriptionInfo);
        // The returned count can differ from the requested one; both are logged so a shortfall
        // shows in the logs.
        int activeListeners = m_subscriberService.subscribe(topicName, scalingGroupName, destinationServiceName, requestedListeners);
        LOGGER.info("Have {} active listeners for {}", activeListeners, subscriptionInfo);

        // Echoing both counts lets the client compare them, e.g. requested 3 and active 2 means
        // one listener was not created.
        SubscribeResponse subscribeResponse = SubscribeResponse.newBuilder()
            .setActiveListeners(activeListeners)
            .setRequestedListeners(requestedListeners)
                .build();

        responseObserver.onNext(subscribeResponse);
        responseObserver.onCompleted();
    }
}
