package com.vallalor.querypolicy.messagebus.subscriber;

import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.client.subscriber.models.Subscription;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Message Bus topic subscriber helper class.
 */
public class MessageBusTopicSubscriber {
    private static final Logger logger = LoggerFactory.getLogger(MessageBusTopicSubscriber.class);

    /**
     * Subscribes to the message bus topic.
     * @param topicName The topic name.
     * @param scalingGroupName The scaling group name.
     * @param clientName The client name.
     * @param subscriber The subscriber.
     */
    public static void subscribe(String topicName, String scalingGroupName, String clientName, ISubscriber subscriber) {
        try {
            ScalingGroup scalingGroup = new ScalingGroup(scalingGroupName);
            // MessageBusClient.getInstance is looked up per call by clientName.
            MessageBusClient.getInstance(clientName).subscribe(topicName, scalingGroup, subscriber);
        } catch (Exception ex) {
            logger.error("An error occurred while subscribing to {} message for scaling group {}", topicName, scalingGroupName, ex);
        }
    }

    /**
     * Unsubscribes to the message bus topic.
     * @param topicName The topic name.
     * @param scalingGroupName The scaling group name.
     * @param clientName The client name.
     * @param subscriber The subscriber.
     */
    public static void unsubscribe(String topicName, String scalingGroupName, String clientName, ISubscriber subscriber) {
        try {
            ScalingGroup scalingGroup = new ScalingGroup(scalingGroupName);
            // A new Subscription is built from the same three values rather than kept from
            // subscribe.
            Subscription subscription = new Subscription(topicName, scalingGroup, subscriber);
            MessageBusClient.getInstance(clientName).unsubscribe(subscription);
        } catch (Exception ex) {
            logger.error("An error occurred while unsubscribing to {} message for scaling group {}", topicName, scalingGroupName, ex);
        }
    }
}
