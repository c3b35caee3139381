package com.vallalor.messagebus.client.factory;

import com.vallalor.messagebus.client.publisher.interfaces.IMessageBusPublisherClient;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A factory class for instantiating clients as an instances of {@link IMessageBusPublisherClient} and {@link IMessageBusSubscriberClient}.
 * <p>
 * Best practice for calling client APIs directly is to use the {@link MessageBusClientFactory} class to retrieve
 * client instances and call their methods directly. Classes which are used internally to the client
 * should explicitly reference the interfaces, or inject the interfaces as dependencies if using spring.
 * <p>
 * Example: {@code IMessageBusPublisherClient client = MessageBusClientFactory.getPublisherClient()}.
 */

public final class MessageBusClientFactory {

    /**
     * Logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusClientFactory.class);

    /**
     * Picks the client by exact, case-sensitive match on clientType. A null clientType throws
     * NullPointerException from the switch on String. An unknown value logs a warning and returns
     * a new NullClient, whose methods all throw. A known type returns the Spring-injected instance
     * unchanged, which is null if that factory bean was never created.
     */
    public static IMessageBusPublisherClient getPublisherClient(String clientType) {
        IMessageBusPublisherClient messageBusPublisherClient = null;

        switch (clientType) {
            case ClientTypes.SNS_SQS_CLIENT:
                messageBusPublisherClient = SnsSqsClientFactory.getPublisherClient();
                break;
            case ClientTypes.ACTIVE_MQ_CLIENT:
                messageBusPublisherClient = ActiveMQClientFactory.getPublisherClient();
                break;
            default:
                LOGGER.warn("Unsupported Client Type for IMessageBusPublisherClient. Falling back to NullClient.");
                messageBusPublisherClient = NullClientFactory.getPublisherClient();
                break;
        }
        return messageBusPublisherClient;
    }

    /**
     * Same dispatch as getPublisherClient(String): null throws NullPointerException, an unknown
     * type gets a new NullClient, and a known type returns the injected instance unchanged.
     */
    public static IMessageBusSubscriberClient getSubscriberClient(String clientType) {
        IMessageBusSubscriberClient messageBusSubscriberClient = null;

        switch (clientType) {
            case ClientTypes.SNS_SQS_CLIENT:
                messageBusSubscriberClient = SnsSqsClientFactory.getSubscriberClient();
                break;
            case ClientTypes.ACTIVE_MQ_CLIENT:
                messageBusSubscriberClient = ActiveMQClientFactory.getSubscriberClient();
                break;
            default:
                LOGGER.warn("Unsupported Client Type for IMessageSubscriberClient. Falling back to NullClient.");
                messageBusSubscriberClient = NullClientFactory.getSubscriberClient();
                break;
        }
        return messageBusSubscriberClient;
    }

    /**
     * Returns the SnsSqs publisher client, or a NullClient if none is available.
     * DEPRECATED
     */
    @Deprecated
    public static IMessageBusPublisherClient getPublisherClient() {
        // Only SnsSqs is tried here, never ActiveMQ. The null check means this method never
        // returns null: without an injected SnsSqs client, it returns a new NullClient.
        IMessageBusPublisherClient messageBusPublisherClient = SnsSqsClientFactory.getPublisherClient();

        // SnsSqs is used as the default.
        if (messageBusPublisherClient == null) {
            // Falling back to the NullClient, which simply throws exceptions.
            LOGGER.warn("No concrete implementation of IMessageBusPublisherClient found. Falling back to NullClient.");
            messageBusPublisherClient = NullClientFactory.getPublisherClient();
        }
        return messageBusPublisherClient;
    }

    /**
     * Returns the SnsSqs subscriber client, or a NullClient if none is available.
     * DEPRECATED
     */
    @Deprecated
    public static IMessageBusSubscriberClient getSubscriberClient() {
        // Same rule as the deprecated publisher getter: SnsSqs or a new NullClient, never null.
        IMessageBusSubscriberClient messageBusSubscriberClient = SnsSqsClientFactory.getSubscriberClient();

        // SnsSqs is used as the default.
        if (messageBusSubscriberClient == null) {
            // Falling back to the NullClient, which simply throws exceptions.
            LOGGER.warn("No concrete implementation of IMessageSubscriberClient found. Falling back to NullClient.");
            messageBusSubscriberClient = NullClientFactory.getSubscriberClient();
        }
        return messageBusSubscriberClient;
    }
}
