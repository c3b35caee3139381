/*
 * Reads one subscription's settings from an IConfiguration once, in the constructor, and exposes
 * them as fixed values. The constructor checks the configuration, then the topic, then the scaling
 * group name, and only then looks up the subscriber settings for that topic and group and the
 * publisher settings for the topic. The publisher's retention minutes are turned into milliseconds
 * for use as a time-to-live. Whether the subscription carries a subscriber decides which prefetch
 * value is returned.
 */
package com.vallalor.messagebus.client.activemq.subscriber.messagequeue;

import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.config.IConfiguration;
import com.vallalor.messagebus.config.PublisherConfiguration;
import com.vallalor.messagebus.config.SubscriberConfiguration;

import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MessageQueueConfig {

    /**
     * A prefetch of 1 is used when the subscription has a subscriber; 0 is used when it has none.
     */
    static final int PUSH_MODEL_QUEUE_PREFETCH = 1;
    static final int PULL_MODEL_QUEUE_PREFETCH = 0;
    // Time to live for DLQ is retention time since DLQ are basically producing channels
    // where once a message is received the message shall be removed

    private final int m_longPollIntervalSeconds;
    private final int m_maxReceiveCount;
    private final int m_sessionTimeoutSeconds;
    private final long m_dlqMessageRetentionPeriodInMilliseconds;
    private final String m_topicName;
    private final String m_scalingGroupName;
    private final boolean m_containsSubscriber;

    public MessageQueueConfig(IConfiguration configuration, Subscription subscription) {
        if (configuration == null) {
            throw new IllegalArgumentException("Parameter 'configuration' is null");
        }

        // The topic is checked before the scaling group, so a blank topic is reported even when
        // the group name is also blank.
        m_topicName = subscription.getTopic();
        if (StringUtils.isBlank(m_topicName)) {
            throw new IllegalArgumentException("Parameter 'topicName' is blank");
        }

        m_scalingGroupName = subscription.getScalingGroup().getName();
        if (StringUtils.isBlank(m_scalingGroupName)) {
            throw new IllegalArgumentException("Parameter 'scalingGroupName' is blank");
        }

        SubscriberConfiguration subscriberConfiguration = configuration.getSubscriberConfiguration(
            m_topicName,
            m_scalingGroupName
        );

        m_longPollIntervalSeconds = subscriberConfiguration.getPollingIntervalInSeconds();
        m_maxReceiveCount = subscriberConfiguration.getMaxReceiveRetryCount();
        m_sessionTimeoutSeconds = subscriberConfiguration.getSessionTimeoutInSeconds();

        PublisherConfiguration publisherConfiguration = configuration.getPublisherConfiguration(m_topicName);
        // A retention of 60 minutes gives 3,600,000 milliseconds.
        m_dlqMessageRetentionPeriodInMilliseconds
            = TimeUnit.MINUTES.toMillis(publisherConfiguration.getMessageRetentionTimeInMinutes());

        // Only whether a subscriber is present is kept, not the subscriber itself.
        m_containsSubscriber = subscription.getSubscriber() != null;
    }

    public int getLongPollIntervalSeconds() {
        return m_longPollIntervalSeconds;
    }

    public int getMaxReceiveCount() {
        return m_maxReceiveCount;
    }

    public int getSessionTimeoutSeconds() {
        return m_sessionTimeoutSeconds;
    }

    /**
     * A subscription with a subscriber gets 1 here; one without gets 0.
     */
    public int getMaxQueuePrefetch() {
        if (m_containsSubscriber) {
            return PUSH_MODEL_QUEUE_PREFETCH;
        }
        return PULL_MODEL_QUEUE_PREFETCH;
    }

    public long getDLQMessageRetentionPeriodInMilliseconds() {
        return m_dlqMessageRetentionPeriodInMilliseconds;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public String getScalingGroupName() {
        return m_scalingGroupName;
    }
}
