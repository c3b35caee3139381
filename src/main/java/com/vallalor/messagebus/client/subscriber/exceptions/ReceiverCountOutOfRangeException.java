/*
 * Unchecked exception for a receiver count outside its allowed range. It holds the topic, the
 * scaling group, the allowed maximum and the actual count, and is built without a cause.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates incorrect receiver count.
 *
 */
public class ReceiverCountOutOfRangeException extends RuntimeException {
    private final String m_topicName;
    private final String m_scalingGroupName;
    private final int m_maxReceivers;
    private final int m_receiverCount;

    public ReceiverCountOutOfRangeException(
        String topicName,
        String scalingGroupName,
        int maxReceivers,
        int receiverCount
    ) {
        // The maximum is printed before the actual count, so (t, g, 10, 12) gives "allowed '10',
        // actual '12'" followed by topic and group. The range test itself is left to the code that
        // throws.
        super(String.format("Receivers out of range: allowed '%d', actual '%d' (topic '%s', scaling group '%s'",
            maxReceivers, receiverCount, topicName, scalingGroupName));
        m_topicName = topicName;
        m_scalingGroupName = scalingGroupName;
        m_maxReceivers = maxReceivers;
        m_receiverCount = receiverCount;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public String getScalingGroupName() {
        return m_scalingGroupName;
    }

    public int getMaxReceivers() {
        return m_maxReceivers;
    }

    public int getReceiverCount() {
        return m_receiverCount;
    }
}
