/*
 * Unchecked exception for a failed subscription of a scaling group to a topic. It holds both names
 * and chains the failure that caused it.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates subscription failure.
 *
 */
public class SubscribeFailedException extends RuntimeException {
    private final String m_topicName;
    private final String m_scalingGroupName;

    public SubscribeFailedException(String topicName, String scalingGroupName, Throwable cause) {
        // Topic comes first in the text, so ("orders", "g1") reads "Error subscribing to topic
        // 'orders', scaling group 'g1'".
        super(
            String.format(
                "Error subscribing to topic '%s', scaling group '%s'",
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
