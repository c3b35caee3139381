/*
 * Describes a triggered event and serializes it to JSON with Gson, using the snake_case keys from
 * the field annotations. A builder collects site, resource, name, event type and creation time.
 * Construction then fixes a readable text field from those values. buildFake fills any unset
 * builder field with placeholder values before building.
 */
package com.vallalor.extensibility.webhooks.domain.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.UUID;

public class WebhookTriggerEvent {
    @SerializedName("site_luid")
    private UUID m_siteId;
    @SerializedName("resource")
    private String m_resource;
    @SerializedName("resource_luid")
    private String m_resourceLuid;
    @SerializedName("resource_name")
    private String m_resourceName;
    @SerializedName("event_type")
    private String m_eventType;
    @SerializedName("created_at")
    private String m_createdAt;
    @SerializedName("text")
    private String m_text;

    public WebhookTriggerEvent(Builder builder) {
        m_siteId = builder.m_siteId;
        m_resource = builder.m_resource;
        m_resourceLuid = builder.m_resourceLuid;
        m_resourceName = builder.m_resourceName;
        m_eventType = builder.m_eventType;
        m_createdAt = builder.m_createdAt;
        // The text is computed once here, so it is serialized under the text key along with the
        // other fields. For event WorkbookCreated, name Sales and luid 42, it reads: Event
        // WorkbookCreated for resource 'Sales: 42' on site, followed by the site id and the
        // creation time. The resource type is not part of it.
        m_text = writeTriggerDescription();
    }

    private String writeTriggerDescription() {
        // Unset fields appear as the word null through string concatenation.
        return "Event " + m_eventType + " for resource '" + m_resourceName + ": " + m_resourceLuid + "' on site " + m_siteId + " posted at " + getCreatedAt();
    }

    public String getMessagePayload() throws Exception {
        try {
            // Each call creates a new Gson instance. With default settings, null fields are left
            // out of the output.
            return new Gson().toJson(this);
        }
        catch (Exception ex) {
            throw ex;
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public UUID getSiteId() {
        return m_siteId;
    }

    public String getResource() {
        return m_resource;
    }

    public String getResourceLuid() {
        return m_resourceLuid;
    }

    public String getResourceName() {return m_resourceName;}

    public String getEventType() {
        return m_eventType;
    }

    public String getCreatedAt() {
        return m_createdAt;
    }

    public String getText() {return m_text;}
    public static final class Builder {
        private UUID m_siteId;
        private String m_resource;
        private String m_resourceLuid;
        private String m_resourceName;
        private String m_eventType;
        private String m_createdAt;

        private Builder() {
        }

        public Builder setSiteId(UUID siteId) {
            m_siteId = siteId;
            return this;
        }

        public Builder setResource(String resource) {
            m_resource = resource;
            return this;
        }

        public Builder setResourceLuid(String resourceLuid) {
            m_resourceLuid = resourceLuid;
            return this;
        }

        public Builder setResourceName(String resourceName) {
            m_resourceName = resourceName;
            return this;
        }

        public Builder setEventType(String eventType) {
            m_eventType = eventType;
            return this;
        }

        public Builder setCreatedAt(String createdAt) {
            m_createdAt = createdAt;
            return this;
        }

        public WebhookTriggerEvent build() {
            // Fields left unset stay null in the event.
            return new WebhookTriggerEvent(this);
        }

        /**
         * Writes the placeholders into the builder's own fields, so a later build from the same
         * builder keeps them. Fields already set are left alone.
         */
        public WebhookTriggerEvent buildFake() {

            if (m_createdAt == null)
                m_createdAt = "1/1/1970";

            if (m_siteId == null)
                m_siteId = new UUID(1,1);

            if (m_resource == null)
                m_resource = "resource-type";

            if (m_resourceLuid == null)
                m_resourceLuid = "resource-luid";

            if (m_resourceName == null)
                m_resourceName = "resource-name";

            if (m_eventType == null)
                m_eventType = "Test";

            return build();
        }
    }
}
