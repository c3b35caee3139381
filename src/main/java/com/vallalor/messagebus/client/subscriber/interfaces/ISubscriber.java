package com.vallalor.messagebus.client.subscriber.interfaces;

import com.vallalor.messagebus.client.shared.models.Message;

/**
 * This interface defines the subscriber API that web applications are required to implement (or implement a helper class)
 * to subscribe to message bus APIs.
 */
public interface ISubscriber {
    /**
     * This event handler will be called when a message is delivered to a subscriber.
     * @param message The message received.
     */
    void onReceive(Message message);
}
