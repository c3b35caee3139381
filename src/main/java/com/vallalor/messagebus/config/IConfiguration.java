package com.vallalor.messagebus.config;

/**
 * Source of all three configuration kinds. Publisher settings are looked up by topic alone,
 * subscriber settings by topic and service together, and global settings take no key.
 */
public interface IConfiguration {

    /**
     * Returns the publisher configuration associated with the specified topic.
     * @param topicName The name of the topic to fetch the configuration for.
     * @return Returns the configuration associated with the specified topic.
     */
    public PublisherConfiguration getPublisherConfiguration(String topicName);

    /**
     * Returns the subscriber configuration for the specified topic, and service.
     * @param topicName The name of the topic to fetch the configuration for.
     * @param serviceName The name of the service.
     * @return Returns the configuration for the specified topic, and service name.
     */
    public SubscriberConfiguration getSubscriberConfiguration(String topicName, String serviceName);

    /**
     * Returns the defined global messagebus configuration (contains properties that are not scoped to specific pub-sub
     * queues or SNS's).
     * @return The global configuration.
     */
    public GlobalConfiguration getGlobalConfiguration();
}
