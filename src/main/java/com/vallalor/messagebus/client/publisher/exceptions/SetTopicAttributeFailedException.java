/*
 * Unchecked exception recording which attribute could not be set on which topic. Both names are
 * quoted in the text and kept as fields, and the cause is chained.
 */
package com.vallalor.messagebus.client.publisher.exceptions;

/**
 * Exception that indicates when setting a topic attribute fails.
 *
 */
public class SetTopicAttributeFailedException extends RuntimeException {

    private final String m_topicName;
    private final String m_attributeName;

    public SetTopicAttributeFailedException(String topicName, String attributeName, Throwable cause) {
        // The text names the attribute before the topic, the reverse of the parameter order, e.g.
        // ("t1", "Policy") gives Failed to set attribute name "Policy" for the topic "t1".
        super("Failed to set attribute name \"" + attributeName + "\" for the topic \"" + topicName + "\"", cause);
        m_topicName = topicName;
        m_attributeName = attributeName;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public String getAttributeName() {
        return m_attributeName;
    }
}
