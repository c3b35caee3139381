/*
 * Captures per-topic publishing settings, returned by IConfiguration.getPublisherConfiguration for
 * a topic name: message retention, message size limit, resource tags, whether the topic is site
 * agnostic, and where and under what name its access policy is found. Values flow one way: chained
 * setters on PublisherConfigurationBuilder fill its fields, build passes the builder to the
 * constructor, and the resulting object exposes them through read-only getters. No value is
 * checked on the way, so unset ints stay 0, the flag stays false and references stay null.
 */
package com.vallalor.messagebus.config;

import java.util.Map;

public class PublisherConfiguration {

    /**
     * Units are carried only in the names, minutes here and kilobytes below; a retention of 1440
     * passed to the builder is stored and returned as 1440 without any conversion.
     */
    private final int m_messageRetentionTimeInMinutes;
    private final int m_messageSizeLimitInKb;
    /**
     * Holds the same Map object passed to setResourceTags, not a copy, so edits to that map after
     * build remain visible through getResourceTags.
     */
    private final Map<String, String> m_resourceTags;
    private final boolean m_isTopicSiteAgnostic;
    private final String m_accessPolicyLocation;
    private final String m_accessPolicyName;

    public PublisherConfiguration(PublisherConfigurationBuilder publisherConfigurationBuilder) {
        this.m_messageRetentionTimeInMinutes = publisherConfigurationBuilder.m_messageRetentionTimeInMinutes;
        this.m_messageSizeLimitInKb = publisherConfigurationBuilder.m_messageSizeLimitInKb;
        this.m_resourceTags = publisherConfigurationBuilder.m_resourceTags;
        this.m_isTopicSiteAgnostic = publisherConfigurationBuilder.m_isTopicSiteAgnostic;
        this.m_accessPolicyLocation = publisherConfigurationBuilder.m_accessPolicyLocation;
        this.m_accessPolicyName = publisherConfigurationBuilder.m_accessPolicyName;
    }

    public int getMessageRetentionTimeInMinutes() {
        return this.m_messageRetentionTimeInMinutes;
    }

    public int getMessageSizeLimitInKb() {
        return this.m_messageSizeLimitInKb;
    }

    public boolean isTopicSiteAgnostic() {
        return this.m_isTopicSiteAgnostic;
    }

    public Map<String, String> getResourceTags() {
        return this.m_resourceTags;
    }

    public String getAccessPolicyLocation() {
        return this.m_accessPolicyLocation;
    }

    public String getAccessPolicyName() {
        return this.m_accessPolicyName;
    }

    /**
     * Every setter returns this so calls can be chained, e.g.
     * newBuilder().setMessageSizeLimitInKb(256).build(); calling a setter twice keeps only the
     * last value.
     */
    public static class PublisherConfigurationBuilder {

        private int m_messageRetentionTimeInMinutes;
        private int m_messageSizeLimitInKb;
        private Map<String, String> m_resourceTags;
        private boolean m_isTopicSiteAgnostic;
        private String m_accessPolicyLocation;
        private String m_accessPolicyName;

        public static PublisherConfigurationBuilder newBuilder() {
            return new PublisherConfigurationBuilder();
        }

        public PublisherConfigurationBuilder setMessageRetentionTimeInMinutes(int messageRetentionTimeInMinutes) {
            this.m_messageRetentionTimeInMinutes = messageRetentionTimeInMinutes;
            return this;
        }

        public PublisherConfigurationBuilder setMessageSizeLimitInKb(int messageSizeLimitInKb) {
            this.m_messageSizeLimitInKb = messageSizeLimitInKb;
            return this;
        }

        public PublisherConfigurationBuilder setResourceTags(Map<String, String> resourceTags) {
            this.m_resourceTags = resourceTags;
            return this;
        }

        public PublisherConfigurationBuilder setIsTopicSiteAgnostic(boolean isTopicSiteAgnostic) {
            this.m_isTopicSiteAgnostic = isTopicSiteAgnostic;
            return this;
        }

        public PublisherConfigurationBuilder setAccessPolicyLocation(String accessPolicyLocation) {
            this.m_accessPolicyLocation = accessPolicyLocation;
            return this;
        }

        public PublisherConfigurationBuilder setAccessPolicyName(String accessPolicyName) {
            this.m_accessPolicyName = accessPolicyName;
            return this;
        }

        public PublisherConfiguration build() {
            return new PublisherConfiguration(this);
        }
    }
}
