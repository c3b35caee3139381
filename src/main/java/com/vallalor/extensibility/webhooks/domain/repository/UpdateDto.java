package com.vallalor.extensibility.webhooks.domain.repository;

import com.vallalor.extensibility.webhooks.domain.model.EventType;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksException;
import com.vallalor.extensibility.webhooks.v1.WebhooksServiceProtobuf;

import java.util.UUID;
import java.util.function.Function;

public final class UpdateDto {

    public enum StateChangeType {
        ENABLED, DISABLED, ENABLED_TO_DISABLED, DISABLED_TO_ENABLED,
    }

    private final UUID m_id;
    private final String m_name;
    private final UUID m_ownerId;
    private final String m_url;
    private final String m_eventType;
    private final String m_bodyTemplate;
    private final Boolean m_isEnabled;
    private final String m_statusChangeReason;
    private final UUID m_siteId;
    private final Integer m_failedAttempts;

    private UpdateDto(Builder builder) {
        this.m_id = builder.m_id;
        this.m_name = builder.m_name;
        this.m_ownerId = builder.m_ownerId;
        this.m_url = builder.m_url;
        this.m_eventType = builder.m_eventType;
        this.m_bodyTemplate = builder.m_bodyTemplate;
        this.m_isEnabled = builder.m_isEnabled;
        this.m_statusChangeReason = builder.m_statusChangeReason;
        this.m_siteId = builder.m_siteId;
        this.m_failedAttempts = builder.m_failedAttempts;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static UpdateDto fromUpdateRequest(WebhooksServiceProtobuf.WebhookUpdateRequest request, UUID siteId)
        throws WebhooksException {
        // Every optional field left unset in the request becomes null. Null means "not supplied",
        // so it is not the same as an empty value.
        String name = maybeGet(request, WebhooksServiceProtobuf.WebhookUpdateRequest::hasName, r -> r.getName().getValue(), v -> v);
        // UUID.fromString only runs when an owner luid is present; a malformed value throws
        // IllegalArgumentException.
        UUID ownerId = maybeGet(request, WebhooksServiceProtobuf.WebhookUpdateRequest::hasOwnerLuid, r -> r.getOwnerLuid().getValue(), v -> UUID.fromString(v));
        String url = maybeGet(request, WebhooksServiceProtobuf.WebhookUpdateRequest::hasUrl, r -> r.getUrl().getValue(), v -> v);
        String eventType = maybeGet(request, WebhooksServiceProtobuf.WebhookUpdateRequest::hasEvent, r -> r.getEvent().getValue(), v -> v);
        eventType = (eventType != null) ? EventType.valueOf(eventType) : null;
        Boolean isEnabled = maybeGet(request, r -> r.hasIsEnabled(), r -> r.getIsEnabled().getValue(), v -> v);
        String statusChangeReason = maybeGet(request, r -> r.hasStatusChangeReason(), r -> r.getStatusChangeReason().getValue(), r -> r);

        // The webhooks luid is parsed without a presence check, so a malformed or empty value
        // throws IllegalArgumentException here.
        return UpdateDto.newBuilder()
                .setId(UUID.fromString(request.getWebhooksLuid()))
                .setName(name)
                .setOwnerId(ownerId)
                .setUrl(url)
                .setEventType(eventType)
                .setBodyTemplate("")
                .setIsEnabled(isEnabled)
                .setStatusChangeReason(statusChangeReason)
                .setSiteId(siteId)
                .build();
    }

    /**
     * adapt and getValue run only when isSet returns true, so adapters that parse or convert never
     * see a missing field.
     */
    static <T, U, V> T maybeGet(V request,
                             Function<V, Boolean> isSet,
                             Function<V, U> getValue,
                             Function<U, T> adapt) {
        if (!isSet.apply(request)) {
            return null;
        }

        U value = getValue.apply(request);
        return adapt.apply(value);
    }

    public String getName() {
        return m_name;
    }

    public String getEventType() {
        return m_eventType;
    }

    public Boolean isEnabled() {
        return m_isEnabled;
    }

    public UUID getId() {
        return this.m_id;
    }

    public UUID getSiteId() {
        return m_siteId;
    }

    public UUID getOwnerId() {
        return m_ownerId;
    }

    public String getUrl() {
        return m_url;
    }

    public String getStatusChangeReason() {
        return m_statusChangeReason;
    }

    public Integer getFailedAttempts() {
        return m_failedAttempts;
    }

    /**
     * {@code UpdateDto} builder static inner class.
     */
    public static final class Builder {
        private UUID m_id;
        private String m_name;
        private UUID m_ownerId;
        private String m_url;
        private String m_eventType;
        private String m_bodyTemplate;
        private Boolean m_isEnabled;
        private String m_statusChangeReason;
        private UUID m_siteId;
        private Integer m_failedAttempts;

        private Builder() {
        }

        /**
         * Sets the {@code m_id} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_id the {@code m_id} to set
         * @return a reference to this Builder
         */
        public Builder setId(UUID m_id) {
            this.m_id = m_id;
            return this;
        }

        /**
         * Sets the {@code m_name} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_name the {@code m_name} to set
         * @return a reference to this Builder
         */
        public Builder setName(String m_name) {
            this.m_name = m_name;
            return this;
        }

        /**
         * Sets the {@code m_ownerId} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_ownerId the {@code m_ownerId} to set
         * @return a reference to this Builder
         */
        public Builder setOwnerId(UUID m_ownerId) {
            this.m_ownerId = m_ownerId;
            return this;
        }

        /**
         * Sets the {@code m_url} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_url the {@code m_url} to set
         * @return a reference to this Builder
         */
        public Builder setUrl(String m_url) {
            this.m_url = m_url;
            return this;
        }

        /**
         * Sets the {@code m_eventType} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_eventType the {@code m_eventType} to set
         * @return a reference to this Builder
         */
        public Builder setEventType(String m_eventType) {
            this.m_eventType = m_eventType;
            return this;
        }

        /**
         * Sets the {@code m_bodyTemplate} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_bodyTemplate the {@code m_bodyTemplate} to set
         * @return a reference to this Builder
         */
        public Builder setBodyTemplate(String m_bodyTemplate) {
            this.m_bodyTemplate = m_bodyTemplate;
            return this;
        }

        /**
         * Sets the {@code m_isEnabled} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_isEnabled the {@code m_isEnabled} to set
         * @return a reference to this Builder
         */
        public Builder setIsEnabled(Boolean m_isEnabled) {
            this.m_isEnabled = m_isEnabled;
            return this;
        }

        /**
         * Sets the {@code m_statusChangeReason} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_statusChangeReason the {@code m_statusChangeReason} to set
         * @return a reference to this Builder
         */
        public Builder setStatusChangeReason(String m_statusChangeReason) {
            this.m_statusChangeReason = m_statusChangeReason;
            return this;
        }

        /**
         * Sets the {@code m_siteId} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_siteId the {@code m_siteId} to set
         * @return a reference to this Builder
         */
        public Builder setSiteId(UUID m_siteId) {
            this.m_siteId = m_siteId;
            return this;
        }

        /**
         * Sets the {@code m_failedAttempts} and returns a reference to this Builder so that the methods can be chained together.
         *
         * @param m_failedAttempts the {@code m_failedAttempts} to set
         * @return a reference to this Builder
         */
        public Builder setFailedAttempts(Integer m_failedAttempts) {
            this.m_failedAttempts = m_failedAttempts;
            return this;
        }

        /**
         * Returns a {@code UpdateDto} built from the parameters previously set.
         *
         * @return a {@code UpdateDto} built with parameters of this {@code UpdateDto.Builder}
         */
        public UpdateDto build() {
            // These asserts only run when the JVM has assertions enabled; otherwise a missing site
            // or id is not caught here.
            assert (m_siteId != null);
            assert (m_id != null);

            // Setting the default on the builder itself means any later build() from the same
            // builder also sees 0 and not null.
            if (m_failedAttempts == null) {
                m_failedAttempts = 0;
            }

            return new UpdateDto(this);
        }
    }
}
