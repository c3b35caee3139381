/*
 * Unchecked exception for a failed publish that keeps the topic name and chains the underlying
 * cause, so its stack trace stays attached.
 */
package com.vallalor.messagebus.client.publisher.exceptions;

/**
 * Exception that indicates failure to publish message to MessageBus.
 *
 */
public class PublishFailedException extends RuntimeException {
    private final String m_topicName;

    public PublishFailedException(String topicName, Throwable cause) {
        // A null topic name is joined in as the text "null" rather than failing.
        super("Failed to publish message to topic: " + topicName, cause);
        m_topicName = topicName;
    }

    public String getTopicName() {
        return m_topicName;
    }
}
