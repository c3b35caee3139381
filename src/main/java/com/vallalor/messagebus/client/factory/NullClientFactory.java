package com.vallalor.messagebus.client.factory;

import com.vallalor.messagebus.client.nullclient.NullClient;
import com.vallalor.messagebus.client.publisher.interfaces.IMessageBusPublisherClient;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;

/**
 * A factory class for instantiating a NullClient as an instances of {@link IMessageBusPublisherClient} and {@link IMessageBusSubscriberClient}.
 * @see MessageBusClientFactory
 */
final class NullClientFactory {

    /**
     * Returns a new NullClient on every call and never null. One class serves both roles because
     * NullClient implements both interfaces.
     */
    static IMessageBusPublisherClient getPublisherClient() {
        return new NullClient();
    }

    static IMessageBusSubscriberClient getSubscriberClient() {
        return new NullClient();
    }
}
