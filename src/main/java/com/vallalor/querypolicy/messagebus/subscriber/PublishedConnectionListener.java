/*
 * Receives raw message bus messages for the published connection topic. Each payload is parsed as
 * an Envelope, the wrapped PublishedConnectionEventMessage is unpacked, and the message is passed
 * to the handler. Any exception from parsing, unpacking or handling is caught and logged, so a bad
 * message never escapes onReceive.
 */
package com.vallalor.querypolicy.messagebus.subscriber;

import com.google.common.base.Preconditions;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.publishedconnection.v1.PublishedConnectionEventMessageProtobuf.PublishedConnectionEventMessage;
import com.vallalor.querypolicy.messagebus.handlers.PublishedConnectionMessageHandler;

import org.slf4j.Logger;

/**
 * Message bus subscriber for the Published Connection Events
 */
public class PublishedConnectionListener implements ISubscriber {
    private final Logger logger;
    /**
     * These constants are public so that the code registering this subscriber can use the same
     * topic and scaling group names.
     */
    public static final String TOPIC_NAME = "published-connection-events";
    public static final String SCALING_GROUP = "QueryPolicyServiceEventsHandler";
    private final PublishedConnectionMessageHandler eventHandler;

    /**
     * Initializes subscriber with a message handler
     * @param eventHandler
     * @param logger
     */
    public PublishedConnectionListener(PublishedConnectionMessageHandler eventHandler, Logger logger) {
        Preconditions.checkNotNull(eventHandler);
        Preconditions.checkNotNull(logger);

        this.logger = logger;
        this.eventHandler = eventHandler;
    }

    /**
     * Unwraps the envelope container and sends the message to message handler
     * @param message
     */
    @Override
    public void onReceive(Message message) {
        // Parsing and unpacking must both succeed before the handler runs. A payload wrapping a
        // different message type fails in unpack and is only logged.
        try {
            Envelope envelope = Envelope.parseFrom(message.getPayload());
            PublishedConnectionEventMessage eventMessage = envelope.getPayload().unpack(PublishedConnectionEventMessage.class);
            eventHandler.handlePublishedConnectionEvent(eventMessage);
        } catch(Exception ex) {
            logger.error(String.format("%s message could not be processed.", TOPIC_NAME), ex);
        }
    }
}
