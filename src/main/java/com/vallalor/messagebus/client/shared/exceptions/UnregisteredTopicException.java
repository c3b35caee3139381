package com.vallalor.messagebus.client.shared.exceptions;

/**
 * Exception that indicates an attempt to interact with an unregistered topic.
 *
 */
public class UnregisteredTopicException extends RuntimeException {
    private final String m_topicName;

    /**
     * Takes no cause. With "orders" the text reads: Topic 'orders' is not registered.
     */
    public UnregisteredTopicException(String topicName) {
        super(String.format("Topic '%s' is not registered", topicName));
        m_topicName = topicName;
    }

    public String getTopicName() {
        return m_topicName;
    }

}
