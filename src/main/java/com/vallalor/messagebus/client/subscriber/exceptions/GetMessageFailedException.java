/*
 * Unchecked exception for a failed message fetch. It is keyed by topic and scaling group and
 * chains the failure that caused it.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates get-message operation failure.
 *
 */
public class GetMessageFailedException extends RuntimeException {
    private final String m_topicName;
    private final String m_scalingGroupName;

    public GetMessageFailedException(String topicName, String scalingGroupName, Throwable cause) {
        // With topic "orders" and group "g1" the text reads "Get message failed: topic 'orders',
        // scaling group: 'g1'"; null names appear as "null".
        super(
            String.format(
                "Get message failed: topic '%s', scaling group: '%s'",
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
