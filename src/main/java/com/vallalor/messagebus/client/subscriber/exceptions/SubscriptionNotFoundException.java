/*
 * Unchecked exception, built without a cause, for when no subscription exists for a topic and
 * scaling group. Both names are kept and shown in the text.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates that a subscription is not found.
 *
 */
public class SubscriptionNotFoundException extends RuntimeException {
    private final String m_topicName;
    private final String m_scalingGroupName;

    public SubscriptionNotFoundException(String topicName, String scalingGroupName) {
        // Names are inserted as given, so a null topic shows as 'null'.
        super(String.format("Subscription not found: topic '%s', scaling group '%s'", topicName, scalingGroupName));
        m_topicName = topicName;
        m_scalingGroupName = scalingGroupName;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public String getScalingGroupName() {
        return m_scalingGroupName;
    }
}
