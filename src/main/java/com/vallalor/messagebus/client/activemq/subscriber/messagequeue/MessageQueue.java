package com.vallalor.messagebus.client.activemq.subscriber.messagequeue;

import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;

import org.apache.commons.lang3.StringUtils;

/**
 * Pairs one queue name with its topic and the subscriber that handles its messages; both names
 * must be non-blank.
 */
public class MessageQueue {

    private final String m_queueName;
    private final String m_topicName;

    private final ISubscriber m_subscriber;

    /**
     * @param queueName  identifies the queue the client subscribed to
     * @param topicName  identifies the topic the client subscribed to
     * @param subscriber implementation of ISubscriber to process incoming messages
     */
    public MessageQueue(String queueName, String topicName, ISubscriber subscriber) {
        if (StringUtils.isBlank(queueName)) {
            throw new IllegalArgumentException("Parameter \"queueName\" is blank");
        }
        if (StringUtils.isBlank(topicName)) {
            throw new IllegalArgumentException("Parameter \"topicName\" is blank");
        }

        m_queueName = queueName;
        m_topicName = topicName;
        // The subscriber is not checked and may be null.
        m_subscriber = subscriber;
    }

    /**
     * @return name of the scaling group
     */
    public String getName() {
        // Returns the queue name given to the constructor.
        return m_queueName;
    }

    /**
     * @return name of the topic underlying this installation
     */
    public String getTopicName() {
        return m_topicName;
    }

    public ISubscriber getSubscriber() {
        return m_subscriber;
    }
}
