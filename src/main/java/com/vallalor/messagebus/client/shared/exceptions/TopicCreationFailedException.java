package com.vallalor.messagebus.client.shared.exceptions;

/**
 * Exception that indicates when a Topic creation call fails.
 *
 */
public class TopicCreationFailedException extends RuntimeException {

    private final String m_topicName;

    /**
     * The topic name is stored as given and is also embedded in the message text.
     */
    public TopicCreationFailedException(String topicName, Throwable cause) {
        super("Failed to create topic: "  + topicName, cause);
        m_topicName = topicName;
    }

    public String getTopicName() {
        return m_topicName;
    }
}
