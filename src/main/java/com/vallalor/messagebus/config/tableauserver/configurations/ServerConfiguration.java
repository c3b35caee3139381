/*
 * Builds the global, publisher and subscriber configuration objects that callers obtain through
 * IConfiguration, from reader objects that all share one AppConfigReader wrapped around the
 * injected IAppConfig. Each getter reads its settings again on every call and passes them to a
 * builder. Per-topic or per-queue settings are layered over global ones. Tags are merged so that
 * the specific entries win on a key clash, and a non-empty topic- or queue-level access policy
 * name replaces the global SNS or SQS policy. @Primary makes Spring pick this bean when several
 * IConfiguration beans exist.
 */
package com.vallalor.messagebus.config.tableauserver.configurations;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.config.GlobalConfiguration;
import com.vallalor.messagebus.config.IConfiguration;
import com.vallalor.messagebus.config.PublisherConfiguration;
import com.vallalor.messagebus.config.SubscriberConfiguration;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Primary;
import org.springframework.stereotype.Component;

/**
 * Tableau Server specific configuration for instantiating assets
 * (subscriber, publisher and topic)
 */
@Primary
@Component
public class ServerConfiguration implements IConfiguration {
    /**
     * Shared by every reader below, so all of them see the same underlying IAppConfig.
     */
    private final AppConfigReader m_appConfigReader;

    private final GlobalConfigReader m_globalConfigReader;

    private final PublisherConfigReader m_publisherConfigReader;

    private final SubscriberConfigReader m_subscriberConfigReader;

    private final TopicConfigReader m_topicConfigReader;

    /**
     * Reads various configurations needed for  SNS/SQS,
     * populates it into its configuration classes, which would be consumed
     * by developers.
     */
    @Autowired
    public ServerConfiguration(IAppConfig appConfig) {
        // Must be created first, because each of the other readers receives it in its constructor.
        m_appConfigReader = new AppConfigReader(appConfig);
        m_globalConfigReader = new GlobalConfigReader(m_appConfigReader);
        m_publisherConfigReader = new PublisherConfigReader(m_appConfigReader);
        m_subscriberConfigReader = new SubscriberConfigReader(m_appConfigReader);
        m_topicConfigReader = new TopicConfigReader(m_appConfigReader);
    }

    /**
     * Get the global configuration
     */
    public GlobalConfiguration getGlobalConfiguration() {
        // Nothing is cached, so each call reflects the readers' current values.
        return GlobalConfiguration.GlobalConfigurationBuilder.newBuilder()
                .setDevelopmentModeEnabled(m_globalConfigReader.isDevelopmentModeEnabled())
                .setResourceCanonicalPrefix(m_globalConfigReader.getResourceCanonicalPrefix())
                .setPlatformProperties(m_globalConfigReader.getPlatformProperties())
                .build();
    }

