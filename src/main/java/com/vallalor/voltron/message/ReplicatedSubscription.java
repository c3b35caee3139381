package com.vallalor.voltron.message;

import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;

import java.util.function.BooleanSupplier;

/**
 * A message bus subscription made the given number of times in one scaling group, when enabled.
 */
public class ReplicatedSubscription {
    private final String topicName;
    private final String scalingGroupName;
    private final ISubscriber subscriber;
    private final BooleanSupplier enabled;
    private final int replicas;

    public ReplicatedSubscription(String topicName, String scalingGroupName, ISubscriber subscriber,
                                  BooleanSupplier enabled, int replicas) {
        this.topicName = topicName;
        this.scalingGroupName = scalingGroupName;
        this.subscriber = subscriber;
        this.enabled = enabled;
        this.replicas = replicas;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getScalingGroupName() {
        return scalingGroupName;
    }

    public ISubscriber getSubscriber() {
        return subscriber;
    }

    /**
     * Read each time it is asked, so a feature flag change is seen.
     */
    public boolean isEnabled() {
        return enabled.getAsBoolean();
    }

    public int getReplicas() {
        return replicas;
    }

    @Override
    public String toString() {
        return String.format("ReplicatedSubscription{topic='%s', scalingGroup='%s', replicas=%d}",
                topicName, scalingGroupName, replicas);
    }
}
