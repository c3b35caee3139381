package com.vallalor.messagebus.client.subscriber.models;

/**
 * The session timeout object.
 */
public final class SessionTimeout {
    /**
     * The builder for creating a session timeout.
     */
    public static class Builder {
        private final String m_topicName;
        private final String m_queueName;
        private final String m_messageId;
        private final int m_sessionTimeout;

        /**
         * Constructor.
         * @param topicName The name of the topic.
         * @param queueName The name of the queue.
         * @param messageId The message ID.
         * @param sessionTimeout The session timeout.
         */
        public Builder(final String topicName, final String queueName, final String messageId, final int sessionTimeout) {
            // No value is checked, so null names or IDs and a zero or negative timeout pass
            // straight through to the built object.
            m_topicName = topicName;
            m_queueName = queueName;
            m_messageId = messageId;
            m_sessionTimeout = sessionTimeout;
        }

        /**
         * Build the timeout object.
         * @return The session timeout object.
         */
        public SessionTimeout build() {
            // Builder fields are final, so build() may be called repeatedly; each call returns a
            // new object with the same values.
            return new SessionTimeout(this);
        }
    }

    private final String m_topicName;
    private final String m_queueName;
    private final String m_messageId;
    private final int m_sessionTimeout;

    /**
     * Private constructor for the timeout.
     * @param builder The builder to create the timeout from.
     */
    private SessionTimeout(final Builder builder) {
        // Fields are copied out of the builder, so the built object keeps no reference to it.
        m_topicName = builder.m_topicName;
        m_queueName = builder.m_queueName;
        m_messageId = builder.m_messageId;
        m_sessionTimeout = builder.m_sessionTimeout;
    }

    /**
     * Get the topic name.
     * @return The topic name.
     */
    public String getTopicName() {
        return m_topicName;
    }

    /**
     * Get the queue name.
     * @return The queue name.
     */
    public String getQueueName() {
        return m_queueName;
    }

    /**
     * Get the message ID.
     * @return The message ID.
     */
    public String getMessageId() {
        return m_messageId;
    }

    /**
     * Get the session timeout.
     * @return The session timeout.
     */
    public int getSessionTimeout() {
        return m_sessionTimeout;
    }

    /**
     * Get a string representation of the session timeout object.
     * @return A string representation of the session timeout object.
     */
    @Override
    public String toString() {
        // A null field shows as "null" in this text rather than throwing.
        return "TopicName: " + m_topicName + " QueueName: " + m_queueName +
            " MessageId: " + m_messageId + " Session Timeout: " + m_sessionTimeout;
    }
}
