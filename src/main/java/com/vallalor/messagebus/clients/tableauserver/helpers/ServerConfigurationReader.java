package com.vallalor.messagebus.clients.tableauserver.helpers;

import com.vallalor.messagebus.assets.IResourceRegistry;
import com.vallalor.messagebus.client.common.validations.PublisherValidator;
import com.vallalor.messagebus.client.common.validations.SubscriberValidator;
import com.vallalor.messagebus.config.IConfiguration;
import com.vallalor.messagebus.config.PublisherConfiguration;
import com.vallalor.messagebus.config.SubscriberConfiguration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Spring bean whose constructor fills static fields. Until Spring creates it, the static methods
 * throw NullPointerException.
 */
@Component
public final class ServerConfigurationReader
{
    private static final Logger LOGGER = LoggerFactory.getLogger(ServerConfigurationReader.class);

    private static IConfiguration s_configuration;
    private static IResourceRegistry s_resourceRegistry;

    private static PublisherValidator s_publisherValidator;
    private static SubscriberValidator s_subscriberValidator;

    @Autowired
    public ServerConfigurationReader(IConfiguration configuration, IResourceRegistry resourceRegistry)  {
        // Every construction overwrites the shared static state, so the last instance built wins.
        s_configuration = configuration;
        s_resourceRegistry = resourceRegistry;

        s_publisherValidator = new PublisherValidator(configuration, resourceRegistry);
        s_subscriberValidator = new SubscriberValidator(configuration, resourceRegistry);
    }

    /**
     * Determines whether the topic is site agnostic, based on the
     * publisher configuration of the registered topic.
     *
     * @param topicName - the name of the topic
     * @return true if the topic is site agnostic, otherwise false
     */
    public static boolean isTopicSiteAgnostic(String topicName) {
        // The topic is verified first, so an unregistered topic is rejected before its publisher
        // configuration is read.
        s_publisherValidator.verifyTopicIsRegistered(topicName);

        PublisherConfiguration publisherConfig = s_configuration.getPublisherConfiguration(topicName);
        return publisherConfig.isTopicSiteAgnostic();
    }

    /**
     * Determines whether the topic is site agnostic, based on the
     * subscriber configuration of the registered scaling group.
     *
     * @param topicName - the name of the topic
     * @param scalingGroupName - the name of the scaling group
     * @return true if the topic is site agnostic, otherwise false
     */
    public static boolean isTopicSiteAgnostic(String topicName, String scalingGroupName) {
        // The topic and scaling group pair is verified before its subscriber configuration is
        // read.
        s_subscriberValidator.verifyScalingGroupIsRegistered(topicName, scalingGroupName);

        SubscriberConfiguration subscriberConfig = s_configuration.getSubscriberConfiguration(topicName, scalingGroupName);
        return subscriberConfig.isTopicSiteAgnostic();
    }
}
