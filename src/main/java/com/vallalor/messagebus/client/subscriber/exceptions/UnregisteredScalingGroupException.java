/*
 * Unchecked exception, built without a cause, for a scaling group that is not registered for a
 * topic. It keeps both names for callers.
 */
package com.vallalor.messagebus.client.subscriber.exceptions;

/**
 * Exception that indicates a specified ScalingGroup is not registered for a given topic.
 *
 */
public class UnregisteredScalingGroupException extends RuntimeException {

    private final String m_topicName;
    private final String m_scalingGroupName;

    public UnregisteredScalingGroupException(String topicName, String scalingGroupName) {
        // The group is named before the topic, the reverse of the parameter order: ("t", "g")
        // gives "ScalingGroup 'g' is NOT registered for topic 't'".
        super(String.format("ScalingGroup '%s' is NOT registered for topic '%s'", scalingGroupName, topicName));
        m_topicName = topicName;
        m_scalingGroupName = scalingGroupName;
    }

    public String getTopicName() {
        return m_topicName;
    }

    public String getScalingGroupName() {
        return m_scalingGroupName;
    }
}
