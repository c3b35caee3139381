/*
 * Collects per-subscription queue settings from an IConfiguration: message retention from the
 * topic's publisher configuration, and polling, receive count, visibility timeout, tags, access
 * policy and topic ARN from the subscriber configuration for the topic and scaling group. Values
 * are read once in the constructor and are fixed afterwards. Two derived flags tell
 * MessageQueueFactory whether to apply a custom access policy and whether a cross-account topic
 * ARN was given.
 */
package com.vallalor.messagebus.client.snssqs.subscriber.messagequeue;

import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.config.IConfiguration;
import com.vallalor.messagebus.config.PublisherConfiguration;
import com.vallalor.messagebus.config.SubscriberConfiguration;

import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageQueueConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageQueueConfig.class);

    private final String m_scalingGroupName;
    private final String m_topicName;
    private final int m_messageRetentionPeriodMinutes;
    private final int m_maxReceiveCount;
    private final int m_longPollIntervalSeconds;
    private final int m_visibilityTimeoutSeconds;
    private final Map<String, String> m_resourceTags;
    private final String m_accessPolicyLocation;
    private final String m_accessPolicyName;
    private final String m_topicArn;

    /**
     * Topic and scaling-group names must be set first, because both configuration lookups are
     * keyed by them. Validation runs last, after every field it reads has been assigned, so a bad
     * policy setup makes construction fail.
     */
    public MessageQueueConfig(IConfiguration configuration, Subscription subscription) {
        this.m_topicName = subscription.getTopic();
        this.m_scalingGroupName = subscription.getScalingGroup().getName();

        PublisherConfiguration publisherConfig = configuration.getPublisherConfiguration(m_topicName);
        this.m_messageRetentionPeriodMinutes = publisherConfig.getMessageRetentionTimeInMinutes();

        SubscriberConfiguration subscriberConfig = configuration.getSubscriberConfiguration(m_topicName, m_scalingGroupName);
        this.m_longPollIntervalSeconds = subscriberConfig.getPollingIntervalInSeconds();
        this.m_maxReceiveCount = subscriberConfig.getMaxReceiveRetryCount();
        this.m_visibilityTimeoutSeconds = subscriberConfig.getSessionTimeoutInSeconds();
        this.m_resourceTags = subscriberConfig.getResourceTags();
        this.m_accessPolicyLocation = subscriberConfig.getAccessPolicyLocation();
        this.m_accessPolicyName = subscriberConfig.getAccessPolicyName();
        this.m_topicArn = subscriberConfig.getTopicArn();

        validateCustomAccessPolicyParameters();
    }

    public int getLongPollIntervalSeconds() {
        return m_longPollIntervalSeconds;
    }

    public int getMaxReceiveCount() {
        return m_maxReceiveCount;
    }

    public int getMessageRetentionPeriodMinutes() {
        return m_messageRetentionPeriodMinutes;
    }

    public int getVisibilityTimeoutSeconds() {
        return m_visibilityTimeoutSeconds;
    }

    /**
     * Returns the stored map itself, so changes a caller makes to it are seen by this object too.
     */
    public Map<String, String> getResourceTags() {
        return m_resourceTags;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public String getScalingGroupName() {
        return m_scalingGroupName;
    }

    public String getAccessPolicyLocation() {
        return m_accessPolicyLocation;
    }

    public String getAccessPolicyName() {
        return m_accessPolicyName;
    }

    public String getTopicArn() {
        return m_topicArn;
    }

    /**
     * Requires both parts to be non-empty: location "bucket" with name "" gives false.
     */
    public boolean isCustomAccessPolicyEnabled() {
        return !StringUtils.isEmpty(m_accessPolicyLocation) && !StringUtils.isEmpty(m_accessPolicyName);
    }

    /**
     * True whenever the subscriber configuration supplied any non-empty topic ARN.
     */
    public boolean isCrossAccountAccessEnabled() {
        return StringUtils.isNotEmpty(m_topicArn);
    }

    /**
     * Only a name without a location is rejected, with an error log and an exception. A location
     * without a name is accepted and simply leaves isCustomAccessPolicyEnabled false.
     */
    private void validateCustomAccessPolicyParameters() {
        if (StringUtils.isEmpty(m_accessPolicyLocation) && StringUtils.isNotEmpty(m_accessPolicyName)) {
            LOGGER.error("custom access policy location for topic {} & scaling Group {} is empty while custom access policy name is set. Custom Access Policy is Disabled", m_topicName, m_scalingGroupName);
            throw new IllegalArgumentException("custom access policy location for topic " + m_topicName + " & scaling group " + m_scalingGroupName + " is not set");
        }
    }
}
