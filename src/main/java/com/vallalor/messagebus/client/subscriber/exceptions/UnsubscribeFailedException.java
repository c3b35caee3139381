/*
 * Unchecked exception for a failed unsubscription of a scaling group from a topic. It holds both
 * names and chains the cause.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates un-subscription failure.
 *
 */
public class UnsubscribeFailedException extends RuntimeException {
    private final String m_topicName;
    private final String m_scalingGroupName;

    public UnsubscribeFailedException(String topicName, String scalingGroupName, Throwable cause) {
        // Topic comes first in the text, so ("orders", "g1") reads "Error unsubscribing to topic
        // 'orders', scaling group 'g1'".
        super(
            String.format(
                "Error unsubscribing to topic '%s', scaling group '%s'",
                topicName,
                scalingGroupName
            ),
            cause
        );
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
