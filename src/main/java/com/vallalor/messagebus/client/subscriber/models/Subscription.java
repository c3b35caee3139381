package com.vallalor.messagebus.client.subscriber.models;

import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;

/**
 * The subscription object.
 */
public class Subscription {
    private final String m_topic;
    private final ScalingGroup m_scalingGroup;
    private final ISubscriber m_subscriber;

    /**
     * Constructor for the subscription object.
     * @param topic The topic name.
     * @param scalingGroup The scaling group.
     * @param subscriber The subscriber object to get messages.
     */
    public Subscription(final String topic, final ScalingGroup scalingGroup, final ISubscriber subscriber) {
        m_topic = topic;
        m_scalingGroup = scalingGroup;
        m_subscriber = subscriber;
    }

    /**
     * Constructor for the subscription object.
     * @param topic The topic name.
     * @param scalingGroup The scaling group.
     */
    public Subscription(final String topic, final ScalingGroup scalingGroup) {
        // The subscriber is left null here, so getSubscriber() returns null and callers must
        // handle that case.
        this(topic, scalingGroup, null);
    }

    /**
     * Get the topic name.
     * @return The topic name.
     */
    public String getTopic() {
        return m_topic;
    }

    /**
     * Get the scaling group.
     * @return The scaling group.
     */
    public ScalingGroup getScalingGroup() {
        return m_scalingGroup;
    }

    /**
     * Get the subscriber.
     * @return The subscriber.
     */
    public ISubscriber getSubscriber() {
        // Null when the two-argument constructor was used; topic and scaling group are also stored
        // unchecked and may be null.
        return m_subscriber;
    }
}
