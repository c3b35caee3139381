/*
 * Answers whether a topic is site agnostic by looking it up in the ResourceRegistry singleton.
 * Development mode short-circuits the lookup to false. A blank topic name throws
 * InvalidParameterException in every mode, and so does an unregistered name outside development
 * mode.
 */
package com.vallalor.messagebus.config.tableauserver.configurations;

import com.vallalor.messagebus.assets.models.TopicModel;
import com.vallalor.messagebus.config.tableauserver.registry.ResourceRegistry;

import java.security.InvalidParameterException;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopicConfigReader {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopicConfigReader.class);

    private AppConfigReader m_appConfigReader;

    TopicConfigReader(AppConfigReader appConfigReader) {
        m_appConfigReader = appConfigReader;
    }

    /**
     * @param topicName Full topic name
     * @return True if topic is site agnostic
     */
    boolean isTopicSiteAgnostic(String topicName) {
        // This check comes before the development-mode branch, so blank names fail even in
        // development mode.
        if(StringUtils.isBlank(topicName)){
            throw new InvalidParameterException("Parameter 'topicName' is null or blank");
        }

        if (m_appConfigReader.isDevelopmentModeEnabled()) {
            LOGGER.debug("Development mode enabled. Return default value: false");
            return false;
        }

        // Only topics present in the registry's topic map are accepted.
        if (!ResourceRegistry.getInstance().getTopicConfig().containsKey(topicName)) {
            throw new InvalidParameterException("Parameter 'topicName' is not registered: " + topicName);
        }

        TopicModel topic = ResourceRegistry.getInstance().getTopicConfig().get(topicName);
        Boolean isSiteAgnosticValue = topic.isSiteAgnostic();
        // A missing (null) flag on the topic model counts as false.
        return isSiteAgnosticValue != null ? isSiteAgnosticValue : false;
    }

}
