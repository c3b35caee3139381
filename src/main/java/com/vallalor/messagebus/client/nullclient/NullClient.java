/*
 * Stands in for both the publisher and subscriber interfaces when no concrete message bus client
 * is available; the factories return a new instance for unsupported client types or when no
 * injected client is present. Every operation throws UnsupportedOperationException, so a missing
 * client shows up at the first call rather than as messages that quietly go nowhere.
 */
package com.vallalor.messagebus.client.nullclient;

import com.vallalor.messagebus.client.publisher.interfaces.IMessageBusPublisherClient;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;
import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;
import com.vallalor.messagebus.client.subscriber.models.Subscription;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A pseudo client for cases where a concrete implementation is not avilable.
 * For example, in the event of no concrete implementation being available
 * because the correct dependency is not on the classpath.
 */

public class NullClient implements IMessageBusPublisherClient, IMessageBusSubscriberClient {

    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(NullClient.class);

    /**
     * Throws instead of discarding the message, so a caller cannot mistake a no-op for a
     * successful publish.
     */
    public void publish(Message message) {
        throw new UnsupportedOperationException("NullClient called. "
                + "Should be calling a concrete implementation.");
    }

    public void subscribe(Subscription subscription) {
        throw new UnsupportedOperationException("NullClient called. "
                + "Should be calling a concrete implementation.");
    }

    public void unsubscribe(Subscription subscription) {
        throw new UnsupportedOperationException("NullClient called. "
                + "Should be calling a concrete implementation.");
    }

    /**
     * Throws instead of returning null, so a caller polling for messages cannot mistake the
     * missing client for an empty queue.
     */
    public Message getMessage(Subscription subscription) {
        throw new UnsupportedOperationException("NullClient called. "
                + "Should be calling a concrete implementation.");
    }

    public void deleteMessage(Subscription subscription, String messageId) {
        throw new UnsupportedOperationException("NullClient called. "
                + "Should be calling a concrete implementation.");
    }

    /**
     * None of the methods log or change state, so every call fails the same way however often it
     * is made.
     */
    public void renewSession(SessionTimeout sessionTimeout) {
        throw new UnsupportedOperationException("NullClient called. "
                + "Should be calling a concrete implementation.");
    }
}
