package com.vallalor.messagebus.client.factory;

import java.util.ArrayList;
import java.util.List;

/**
 * Public interface class for client types.
 * <p>
 * Since the {@link MessageBusClientFactory#getPublisherClient(String)} and
 * {@link MessageBusClientFactory#getSubscriberClient(String)} factory methods require a String object
 * reference in order to retrieve an instance of the type requested, this class
 * offers objects which can be used a arguments to the factory.
 * <p>
 * Example: {@code IMessageBusPublisherClient client = MessageBusClientFactory.getPublisherClient(ACTIVE_MQ_CLIENT)}.
 */
public final class ClientTypes {

    /**
     * The client type for ActiveMQ.
     */
    public static final String ACTIVE_MQ_CLIENT = "ACTIVE_MQ";

    /**
     * The client type for SnsSqs.
     */
    public static final String SNS_SQS_CLIENT = "SNS_SQS";

    /**
     * A list of the valid client types.
     */
    private static final List<String> CLIENT_TYPES = new ArrayList<String>() {
        {
            // Keep this list in step with the switch cases in MessageBusClientFactory. A type
            // missing here fails isValid even if the factory handles it.
            add(ACTIVE_MQ_CLIENT);
            add(SNS_SQS_CLIENT);
        }
    };

    /**
     * Based on a given String clientType determine if
     * it is a valid ClientType.
     *
     * @param clientType The clientType String to check.
     * @return {@code true} if clientType is a valid ClientType. {@code false} if not.
     */
    public static boolean isValid(String clientType) {
        // The match is exact and case-sensitive through equals, so "active_mq" is not valid. Null
        // returns false because no entry is null.
        return CLIENT_TYPES.contains(clientType);
    }
}
