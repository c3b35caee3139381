/*
 * Jackson binding target for the YAML event-types file; the eventTypes list fills m_eventTypes,
 * which stays null when the key is absent.
 */
package com.vallalor.extensibility.webhooks.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class WebhooksEvents
{
    @JsonProperty("eventTypes")
    private List<String> m_eventTypes;

    public WebhooksEvents()
    {
    }

    public WebhooksEvents(List<String> eventTypes)
    {
        m_eventTypes = eventTypes;
    }

    public List<String> getEventTypes()
    {
        return m_eventTypes;
    }
}
