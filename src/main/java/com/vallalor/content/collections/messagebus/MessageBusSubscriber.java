/*
 * Registers an ISubscriber on a message bus topic under a named scaling group, and the receivers
 * call it from their startup hooks. Errors are logged and not rethrown, so after a failed
 * subscription the caller keeps running but gets no messages.
 */
package com.vallalor.content.collections.messagebus;

import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageBusSubscriber {

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusSubscriber.class);

    public static void subcribe(String topicName, String scalingGroupName, ISubscriber subscriber) {
        try {
            LOGGER.info("Creating a messagebus subscription to the topic={} with scalingGroup={}", topicName,
                scalingGroupName);
            // The class holds no state, so each call builds its own scaling group from the name
            // and looks up the client again.
            ScalingGroup scalingGroup = new ScalingGroup(scalingGroupName);
            MessageBusClient.getInstance(MessageBusSubscriber.class.getName())
                .subscribe(topicName, scalingGroup, subscriber);
            LOGGER.info("Successfully subscribed to the topic={} with scalingGroup={}", topicName, scalingGroupName);
        } catch (Exception e) {
            LOGGER.error("An error occurred while subscribing to " + topicName + " for scaling group "
                + scalingGroupName, e);
        }
    }

}
