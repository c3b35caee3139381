package com.vallalor.messagebus.client.shared.exceptions;

/**
 * Exception that indicates when a Site Context is not provided properly to the SDK.
 *
 */
public class SiteContextNotFoundException extends RuntimeException {
    private final String m_topicName;

    /**
     * The cause is passed through to RuntimeException. Only the topic is kept as a field.
     */
    public SiteContextNotFoundException(String topicName, Throwable cause) {
        super("Site context not provided for topic: " + topicName, cause);
        m_topicName = topicName;
    }

    public String getTopicName() {
        return m_topicName;
    }

}
