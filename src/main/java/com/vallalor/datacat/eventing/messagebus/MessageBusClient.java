/*
 * Implements the message bus operations as blocking gRPC calls to the service registered under the
 * messagebus name. Each method wraps the topic and scaling group name into a request built with
 * the generated protobuf builders. It then hands a lambda to GrpcClientUtils.callWithRetry along
 * with the shared client config. Each time a lambda runs, it asks getClientStub for a stub bound
 * to the configured service timeout. No state is kept between calls beyond the stub factory and
 * config set in the constructor.
 */
package com.vallalor.datacat.eventing.messagebus;

import com.vallalor.datacat.commons.client.GrpcClientConfig;
import com.vallalor.datacat.commons.client.GrpcClientUtils;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.channels.IClientStubFactory;
import com.vallalor.messagebus.service.v2.DeleteMessageRequest;
import com.vallalor.messagebus.service.v2.GetMessageRequest;
import com.vallalor.messagebus.service.v2.GetMessageResponse;
import com.vallalor.messagebus.service.v2.Message;
import com.vallalor.messagebus.service.v2.MessageBusServerGrpc;
import com.vallalor.messagebus.service.v2.ScalingGroup;
import com.vallalor.messagebus.service.v2.SubscribeRequest;
import com.vallalor.messagebus.service.v2.UnsubscribeRequest;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class MessageBusClient implements IMessageBusClient {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusClient.class);

    /**
     * Service name passed to the stub factory; every call in this class goes through stubs created
     * for it.
     */
    private static final String MESSAGEBUS_GRPC_SERVICE_NAME = "messagebus";

    private final IClientStubFactory<MessageBusServerGrpc.MessageBusServerBlockingStub> stubFactory;
    private final GrpcClientConfig grpcClientConfig;


    @Autowired
    public MessageBusClient(final GrpcClientFactory grpcClientFactory,
                            final GrpcClientConfig grpcClientConfig) {
        // The factory is created once here; stubs are requested from it per call in getClientStub
        // rather than kept in a field.
        this.stubFactory = grpcClientFactory.createStubFactory(MESSAGEBUS_GRPC_SERVICE_NAME,
                                                               MessageBusServerGrpc.MessageBusServerBlockingStub.class);
        this.grpcClientConfig = grpcClientConfig;
    }

    @Override
    public void subscribe(String topicName, String scalingGroupName) {
        LOGGER.info("Topic [{}]: Subscribing.", topicName);
        ScalingGroup scalingGroup = ScalingGroup.newBuilder().setName(scalingGroupName).build();
        SubscribeRequest request = SubscribeRequest.newBuilder().setTopic(topicName).setGroup(scalingGroup).build();
        // Runs under the retry policy from grpcClientConfig; the success log below is reached only
        // if callWithRetry returns instead of throwing.
        GrpcClientUtils.callWithRetry(() -> getClientStub().subscribe(request),
                                      grpcClientConfig);
        LOGGER.info("Topic [{}]: Subscription successful.", topicName);
    }

    @Override
    public void unsubscribe(String topicName, String scalingGroupName) {
        LOGGER.info("Topic [{}]: Unsubscribing.", topicName);
        ScalingGroup scalingGroup = ScalingGroup.newBuilder().setName(scalingGroupName).build();
        // UnsubscribeRequest names its group field scalingGroup, while SubscribeRequest uses
        // setGroup.
        UnsubscribeRequest request = UnsubscribeRequest.newBuilder().setTopic(topicName)
                                                                    .setScalingGroup(scalingGroup).build();
        GrpcClientUtils.callWithRetry(() -> getClientStub().unsubscribe(request),
                                      grpcClientConfig);
        LOGGER.info("Topic [{}]: Unsubscription successful.", topicName);
    }

    @Override
    public List<Message> getMessages(String topicName, String scalingGroupName, int pageSize) {
        LOGGER.debug("Topic [{}]: Retrieving [{}] messages.", topicName, pageSize);
        ScalingGroup scalingGroup = ScalingGroup.newBuilder().setName(scalingGroupName).build();
        // messageCount is the number asked for; BatchOfMessages passes its page size plus the ids
        // still in processing, e.g. 10 plus 3 gives 13.
        GetMessageRequest request = GetMessageRequest.newBuilder().setTopic(topicName)
                                                                  .setScalingGroup(scalingGroup)
                                                                  .setMessageCount(pageSize).build();
        GetMessageResponse response = GrpcClientUtils.callWithRetry(() -> getClientStub().getMessage(request),
                                                                    grpcClientConfig);

        // Protobuf repeated-field getters return an empty list when nothing was sent, and
        // BatchOfMessages treats null and empty alike as no messages.
        List<Message> retrievedMessages = response.getMessageList();
        LOGGER.debug("Topic [{}]: Retrieved [{}] messages.", topicName,
                     (retrievedMessages != null ? retrievedMessages.size() : 0));
        return retrievedMessages;
    }

    @Override
    public void deleteMessage(String topicName, String scalingGroupName, String receiptId) {
        LOGGER.debug("Topic [{}]: Deleting message [{}].", topicName, receiptId);
        ScalingGroup scalingGroup = ScalingGroup.newBuilder().setName(scalingGroupName).build();
        // The receipt id goes into the request's messageId field.
        DeleteMessageRequest request = DeleteMessageRequest.newBuilder().setTopic(topicName).setScalingGroup(scalingGroup)
                                                            .setMessageId(receiptId).build();
        GrpcClientUtils.callWithRetry(() -> getClientStub().deleteMessage(request), grpcClientConfig);
        LOGGER.debug("Topic [{}]: Delete message [{}] successful.", topicName, receiptId);
    }

    private MessageBusServerGrpc.MessageBusServerBlockingStub getClientStub() {
        // Every lambda invocation asks the factory again, with the timeout read from config at
        // that moment.
        return stubFactory.getClientStub(grpcClientConfig.getServiceClientTimeout());
    }
}
