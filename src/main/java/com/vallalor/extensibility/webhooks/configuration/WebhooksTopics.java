/*
 * Jackson binding target for the YAML topics file; the topicNames list fills m_topics, which stays
 * null when the key is absent.
 */
package com.vallalor.extensibility.webhooks.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WebhooksTopics
{
    @JsonProperty("topicNames")
    private List<String> m_topics;

    public WebhooksTopics()
    {
    }

    public WebhooksTopics(List<String> topics)
    {
        m_topics = topics;
    }

    public List<String> getTopics()
    {
        return m_topics;
    }
}
