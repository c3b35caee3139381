/*
 * Supplies per-topic settings for publishers by looking topics up in the ResourceRegistry
 * singleton's topic config. Development mode makes both methods return empty results before any
 * lookup. An unregistered topic raises InvalidParameterException whenever a lookup is needed.
 */
package com.vallalor.messagebus.config.tableauserver.configurations;

import com.vallalor.messagebus.assets.models.TopicModel;
import com.vallalor.messagebus.config.tableauserver.registry.ResourceRegistry;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublisherConfigReader {
    private static final Logger LOGGER = LoggerFactory.getLogger(PublisherConfigReader.class);
    private AppConfigReader m_appConfigReader;


    PublisherConfigReader(AppConfigReader appConfigReader) {
        m_appConfigReader = appConfigReader;
    }

    /**
     * Outside development mode, tags are filled only when online, and Creator and Group both carry
     * the team email. Non-dev calls that are not online return an empty map without checking the
     * topic.
     */
    Map<String, String> getResourceTags(String topicName) {
        Map<String, String> tags = new HashMap<>();

        if (m_appConfigReader.isDevelopmentModeEnabled()) {
            LOGGER.debug("Development mode enabled. Return empty resourceTags");
            return tags;
        }

        if (m_appConfigReader.isDeploymentModeOnline()) {
            if (!ResourceRegistry.getInstance().getTopicConfig().containsKey(topicName)) {
                throw new InvalidParameterException("Parameter 'topicName' is not registered: " + topicName);
            }
            TopicModel topic = ResourceRegistry.getInstance().getTopicConfig().get(topicName);

            tags.put("Name", topicName);
            tags.put("TeamName", topic.getTeamName());
            tags.put("Creator", topic.getTeamEmail());
            tags.put("Group", topic.getTeamEmail());
            tags.put("Description", topic.getDescription());
        }

        return tags;
    }

    /**
     * The checks run in order: development mode, then platform type. So on ActiveMQ a null or
     * unknown topic returns empty instead of throwing.
     */
    String getAccessPolicyName(String topicName) {
        if (m_appConfigReader.isDevelopmentModeEnabled()) {
            LOGGER.debug("Development mode enabled. Return empty accessPolicyName");
            return "";
        }

        if (!m_appConfigReader.isPlatformTypeSnsSqs()) {
            return "";
        }

        if(topicName != null && ResourceRegistry.getInstance().getTopicConfig().containsKey(topicName)) {
            return ResourceRegistry.getInstance().getTopicConfig().get(topicName).getAccessPolicy();
        }
        throw new InvalidParameterException("Error occurred while retrieving topic access policy name. Parameter 'topicName' is not registered: " + topicName);
    }
}
