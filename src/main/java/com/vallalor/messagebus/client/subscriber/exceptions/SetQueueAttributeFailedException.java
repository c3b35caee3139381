/*
 * Unchecked exception for a failed SQS set-queue-attribute call that keeps the queue and attribute
 * names and chains the cause.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates when a SetQueueAttribute SQS API call fails.
 *
 */
public class SetQueueAttributeFailedException extends RuntimeException {

    private final String m_queueName;
    private final String m_attributeName;

    public SetQueueAttributeFailedException(String queueName, String attributeName, Throwable cause) {
        // The attribute is named first, e.g. ("q1", "VisibilityTimeout") gives Failed to set
        // attribute name "VisibilityTimeout" for the queue "q1".
        super("Failed to set attribute name \"" + attributeName + "\" for the queue \"" + queueName + "\"", cause);
        m_queueName = queueName;
        m_attributeName = attributeName;
    }

    public String getQueueName() {
        return m_queueName;
    }

    public String getAttributeName() {
        return m_attributeName;
    }
}
