/*
 * Immutable description of a webhook subscription: site, owner, name, target URL, event type, body
 * template and enabled state. Instances come from a builder, which defaults a missing id to a
 * random UUID and asserts that the required fields are set. createDeliveryFor renders the template
 * with an event's JSON and pairs the result with this endpoint in a new Delivery.
 */
package com.vallalor.extensibility.webhooks.domain.model;

import com.vallalor.extensibility.webhooks.domain.model.errors.CannotRenderMessageBodyException;

import java.net.URL;
import java.util.Objects;
import java.util.UUID;

public final class Webhook {

    private final UUID m_id;
    private final UUID m_siteLuid;
    private final UUID m_ownerId;
    private final String m_name;
    private final URL m_endpoint;
    private final String m_eventType;
    private final String m_bodyTemplate;
    private final Boolean m_isEnabled;
    private final String m_statusChangeReason;
    private final Integer m_failedAttempts;

    /**
     * Copies the builder's fields as they are. The id default and the null asserts run only in
     * build, so calling this constructor directly skips both.
     */
    public Webhook(Builder builder) {
        m_id = builder.m_id;
        m_eventType = builder.m_eventType;
        m_ownerId = builder.m_ownerId;
        m_endpoint = builder.m_endpoint;
        m_bodyTemplate = builder.m_bodyTemplate;
        m_siteLuid = builder.m_siteLuid;
        m_isEnabled = builder.m_isEnabled;
        m_name = builder.m_name;
        m_statusChangeReason = builder.m_statusChangeReason;
        m_failedAttempts = builder.m_failedAttempts;
    }

    public static Builder newBuilder() { return new Builder(); }

    public Delivery createDeliveryFor(Event event) throws CannotRenderMessageBodyException {
        assert event != null;
        // Rendering uses MessageFormat, so the event's JSON replaces {0}. A bad template throws
        // CannotRenderMessageBodyException, and no delivery is created.
        String requestBody = event.applyArgsToBody(m_bodyTemplate);
        return new Delivery(m_endpoint, requestBody);
    }

    public UUID getId() {
        return m_id;
    }

    public String getOwnerIdString() {
        // Throws NullPointerException if no owner was set and assertions were off at build time.
        return m_ownerId.toString();
    }

    public String getUrlString() {
        return m_endpoint.toString();
    }

    public URL getUrl() {return m_endpoint;}

    public String getEventTypeString() {
        return m_eventType;
    }

    public String getBodyTemplate() {
        return m_bodyTemplate;
    }

    // Formats the message into the body template with String.format
    public String getBody(String message) {
        // Unlike createDeliveryFor, this uses printf-style specifiers. Template "Got %s" with
        // message "x" gives "Got x", a template without specifiers comes back unchanged, and a
        // specifier such as %d throws IllegalFormatConversionException.
        return String.format(m_bodyTemplate, message);
    }

    public Boolean getIsEnabled() {
        return m_isEnabled;
    }

    public String getName() {
        return m_name;
    }

    public String getStatusChangeReason() {
        return m_statusChangeReason;
    }

    public UUID getSiteLuid() {
        return m_siteLuid;
    }

    public Integer getFailedAttempts() {
        return m_failedAttempts;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(m_id, m_siteLuid);
    }

    @Override
    public boolean equals(Object other)
    {
        if (this == other)
            return true;

        if (!(other instanceof Webhook))
        {
            return false;
        }

        Webhook rhs = (Webhook) other;

        // Identity is the id alone, so name, URL and the other fields do not affect equality.
        return  m_id.equals(rhs.m_id);
    }

    public static final class Builder {

        private UUID m_id;
        private UUID m_siteLuid;
        private UUID m_ownerId;
        private String m_name;
        private URL m_endpoint;
        private String m_eventType;
        private String m_bodyTemplate;
        private Boolean m_isEnabled;
        private String m_statusChangeReason;
        private Integer m_failedAttempts;

        private Builder() {
        }

        public Builder setId(UUID id) {
            m_id = id;
            return this;
        }

        public Builder setSiteLuid(UUID siteLuid) {
            m_siteLuid = siteLuid;
            return this;
        }

        public Builder setOwnerId(UUID ownerId) {
            m_ownerId = ownerId;
            return this;
        }

        public Builder setEndPoint(URL endPoint) {
            m_endpoint = endPoint;
            return this;
        }

        public Builder setEventType(String eventType) {
            m_eventType = eventType;
            return this;
        }

        public Builder setBodyTemplate(String bodyTemplate) {
            // A null template is stored as an empty string, so the non-null assert in build does
            // not fail for it.
            if (bodyTemplate == null)
                bodyTemplate = "";

            m_bodyTemplate = bodyTemplate;
            return this;
        }

        public Builder setIsEnabled(Boolean isEnabled) {
            m_isEnabled = isEnabled;
            return this;
        }

        public Builder setName(String name) {
            m_name = name;
            return this;
        }

        public Builder setStatusChangeReason(String statusChangeReason) {
            m_statusChangeReason = statusChangeReason;
            return this;
        }

        public Builder setFailedAttempts(Integer failedAttempts) {
            m_failedAttempts = failedAttempts;
            return this;
        }

        public Webhook build() {

            Webhook result;

            // A missing id gets a fresh random UUID. The builder keeps that id, so a second build
            // from the same builder reuses it.
            if (m_id == null)
                m_id = UUID.randomUUID();

            // These checks run only when the JVM has assertions enabled. Status change reason and
            // failed attempts may stay null.
            assert m_eventType != null;
            assert m_siteLuid != null;
            assert m_ownerId != null;
            assert m_endpoint != null;
            assert m_bodyTemplate != null;
            assert m_name != null;
            assert m_isEnabled != null;

            result = new Webhook(this);
            return result;
        }
    }
}
