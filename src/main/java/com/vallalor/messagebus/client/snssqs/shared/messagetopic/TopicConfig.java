/*
 * Reads a topic's custom access-policy location and name from the publisher configuration and
 * checks them once, at construction. If the topic has no publisher entry, both fields become
 * empty, which disables the custom policy. Construction fails only when a name is set without a
 * location.
 */
package com.vallalor.messagebus.client.snssqs.shared.messagetopic;

import com.vallalor.messagebus.config.IConfiguration;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TopicConfig  {
    private static final Logger LOGGER = LoggerFactory.getLogger(TopicConfig.class);
    private final String m_topicName;
    private final String m_accessPolicyLocation;
    private final String m_accessPolicyName;

    public TopicConfig(IConfiguration configuration,
                       String topic) {
        m_topicName = topic;

        // The lookup runs up to three times; this null check guards the two reads that follow.
        if (configuration.getPublisherConfiguration(topic) != null) {
            m_accessPolicyLocation = configuration.getPublisherConfiguration(topic)
                    .getAccessPolicyLocation();
            m_accessPolicyName = configuration.getPublisherConfiguration(topic)
                    .getAccessPolicyName();
        } else {
            m_accessPolicyLocation = "";
            m_accessPolicyName = "";
        }
        validateCustomAccessPolicyParameters();
    }

    public String getAccessPolicyLocation() {
        return m_accessPolicyLocation;
    }

    public String getAccessPolicyName() {
        return m_accessPolicyName;
    }

    /**
     * StringUtils treats null as empty, so a null from either getter also disables the policy. For
     * example, location "bucket" with name "" gives false.
     */
    public boolean isCustomAccessPolicyEnabled() {
        return StringUtils.isNotEmpty(m_accessPolicyLocation) &&
                StringUtils.isNotEmpty(m_accessPolicyName);
    }

    private void validateCustomAccessPolicyParameters() {
        // Only a name without a location is rejected. A location without a name passes, and the
        // custom policy is simply disabled.
        if (StringUtils.isEmpty(m_accessPolicyLocation) &&
        StringUtils.isNotEmpty(m_accessPolicyName)) {
            final String msg = "custom access policy location for topic " + m_topicName +
                    " is not set";
            LOGGER.error("custom access policy location for topic {} is empty " +
                            "while custom access policy name is set. Custom Access Policy is Disabled",
                    m_topicName);
            // Throwing here means no instance is ever created in this inconsistent state.
            throw new IllegalArgumentException(msg);
        }
    }
}
