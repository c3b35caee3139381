/*
 * Builds the message-bus ScalingGroup for a topic, deriving its name from the topic plus the fixed
 * suffix "Webhooks" through ScalingGroupNameUtil. A rejected topic name is logged, then wrapped
 * and rethrown, so the failure still reaches the caller.
 */
package com.vallalor.extensibility.webhooks.util;

import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.utils.ScalingGroupNameUtil;

import java.security.InvalidParameterException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScalingGroupNameGenerator {
    private static final String APPEND_STRING = "Webhooks";
    private static final Logger LOGGER = LoggerFactory.getLogger(ScalingGroupNameGenerator.class);

    public static ScalingGroup getScalingGroupForTopic(String topicName) {
        try {
            String scalingGroupName = ScalingGroupNameUtil.getScalingGroupNameForTopic(topicName, APPEND_STRING);
            return new ScalingGroup(scalingGroupName);
        } catch (InvalidParameterException ex) {
            LOGGER.error(String.format("Failed to subscribe to topic %s. The topic name was invalid, so couldn't generate scaling group ", topicName), ex);
            // The original InvalidParameterException is kept as the cause, so it stays visible in
            // the stack trace.
            throw new RuntimeException(ex);
        }
    }
}
