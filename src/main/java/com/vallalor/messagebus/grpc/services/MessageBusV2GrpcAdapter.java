/*
 * Serves the version 2 message bus gRPC API: publishing, subscribing and unsubscribing listeners,
 * and fetching and deleting messages for a topic within a scaling group. Each handler reads flat
 * request fields, makes one call to the publisher, subscriber or message service, then sends a
 * single response and completes the stream. A service exception is raised before onNext, so no
 * response is sent for that call. Fetching maps a zero count to one, and deletion addresses a
 * message by topic, scaling group and message id together.
 */
package com.vallalor.messagebus.grpc.services;

import com.google.protobuf.Any;
import com.vallalor.messagebus.service.MessageService;
import com.vallalor.messagebus.service.PublisherService;
import com.vallalor.messagebus.service.SubscriberService;
import com.vallalor.messagebus.service.v2.DeleteMessageRequest;
import com.vallalor.messagebus.service.v2.DeleteMessageResponse;
import com.vallalor.messagebus.service.v2.GetMessageRequest;
import com.vallalor.messagebus.service.v2.GetMessageResponse;
import com.vallalor.messagebus.service.v2.Message;
import com.vallalor.messagebus.service.v2.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v2.PublishRequest;
import com.vallalor.messagebus.service.v2.PublishResponse;
import com.vallalor.messagebus.service.v2.SubscribeRequest;
import com.vallalor.messagebus.service.v2.SubscribeResponse;
import com.vallalor.messagebus.service.v2.UnsubscribeRequest;
import com.vallalor.messagebus.service.v2.UnsubscribeResponse;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MessageBusV2GrpcAdapter extends MessageBusServerGrpc.MessageBusServerImplBase {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusV2GrpcAdapter.class);
    private final PublisherService m_publisherService;
    private final SubscriberService m_subscriberService;
    private final MessageService m_messageService;

    @Autowired
    public MessageBusV2GrpcAdapter(final PublisherService publisherService, final SubscriberService subscriberService, final MessageService messageService) {
        m_publisherService = publisherService;
        m_subscriberService = subscriberService;
        m_messageService = messageService;
    }

    @Override
    public void publish(PublishRequest request, StreamObserver<PublishResponse> responseObserver) {
        // Unlike version 1, topic and content are top-level request fields.
        String topicName = request.getTopic();
        String publisherName = request.getPublisherName();
        Any content = request.getContent();
        m_publisherService.publish(topicName, publisherName, content);

        // An empty response confirms only that publish returned normally.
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
        // Built once and reused for both the request and result log lines so they can be matched.
        String subscriptionInfo = String.format("listeners for subscription to topic '%s' in scaling group '%s' with receiver service '%s'", topicName, scalingGroupName, destinationServiceName);
        LOGGER.info("Request to create {} {}", requestedListeners, subscriptionInfo);

        // The result is the number of listeners now active, which may be fewer than requested.
        int activeListeners = m_subscriberService.subscribe(topicName, scalingGroupName, destinationServiceName, requestedListeners);

        SubscribeResponse subscribeResponse = SubscribeResponse.newBuilder()
            .setActiveListeners(activeListeners)
            .setRequestedListeners(requestedListeners)
                .build();

        responseObserver.onNext(subscribeResponse);
        responseObserver.onCompleted();
        // Logged after completing the stream, so this line appears after the client may already
        // have its response.
        LOGGER.info("Have {} active {}", activeListeners, subscriptionInfo);
    }

    @Override
    public void getMessage(GetMessageRequest request, StreamObserver<GetMessageResponse> responseObserver) {
        String topicName = request.getTopic();
        String scalingGroupName = request.getScalingGroup().getName();
        int messageCount = request.getMessageCount();
        String subscriptionInfo = String.format("topic '%s' in scaling group '%s'", topicName, scalingGroupName);
        // The logged count is the raw request value, before the zero adjustment below.
        LOGGER.info("Request to get {} message(s) for {}", messageCount, subscriptionInfo);
        // A messageCount of zero is treated as a request for one message. Otherwise, try and get 'messageCount' messages.
        if (messageCount == 0) {
            messageCount = 1;
        }
        // Only zero is adjusted; e.g. a count of 5 requests up to five messages, and a negative
        // count is passed through unchanged.
        List<Message> messages = m_messageService.getMessages(topicName, scalingGroupName, messageCount);
        GetMessageResponse.Builder response = GetMessageResponse.newBuilder();
        // A null list from the service produces an empty response instead of failing in
        // addAllMessage.
        if (messages != null) {
            response.addAllMessage(messages);
        }
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
        LOGGER.info("Processed get message request for {}", subscriptionInfo);
    }

    @Override
    public void deleteMessage(DeleteMessageRequest request, StreamObserver<DeleteMessageResponse> responseObserver) {
        String topicName = request.getTopic();
        String scalingGroupName = request.getScalingGroup().getName();
        String messageId = request.getMessageId();
        String messageInfo = String.format("message with id '%s' for topic '%s' in scaling group '%s'", messageId, topicName, scalingGroupName);

        LOGGER.info("Request to delete {}", messageInfo);
        // The message is identified by topic, scaling group and id together, not by the id alone.
        m_messageService.deleteMessage(topicName, scalingGroupName, messageId);
        DeleteMessageResponse response = DeleteMessageResponse.newBuilder().build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
        LOGGER.info("Processed delete request for {}", messageInfo);
    }

    @Override
    public void unsubscribe(UnsubscribeRequest request, StreamObserver<UnsubscribeResponse> responseObserver) {
        String topicName = request.getTopic();
        String scalingGroupName = request.getScalingGroup().getName();
        String destinationServiceName = request.getServiceName();
        // The log text names only topic and group, while the unsubscribe call below also receives
        // the service name.
        String unsubscribeInfo = String.format("topic '%s' in scaling group '%s'", topicName, scalingGroupName);
        LOGGER.info("Request to Unsubscribe from {}", unsubscribeInfo);

        // The response below is sent only if this call returns without throwing.
        m_subscriberService.unsubscribe(topicName, scalingGroupName, destinationServiceName);

        UnsubscribeResponse unsubscribeResponse = UnsubscribeResponse.newBuilder().build();
        responseObserver.onNext(unsubscribeResponse);
        responseObserver.onCompleted();
        LOGGER.info("Processed unsubscribe request for {}", unsubscribeInfo);
    }
}
