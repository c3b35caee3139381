package com.vallalor.messagebus.client.factory;

import com.vallalor.messagebus.client.publisher.interfaces.IMessageBusPublisherClient;
import com.vallalor.messagebus.client.subscriber.interfaces.IMessageBusSubscriberClient;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.stereotype.Component;

/**
 * A factory class for instantiating the ActiveMQ Client as an instance of {@link IMessageBusPublisherClient} and {@link IMessageBusSubscriberClient}.
 * <p>
 * Best practice for calling client APIs directly is to use the {@link MessageBusClientFactory} class to retrieve
 * client instances and call their methods directly. Classes which are used internally to the client
 * should explicitly reference the interfaces, or inject the interfaces as dependencies if using spring.
 * <p>
 * Example: {@code IMessageBusPublisherClient client = MessageBusClientFactory.getPublisherClient(ACTIVE_MQ_CLIENT)}.
 * <p>
 * The ActiveMQClient should use the annotations provided here to register itself with CDI for dependency injection.
 */
@Component
@ComponentScan({"com.vallalor.messagebus.client", "com.vallalor.messagebus.clients", "com.vallalor.messagebus.config",
        "com.vallalor.messagebus.assets", "com.vallalor.messagebus.siteisolation"})
final class ActiveMQClientFactory {

    /**
     * The reference used to inject and cache
     * the concrete ActiveMQClient implementation of {@link IMessageBusPublisherClient}.
     */
    private static IMessageBusPublisherClient s_messageBusPublisherClient;

    /**
     * The reference used to inject and cache
     * the concrete ActiveMQClient implementation of {@link IMessageBusSubscriberClient}.
     */
    private static IMessageBusSubscriberClient s_messageBusSubscriberClient;

    // Package-private constructor to be used by the CDI container and
    // consumers, but won't expand outside of the com.vallalor.messagebus.client.factory package.
    @Autowired
    ActiveMQClientFactory(IMessageBusPublisherClient activeMqPublisher,
                          IMessageBusSubscriberClient activeMqSubscriber) {
        // Spring calls this constructor when it builds the bean, and only then are the static
        // fields set. Until then both stay null and the static getters return null. If a second
        // instance is built, it overwrites both fields, and every caller sees the last one.
        s_messageBusPublisherClient = activeMqPublisher;
        s_messageBusSubscriberClient = activeMqSubscriber;
    }

    /**
     * Get the concrete ActiveMQ implementation of {@link IMessageBusPublisherClient}
     * from the CDI container.
     *
     * @return The ActiveMQ implementation of {@link IMessageBusPublisherClient}.
     */
    static IMessageBusPublisherClient getPublisherClient() {
        // Returns null until Spring has built this factory. MessageBusClientFactory returns this
        // value unchanged for ACTIVE_MQ.
        return s_messageBusPublisherClient;
    }

    /**
     * Get the concrete ActiveMQ implementation of {@link IMessageBusSubscriberClient}
     * from the CDI container.
     *
     * @return The ActiveMQ implementation of {@link IMessageBusSubscriberClient}.
     */
    static IMessageBusSubscriberClient getSubscriberClient() {
        // Same rule as the publisher getter: null until the constructor has run.
        return s_messageBusSubscriberClient;
    }
}
