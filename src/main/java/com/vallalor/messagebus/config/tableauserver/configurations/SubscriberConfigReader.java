package com.vallalor.messagebus.config.tableauserver.configurations;

import com.vallalor.messagebus.assets.models.ScalingGroupModel;
import com.vallalor.messagebus.assets.models.TopicModel;
import com.vallalor.messagebus.config.tableauserver.registry.ResourceRegistry;

import java.security.InvalidParameterException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subscriber specific configuration for instantiating asset
 */
class SubscriberConfigReader {
    /**
     * Reads subscriber values from the shared AppConfigReader and per-scaling-group values from
     * the ResourceRegistry topic config.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SubscriberConfigReader.class);

    private AppConfigReader m_appConfigReader;

    /**
     * Reads subscriber configurations
     */
    SubscriberConfigReader(AppConfigReader appConfigReader) {
        m_appConfigReader = appConfigReader;
    }

    /**
     * Get the maximum number of times a member of the queue group receives a message
     */
    int getMaxRetryCount() {
        return m_appConfigReader.getSubscriberMaxRetryCount();
    }

    /**
     * Get the number of seconds the scaling group will wait to receive messages before ending the poll
     */
    int getPollIntervalInSeconds() {
        return m_appConfigReader.getSubscriberPollIntervalInSeconds();
    }

    /**
     * Get the session timeout for the scaling groups
     *
     * @param scalingGroupName The scaling group whose session timeout is looked up; in development mode the default is returned
     */
    int getScalingGroupSessionTimeoutInSeconds(String topicName, String scalingGroupName) {
        // The default is read first. Development mode returns it without touching the registry,
        // and registered groups with no explicit timeout also fall back to it.
        int defaultSessionTimeoutInSeconds = m_appConfigReader.getSubscriberSessionTimeoutInSeconds();

        if (m_appConfigReader.isDevelopmentModeEnabled()) {
            LOGGER.debug("Development mode enabled. Return default value: {}", defaultSessionTimeoutInSeconds);
            return defaultSessionTimeoutInSeconds;
        }

        // An unregistered topic throws here instead of falling back to the default timeout.
        if (!ResourceRegistry.getInstance().getTopicConfig().containsKey(topicName)) {
            throw new InvalidParameterException("Parameter 'topicName' is not registered: " + topicName);
        }

        Collection<ScalingGroupModel> scalingGroups = ResourceRegistry.getInstance().getTopicConfig().get(topicName).getScalingGroups();

        Optional<ScalingGroupModel> scalingGroupOptional = findScalingGroup(scalingGroups, scalingGroupName);

        if (scalingGroupOptional.isPresent()) {
            ScalingGroupModel scalingGroup = scalingGroupOptional.get();
            return getSessionTimeout(scalingGroup, defaultSessionTimeoutInSeconds);
        } else {
            // A topic that is registered but lacks this scaling group also throws rather than
            // using the default.
            throw new InvalidParameterException("Parameter 'scalingGroupName' is not registered: " + scalingGroupName);
        }
    }

    private int getSessionTimeout(ScalingGroupModel scalingGroup, int defaultSessionTimeoutInSeconds) {
        // The per-group timeout is stored as a string, so "30" becomes 30. A non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        if (scalingGroup.getSessionTimeoutSeconds() != null) {
            return Integer.parseInt(scalingGroup.getSessionTimeoutSeconds());
        }

        return defaultSessionTimeoutInSeconds;
    }

    /**
     * @param scalingGroupCollection The collection to search for the scaling group
     * @param scalingGroupName The scaling group to find
     * @return Scaling group that matches the name passed in, if any
     */
    private Optional<ScalingGroupModel> findScalingGroup(Collection<ScalingGroupModel> scalingGroupCollection, String scalingGroupName) {
        // Names are matched case-insensitively and the first match wins. A null scalingGroupName
        // never matches, because equalsIgnoreCase returns false for null.
        for (ScalingGroupModel scalingGroup : scalingGroupCollection) {
            if (scalingGroup.getName().equalsIgnoreCase(scalingGroupName)) {
                return Optional.of(scalingGroup);
            }
        }
        LOGGER.warn("Unable to find scalingGroup:{} in the collection.", scalingGroupName);
        return Optional.empty();
    }

    /**
     * @return A set of tags to apply to the individual MessageBus resources (eg: SNS topic, SQS queues) created by MessageBus
     */
    Map<String, String> getResourceTags(String topicName, String scalingGroupName) {
        Map<String, String> tags = new HashMap<>();

        // In development mode the result is an empty map and registration is never checked.
        if (m_appConfigReader.isDevelopmentModeEnabled()) {
            LOGGER.debug("Development mode enabled. Return empty resourceTags");
            return tags;
        }

        // Only online deployments validate the topic and group and add tags. Any other mode
        // returns the empty map without checking registration.
        if (m_appConfigReader.isDeploymentModeOnline()) {
            if (!ResourceRegistry.getInstance().getTopicConfig().containsKey(topicName)) {
                throw new InvalidParameterException("Parameter 'topicName' is not registered: " + topicName);
            }

            TopicModel topic = ResourceRegistry.getInstance().getTopicConfig().get(topicName);
            Optional<ScalingGroupModel> scalingGroupOptional = findScalingGroup(topic.getScalingGroups(), scalingGroupName);

            if (!scalingGroupOptional.isPresent()) {
                throw new InvalidParameterException("Parameter 'scalingGroupName' is not registered: " + scalingGroupName);
            }

            ScalingGroupModel scalingGroup = scalingGroupOptional.get();
            tags.put("Name", scalingGroupName);
            tags.put("TeamName", scalingGroup.getTeamName());
            // Creator and Group both take the team email. Description comes from the topic, not
            // the scaling group.
            tags.put("Creator", scalingGroup.getTeamEmail());
            tags.put("Group", scalingGroup.getTeamEmail());
            tags.put("Description", topic.getDescription());
        }

        return tags;
    }

    /**
     * Gets the access policy name for a particular queue (subscriber)
     * @param topicName name of the topic to which the queue is subscribed
     * @param scalingGroupName name of queue
     * @return access policy name for the queue
     */
    String getAccessPolicyName(String topicName, String scalingGroupName) {
        if (m_appConfigReader.isDevelopmentModeEnabled()) {
            LOGGER.debug("Development mode enabled. Return empty accessPolicyName");
            // An empty string is returned instead of null, so the caller's isNotEmpty check falls
            // back to the global SQS policy.
            return "";
        }
        // On platforms other than SNS/SQS there is no queue-level policy, so "" is returned.
        if (!m_appConfigReader.isPlatformTypeSnsSqs()) {
            return "";
        }

        // A null or unregistered topic goes to the else branch and throws.
        if (topicName != null && ResourceRegistry.getInstance().getTopicConfig().containsKey(topicName)) {
                TopicModel topic = ResourceRegistry.getInstance().getTopicConfig().get(topicName);

                Optional<ScalingGroupModel> scalingGroup = findScalingGroup(topic.getScalingGroups(), scalingGroupName);
                if (scalingGroup != null && scalingGroup.isPresent()) {
                    return scalingGroup.get().getAccessPolicy();
                }
                throw new InvalidParameterException("Error occurred while retrieving queue access policy name. Parameter 'scalingGroupName' is not registered: " + scalingGroupName);

        } else {
            throw new InvalidParameterException("Error occurred while retrieving queue access policy name. Parameter 'topicName' is not registered: " + topicName);
        }
    }
}
