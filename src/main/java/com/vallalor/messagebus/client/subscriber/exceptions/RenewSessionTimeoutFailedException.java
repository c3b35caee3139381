/*
 * Unchecked exception for a failed renewal of one message's session timeout. It records the topic,
 * queue, message id and the timeout value asked for, and chains the underlying error.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates failure to renew session timeout.
 *
 */
public class RenewSessionTimeoutFailedException extends RuntimeException {
    private final String m_topicName;
    private final String m_queueName;
    private final String m_messageId;
    private final int m_timeoutValue;

    public RenewSessionTimeoutFailedException(
        String topicName,
        String queueName,
        String messageId,
        int timeoutValue,
        Throwable exception
    ) {
        // All four values are quoted in the text, e.g. a timeout of 30 appears as Session Timeout:
        // "30".
        super("Error occurred renewing session timeout. TopicName: \"" + topicName + "\""
                + " QueueName: \"" + queueName + "\"" + " MessageId: \"" + messageId + "\""
                + " Session Timeout: \"" + timeoutValue + "\" ", exception);
        m_topicName = topicName;
        m_queueName = queueName;
        m_messageId = messageId;
        m_timeoutValue = timeoutValue;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public String getQueueName() {
        return m_queueName;
    }

    public String getMessageId() {
        return m_messageId;
    }

    /**
     * Returns the timeoutValue passed to the constructor, unchanged.
     */
    public int getSessionTimeout() {
        return m_timeoutValue;
    }
}
