package com.vallalor.messagebus.client.subscriber.interfaces;

import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.models.SessionTimeout;
import com.vallalor.messagebus.client.subscriber.models.Subscription;

/**
 * This interface defines the client API that web applications can use to subscribe to
 * and receive messages from a message bus.
 */
public interface IMessageBusSubscriberClient {
    /**
     * Subscribe to a topic.
     * @param subscription The subscription.
     **/
    void subscribe(Subscription subscription);

    /**
     * Get a message.
     * @param subscription The subscription.
     * @return A message.
     */
    Message getMessage(Subscription subscription);

    /**
     * Delete a message.
     * @param subscription The subscription.
     * @param messageId The message ID of the message.
     **/
    void deleteMessage(Subscription subscription, String messageId);

    /**
     * Unsubscribe from a topic.
     * @param subscription The subscription.
     **/
    void unsubscribe(Subscription subscription);

    /**
     * Renew a session.
     * @param sessionTimeout The session timeout.
     **/
    void renewSession(SessionTimeout sessionTimeout);
}
