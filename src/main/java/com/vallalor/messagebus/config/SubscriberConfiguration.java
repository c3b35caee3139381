/*
 * Carries the settings one service uses when subscribing to a topic, as returned by
 * IConfiguration.getSubscriberConfiguration for a topic and service name: polling interval,
 * session timeout and its maximum, receive retry count, resource tags, site-agnostic flag, access
 * policy location and name, and the topic ARN. A SubscriberConfigurationBuilder collects the
 * values through chained setters, build passes it to the public constructor, and the constructor
 * copies each builder field into a final field read by getters. Nothing is validated, so omitted
 * ints read back as 0 and omitted strings and maps as null.
 */
package com.vallalor.messagebus.config;

import java.util.Map;

public class SubscriberConfiguration {

    private final int m_subscriberMaxReceiveRetryCount;
    private final int m_subscriberPollingIntervalInSeconds;
    /**
     * The session timeout and max session timeout are stored independently; nothing in this class
     * compares them, so a timeout of 60 with a maximum of 30 is kept exactly as given.
     */
    private final int m_subscriberSessionTimeoutInSeconds;
    /**
     * Same Map instance that was passed to the builder, so later edits to it remain visible
     * through getResourceTags.
     */
    private final Map<String, String> m_resourceTags;
    private final boolean m_isTopicSiteAgnostic;
    private final int m_subscriberMaxSessionTimeoutInSeconds;
    private final String m_accessPolicyLocation;
    private final String m_accessPolicyName;
    private final String m_topicArn;

    public SubscriberConfiguration(SubscriberConfigurationBuilder subscriberConfigurationBuilder) {
        this.m_subscriberMaxReceiveRetryCount = subscriberConfigurationBuilder.m_subscriberMaxReceiveRetryCount;
        this.m_subscriberPollingIntervalInSeconds = subscriberConfigurationBuilder.m_subscriberPollingIntervalInSeconds;
        this.m_subscriberSessionTimeoutInSeconds = subscriberConfigurationBuilder.m_subscriberSessionTimeoutInSeconds;
        this.m_resourceTags = subscriberConfigurationBuilder.m_resourceTags;
        this.m_isTopicSiteAgnostic = subscriberConfigurationBuilder.m_isTopicSiteAgnostic;
        this.m_subscriberMaxSessionTimeoutInSeconds = subscriberConfigurationBuilder.m_subscriberMaxSessionTimeoutInSeconds;
        this.m_accessPolicyLocation = subscriberConfigurationBuilder.m_accessPolicyLocation;
        this.m_accessPolicyName = subscriberConfigurationBuilder.m_accessPolicyName;
        this.m_topicArn = subscriberConfigurationBuilder.m_topicArn;
    }

    /**
     * Getter names drop the subscriber prefix of the fields they read, and the builder setters use
     * a ScalingGroup prefix instead, so getPollingIntervalInSeconds returns what
     * setScalingGroupPollingIntervalInSeconds stored.
     */
    public int getPollingIntervalInSeconds() {
        return m_subscriberPollingIntervalInSeconds;
    }

    public int getSessionTimeoutInSeconds() {
        return m_subscriberSessionTimeoutInSeconds;
    }

    public int getMaxReceiveRetryCount() {
        return m_subscriberMaxReceiveRetryCount;
    }

    public boolean isTopicSiteAgnostic() {
        return this.m_isTopicSiteAgnostic;
    }

    public Map<String, String> getResourceTags() {
        return this.m_resourceTags;
    }

    public int getMaxSessionTimeoutInSeconds() {
        return this.m_subscriberMaxSessionTimeoutInSeconds;
    }

    public String getAccessPolicyLocation() {
        return this.m_accessPolicyLocation;
    }

    public String getAccessPolicyName() {
        return this.m_accessPolicyName;
    }

    public String getTopicArn() {
        return this.m_topicArn;
    }

    /**
     * Setters return this for chaining and may be called in any order; a repeated call overwrites
     * the earlier value. Since build reads the fields at call time, one builder can produce
     * several configurations, each holding the values current when it was built.
     */
    public static class SubscriberConfigurationBuilder {

        private int m_subscriberMaxReceiveRetryCount;
        private int m_subscriberPollingIntervalInSeconds;
        private int m_subscriberSessionTimeoutInSeconds;
        private Map<String, String> m_resourceTags;
        private boolean m_isTopicSiteAgnostic;
        private int m_subscriberMaxSessionTimeoutInSeconds;
        private String m_accessPolicyLocation;
        private String m_accessPolicyName;
        private String m_topicArn;

        public static SubscriberConfigurationBuilder newBuilder() {
            return new SubscriberConfigurationBuilder();
        }

        public SubscriberConfigurationBuilder setScalingGroupMaxMessageReceiveRetryCount(int subscriberMaxReceiveRetryCount) {
            this.m_subscriberMaxReceiveRetryCount = subscriberMaxReceiveRetryCount;
            return this;
        }

        public SubscriberConfigurationBuilder setScalingGroupPollingIntervalInSeconds(int subscriberPollingIntervalInSeconds) {
            this.m_subscriberPollingIntervalInSeconds = subscriberPollingIntervalInSeconds;
            return this;
        }

        public SubscriberConfigurationBuilder setScalingGroupSessionTimeoutInSeconds(int subscriberSessionTimeoutInSeconds) {
            this.m_subscriberSessionTimeoutInSeconds = subscriberSessionTimeoutInSeconds;
            return this;
        }

        public SubscriberConfigurationBuilder setResourceTags(Map<String, String> resourceTags) {
            this.m_resourceTags = resourceTags;
            return this;
        }

        public SubscriberConfigurationBuilder setIsTopicSiteAgnostic(boolean isTopicSiteAgnostic) {
            this.m_isTopicSiteAgnostic = isTopicSiteAgnostic;
            return this;
        }

        public SubscriberConfigurationBuilder setMaxSessionTimeoutInSeconds(int maxSessionTimeout) {
            this.m_subscriberMaxSessionTimeoutInSeconds = maxSessionTimeout;
            return this;
        }

        public SubscriberConfigurationBuilder setAccessPolicyLocation(String accessPolicyLocation) {
            this.m_accessPolicyLocation = accessPolicyLocation;
            return this;
        }

        public SubscriberConfigurationBuilder setAccessPolicyName(String accessPolicyName) {
            this.m_accessPolicyName = accessPolicyName;
            return this;
        }

        /**
         * The ARN string is stored as given without any format check, and getTopicArn returns
         * exactly this value.
         */
        public SubscriberConfigurationBuilder setTopicArn(String topicArn) {
            this.m_topicArn = topicArn;
            return this;
        }

        public SubscriberConfiguration build() {
            return new SubscriberConfiguration(this);
        }
    }
}
