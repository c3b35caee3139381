package com.vallalor.messagebus.assets;

/**
 * Provides information about registered message bus service topics and clients.
 */
public interface IResourceRegistry {

    /**
     * Returns whether or not a topic is registered
     *
     * @param topicName name of the topic
     * @return true if the topic is registered, false otherwise
     */
    boolean isTopicRegistered(String topicName);


    /**
     * Returns whether or not the client scaling group is registered
     *
     * @param topicId name of the topic
     * @param clientSclaingGroupName name of the client scaling group
     * @return true if the client scaling group is registered, false otherwise
     */
    boolean isScalingGroupRegistered(String topicId, String clientSclaingGroupName);
}
