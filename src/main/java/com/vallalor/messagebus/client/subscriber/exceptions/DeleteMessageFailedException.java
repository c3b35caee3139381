/*
 * Unchecked exception for a failed delete of one message. It names the message by id together with
 * its topic and scaling group. All three are kept as fields and put into the text, and the cause
 * is chained.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates delete-message operation failure.
 *
 */
public class DeleteMessageFailedException extends RuntimeException {
    private final String m_topicName;
    private final String m_scalingGroupName;
    private final String m_messageId;

    public DeleteMessageFailedException(String topicName, String scalingGroupName, String messageId, Throwable cause) {
        // Format arguments run id, topic, group to match the placeholders, unlike the parameter
        // order: ("t", "g", "m1") yields "Error deleting message with id 'm1' (topic: 't', scaling
        // group: 'g')".
        super(
            String.format(
                "Error deleting message with id '%s' (topic: '%s', scaling group: '%s')",
                messageId,
                topicName,
                scalingGroupName
            ),
            cause
        );
        m_topicName = topicName;
        m_scalingGroupName = scalingGroupName;
        m_messageId = messageId;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public String getScalingGroupName() {
        return m_scalingGroupName;
    }

    public String getMessageId() {
        return m_messageId;
    }
}
