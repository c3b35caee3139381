/*
 * Unchecked exception, built without a cause, for when no receiver exists for a topic and scaling
 * group. Both names are kept for callers and written into the text.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates that a receiver is not found.
 *
 */
public class ReceiverNotFoundException extends RuntimeException {
    private final String m_topicName;
    private final String m_scalingGroupName;

    public ReceiverNotFoundException(String topicName, String scalingGroupName) {
        // Names are inserted as given, so a null scaling group shows as 'null'.
        super(String.format("Receiver not found: topic '%s', scaling group '%s'", topicName, scalingGroupName));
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
