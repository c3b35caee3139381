package com.vallalor.messagebus.client.factory;

import com.vallalor.messagebus.client.publisher.interfaces.IMessageBusPublisherClient;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Component;

/**
 * A factory class for instantiating the Sns+Sqs Client as an instances of {@link IMessageBusPublisherClient} and {@link IMessageBusSubscriberClient}.
 * <p>
 * Best practice for calling client APIs directly is to use the {@link MessageBusClientFactory} class to retrieve
 * client instances and call their methods directly. Classes which are used internally to the client
 * should explicitly reference the interfaces, or inject the interfaces as dependencies if using spring.
 * <p>
 * Example: {@code IMessageBusPublisherClient client = MessageBusClientFactory.getPublisherClient(SNS_SQS_CLIENT)}.
 * <p>
 * The SnsSqsClient should use the annotations provided here to register itself with CDI for dependency injection.
 */

@Component
@ComponentScan({"com.vallalor.messagebus.client", "com.vallalor.messagebus.clients", "com.vallalor.messagebus.config",
        "com.vallalor.messagebus.assets", "com.vallalor.messagebus.siteisolation"})
final class SnsSqsClientFactory {

    /**
     * The reference used to inject and cache
     * the concrete implementation of {@link IMessageBusPublisherClient}.
     */
    private static IMessageBusPublisherClient s_messageBusPublisherClient;

    /**
     * The reference used to inject and cache
     * the concrete implementation of {@link IMessageBusSubscriberClient}.
     */
    private static IMessageBusSubscriberClient s_messageBusSubscriberClient;

    // Package-private constructor to be used by the CDI container and
    // consumers, but won't expand outside of the com.vallalor.messagebus.client.factory package.
    @Autowired
    SnsSqsClientFactory(IMessageBusPublisherClient snsSqsPublisher,
                        IMessageBusSubscriberClient snsSqsSubscriber) {
        // Spring calls this constructor when it builds the bean, and only then are the static
        // fields set. Until then both stay null. If a second instance is built, it overwrites both
        // fields, and every caller sees the last one.
        s_messageBusPublisherClient = snsSqsPublisher;
        s_messageBusSubscriberClient = snsSqsSubscriber;
    }

    /**
     * Get the concrete Sns+Sqs implementation of {@link IMessageBusPublisherClient}
     * from the CDI container.
     *
     * @return The Sns+Sqs implementation of {@link IMessageBusPublisherClient}.
     */
    static IMessageBusPublisherClient getPublisherClient() {
        // Returns null until Spring has built this factory. The deprecated no-argument getters in
        // MessageBusClientFactory fall back to NullClient on that null, but the typed getters
        // return it unchanged.
        return s_messageBusPublisherClient;
    }

    /**
     * Get the concrete Sns+Sqs implementation of {@link IMessageBusSubscriberClient}
     * from the CDI container.
     *
     * @return The Sns+Sqs implementation of {@link IMessageBusSubscriberClient}.
     */
    static IMessageBusSubscriberClient getSubscriberClient() {
        // Same rule as the publisher getter: null until the constructor has run.
        return s_messageBusSubscriberClient;
    }
}
