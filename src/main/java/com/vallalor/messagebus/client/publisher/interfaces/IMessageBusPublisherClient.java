package com.vallalor.messagebus.client.publisher.interfaces;

import com.vallalor.messagebus.client.shared.models.Message;

/**
 * Publisher side SDK client public interface.
 *
 */
public interface IMessageBusPublisherClient {
    /**
     * No checked exceptions are declared, so failures can only surface as unchecked exceptions.
     */
    public void publish(final Message message);
}
