package com.vallalor.messagebus.service;

import com.google.protobuf.InvalidProtocolBufferException;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.exceptions.RetryException;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.grpc.interfaces.IMessageBusReceiverService;
import com.vallalor.messagebus.grpc.services.GrpcAdapterUtil;
import com.vallalor.messagebus.service.instrumentation.ServiceMetrics;
import com.vallalor.messagebus.service.v1.ReceiveRequest;
import com.vallalor.microservices.status.service.OperationAbortedException;
import com.elverel.instrumentation.Instrumentation;

import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A MessageBusReceiver class capable of receiving messages from the Message Bus.<br>
 * It acts as a gate between the Message Bus and the Receiver to forward the message through a simple gRPC client.
 */
public class MessageBusReceiver implements ISubscriber {
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusReceiver.class);
    private final String m_serviceName;
    private final IMessageBusReceiverService m_client;

    /**
     * Class constructor with destinationServiceName parameter.
     * @param serviceName name of the destination service
     */
    public MessageBusReceiver(final String serviceName) {
        m_serviceName = serviceName;
        final ProxyClientFactory proxyClientFactory = GrpcAdapterUtil.getProxyClientFactory();
        // The gRPC client is built once per receiver and bound to the destination service name, so
        // every message this receiver forwards goes to that one service.
        m_client = proxyClientFactory.createClientWithServiceName(IMessageBusReceiverService.class, m_serviceName);
    }

    /**
     * When invoked from the subscriber manager, a message is passed to this receiver.<br>
     * This message will be forwarded to its associated receiver which is responsible for processing it.
     * @param message message to be processed by the receiver.
     */
    public void onReceive(final Message message) {
        Objects.requireNonNull(message, "Parameter 'message' is null");
        // Assembling message to forward to its service
        final String topicName = message.getTopic();
        final byte[] payload = message.getPayload();
        LOGGER.debug("Received message for topic: {} with payload of size: {}", topicName, payload.length);
        final com.vallalor.messagebus.service.v1.Message.Builder receiverMessageBuilder = com.vallalor.messagebus.service.v1.Message.newBuilder().setTopic(topicName);
        final Envelope envelope;
        try {
            // Parse the envelope with metadata
            envelope = Envelope.parseFrom(payload);
            LOGGER.debug("Received message with envelope id: {} for topic: {} with siteLuid: {}",
                    envelope.getEnvelopeUuid(), topicName, envelope.getSiteLuid());
            // Only the envelope's inner payload is forwarded. The rest of the envelope stays here,
            // except the site LUID, which goes into the actor below.
            receiverMessageBuilder.setContent(envelope.getPayload());
        } catch (final InvalidProtocolBufferException e) {
            Instrumentation.meter(ServiceMetrics.join("microservice.messagebus.receive.MessageParseException.fail",
                    topicName));
            LOGGER.debug("Payload not found");
            // A payload that is not a valid envelope raises MessageParseException, not
            // RetryException, which keeps parse failures apart from the forwarding failures below.
            throw new MessageParseException("Payload processing failed: error trying to parse message payload", e);
        }

        final ReceiveRequest receiveRequest = ReceiveRequest.newBuilder().setMessage(receiverMessageBuilder.build()).build();

        // The call runs as a fixed actor: user id and site id 0 and username "Receiver". Only the
        // site LUID is taken from the envelope.
        final ProtobufActor actor = ProtobufActor.newBuilder()
                .setUserId(0)
                .setSiteId(0)
                .setSiteLuid(envelope.getSiteLuid())
                .setUsername("Receiver")
                .build();

        try {
            // Send the message to the microservice service.
            ActorV1Context.with(actor).call(() -> m_client.receiveMessage(receiveRequest));
            Instrumentation.meter(ServiceMetrics.join("microservice.messagebus.receive", "success", topicName));
        } catch (OperationAbortedException ex) {
            // This catch has to stay ahead of the general one. An aborted operation is rethrown as
            // OperationAbortedException for this service, while any other failure becomes
            // RetryException.
            Instrumentation.meter(ServiceMetrics.join("microservice.messagebus.receive.OperationAbortedException.fail",
                topicName));
            // If the client throws an exception we need to retry, except if the exception is OperationAbortedException
            throw new OperationAbortedException.Builder()
                    .withResourceId(m_serviceName)
                    .withMessage("Client responded to receive with OperationAbortedException. No retry necessary. Operation aborted.")
                    .build();
        } catch (Exception ex) {
            // Every other exception from the call, runtime ones included, becomes RetryException
            // with the original as its cause.
            Instrumentation.meter(ServiceMetrics.join("microservice.messagebus.receive.RetryException.fail", topicName));
            // If the client throws an exception we need to retry
            LOGGER.error("Failed to forward message to client. Exception happened: {}. Retrying...",
                    ex.getMessage());
            throw new RetryException(String.format("Client has not received the message and thrown an exception: " +
                    "%s. Retrying...", ex.getMessage()), ex);
        }
    }
}