    /**
     * Get the publisher configuration
     * @param topicName name of the topic that messages will be published to
     */
    @Override
    public PublisherConfiguration getPublisherConfiguration(String topicName) {
        Map<String, String> resourceTags = m_globalConfigReader.getResourceTags();
        Map<String, String> publisherTags = m_publisherConfigReader.getResourceTags(topicName);
        String accessPolicyLocation = m_globalConfigReader.getAccessPolicyLocation();

        // The global SNS policy is the default, and a topic-level name replaces it below.
        String accessPolicyName = m_globalConfigReader.getSNSAccessPolicy();
        //if access policy name is specified for the topic, apply it, else apply the global access policy
        String topicLevelAccessPolicyName = m_publisherConfigReader.getAccessPolicyName(topicName);
        // A null or empty topic-level name keeps the global policy.
        if (StringUtils.isNotEmpty(topicLevelAccessPolicyName)) {
            accessPolicyName = topicLevelAccessPolicyName;
        }

        // Publisher tags overwrite global tags on matching keys. For example, global {Team: a,
        // Env: x} plus publisher {Team: b} gives {Team: b, Env: x}.
        resourceTags.putAll(publisherTags);

        PublisherConfiguration.PublisherConfigurationBuilder builder = PublisherConfiguration.PublisherConfigurationBuilder.newBuilder()
                .setMessageRetentionTimeInMinutes(m_appConfigReader.getPublisherMessageRetentionTimeInMinutes())
                .setMessageSizeLimitInKb(m_appConfigReader.getPublisherMessageSizeLimitInKb())
                .setResourceTags(resourceTags)
                .setIsTopicSiteAgnostic(m_topicConfigReader.isTopicSiteAgnostic(topicName));

        // The setter is skipped for a null or empty location, so the builder's own value stands.
        if (StringUtils.isNotEmpty(accessPolicyLocation)) {
            builder.setAccessPolicyLocation(accessPolicyLocation);
        }

        if (StringUtils.isNotEmpty(accessPolicyName)) {
            builder.setAccessPolicyName(accessPolicyName);
        }

        return builder.build();
    }

    /**
     * Get the subscriber configuration
     * @param topicName name of the topic that queue is subscribed upon
     * @param scalingGroupName name of queue that will receive published messages
     */
    @Override
    public SubscriberConfiguration getSubscriberConfiguration(String topicName, String scalingGroupName) {
        // The subscriber reader returns an empty tag map in development mode, so the global tags
        // pass through unchanged there.
        Map<String, String> resourceTags = m_globalConfigReader.getResourceTags();
        Map<String, String> subscriberTags = m_subscriberConfigReader.getResourceTags(topicName, scalingGroupName);
        String accessPolicyLocation = m_globalConfigReader.getAccessPolicyLocation();
        // The global SQS policy is the default for queues.
        String accessPolicyName = m_globalConfigReader.getSQSAccessPolicy();

        //if access policy is specified for a queue, apply it, else apply the global access policy
        String queueLevelAccessPolicyName = m_subscriberConfigReader.getAccessPolicyName(topicName, scalingGroupName);
        // The subscriber reader returns an empty name in development mode or when the platform is
        // not SNS/SQS, so the global policy applies. It throws InvalidParameterException for an
        // unregistered topic or queue.
        if (StringUtils.isNotEmpty(queueLevelAccessPolicyName)) {
            accessPolicyName = queueLevelAccessPolicyName;
        }

        // Queue-specific tags win on key clashes, the same way as for publishers.
        resourceTags.putAll(subscriberTags);

        // The session timeout comes from the registry entry for the scaling group, falling back to
        // the app default in development mode or when the group sets none.
        SubscriberConfiguration.SubscriberConfigurationBuilder builder = SubscriberConfiguration.SubscriberConfigurationBuilder.newBuilder()
                .setScalingGroupMaxMessageReceiveRetryCount(m_subscriberConfigReader.getMaxRetryCount())
                .setScalingGroupPollingIntervalInSeconds(m_subscriberConfigReader.getPollIntervalInSeconds())
                .setScalingGroupSessionTimeoutInSeconds(m_subscriberConfigReader.getScalingGroupSessionTimeoutInSeconds(topicName, scalingGroupName))
                .setResourceTags(resourceTags)
                .setIsTopicSiteAgnostic(m_topicConfigReader.isTopicSiteAgnostic(topicName))
                .setMaxSessionTimeoutInSeconds(m_appConfigReader.getMaxSessionTimeoutInSeconds());

        if (StringUtils.isNotEmpty(accessPolicyLocation)) {
            builder.setAccessPolicyLocation(accessPolicyLocation);
        }

        // The name is set only when non-empty, so a blank global and queue policy leaves the
        // builder's value in place.
        if (StringUtils.isNotEmpty(accessPolicyName)) {
            builder.setAccessPolicyName(accessPolicyName);
        }

        return builder.build();
    }
}
