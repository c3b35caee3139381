/*
 * Describes a filtered, paged query for one site's invitations. A Builder takes the required site
 * UUID and starts on the first page; it can also set the activated and cancelled flags and four
 * date-time ranges. construct() copies these values, handing the pagination to PaginatedRequest.
 * Validation requires only the site UUID. fieldsAndValuesAsMap flattens the request into named
 * entries and splits each range into a minimum entry and a maximum entry.
 */
package com.vallalor.zeus.message.site.invitation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.PaginatedRequest;
import com.vallalor.zeus.message.Pagination;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.OffsetDateTimeToEpochSeconds;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.Range;

/**
 * This request contains several fields to filter the request.<br>
 * All fields are optional except for the SiteUUID
 */
public class ListSiteInvitationsRequest extends PaginatedRequest {
    private static final long serialVersionUID = 1L;

    @JsonProperty("siteUuid")
    private UUID siteUUID;
    /**
     * Boxed, so a flag that was never set stays null rather than false; the map passes it on
     * unchanged.
     */
    private Boolean activated;
    private Boolean cancelled;
    /**
     * Each range is optional, and when one is null both its minimum and maximum map entries are
     * null.
     */
    private Range<OffsetDateTime> createdDateTimeRange;
    private Range<OffsetDateTime> updatedDateTimeRange;
    private Range<OffsetDateTime> tokenExpireDateTimeRange;
    private Range<OffsetDateTime> abandonedDateTimeRange;

    /**
     * Hands the builder's Pagination to the superclass, which exposes it as the pagination field
     * read in fieldsAndValuesAsMap.
     */
    protected ListSiteInvitationsRequest(Builder builder) {
        super(builder.pagination);
        this.siteUUID = builder.siteUUID;
        this.activated = builder.activated;
        this.cancelled = builder.cancelled;
        this.createdDateTimeRange = builder.createdDateTimeRange;
        this.updatedDateTimeRange = builder.updatedDateTimeRange;
        this.tokenExpireDateTimeRange = builder.tokenExpireDateTimeRange;
        this.abandonedDateTimeRange = builder.abandonedDateTimeRange;
    }

    protected ListSiteInvitationsRequest() {
    }

    public UUID getSiteUUID() {
        return siteUUID;
    }

    public Boolean getActivated() {
        return activated;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    public Range<OffsetDateTime> getCreatedDateTimeRange() {
        return createdDateTimeRange;
    }

    public Range<OffsetDateTime> getUpdatedDateTimeRange() {
        return updatedDateTimeRange;
    }

    public Range<OffsetDateTime> getTokenExpireDateTimeRange() {
        return tokenExpireDateTimeRange;
    }

    public Range<OffsetDateTime> getAbandonedDateTimeRange() {
        return abandonedDateTimeRange;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .update(Objects.nonNull(siteUUID), "The 'siteUUID' is null.");
    }

    @Override
    public Map<String, Object> fieldsAndValuesAsMap() {
        // HashMap accepts the null values stored for filters that were not set.
        final Map<String, Object> result = new HashMap<>();
        // Page and page size come from the Pagination, which is the first page unless forPage was
        // called.
        result.put("page", this.pagination.getPage());
        result.put("pageSize", this.pagination.getPageSize());

        // The site UUID is the only entry that validation requires to be non-null.
        result.put("siteUuid", this.siteUUID);
        result.put("activated", this.activated);
        result.put("cancelled", this.cancelled);
        // Created, updated and abandoned bounds go through the ISO-8601 serializer. A range built
        // with Range.between(t2, t1), where t1 is the earlier time, still puts t1 under the
        // minimum key, because Range orders its two ends.
        result.put("minCreateTimestamp", Objects.nonNull(this.createdDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.createdDateTimeRange.getMinimum()) : null);
        result.put("maxCreateTimestamp", Objects.nonNull(this.createdDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.createdDateTimeRange.getMaximum()) : null);
        result.put("minUpdateTimestamp", Objects.nonNull(this.updatedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.updatedDateTimeRange.getMinimum()) : null);
        result.put("maxUpdateTimestamp", Objects.nonNull(this.updatedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.updatedDateTimeRange.getMaximum()) : null);
        // Token expiry bounds go through the epoch-seconds serializer instead, so these two
        // entries take a different form from the other range entries.
        result.put("minTokenExpireTimestamp", Objects.nonNull(this.tokenExpireDateTimeRange) ? OffsetDateTimeToEpochSeconds.SERIALIZE_FUNC.apply(this.tokenExpireDateTimeRange.getMinimum()) : null);
        result.put("maxTokenExpireTimestamp", Objects.nonNull(this.tokenExpireDateTimeRange) ? OffsetDateTimeToEpochSeconds.SERIALIZE_FUNC.apply(this.tokenExpireDateTimeRange.getMaximum()) : null);
        result.put("minAbandonedDatetime", Objects.nonNull(this.abandonedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.abandonedDateTimeRange.getMinimum()) : null);
        result.put("maxAbandonedDatetime", Objects.nonNull(this.abandonedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.abandonedDateTimeRange.getMaximum()) : null);
        return result;
    }

    /**
     * siteUUID is final and set only by the constructor; every other field is null until its
     * setter runs, and each setter returns this for chaining.
     */
    public static final class Builder extends ValidatingBuilder<ListSiteInvitationsRequest> {
        protected final UUID siteUUID;
        protected Pagination pagination;
        protected Boolean activated;
        protected Boolean cancelled;
        protected Range<OffsetDateTime> createdDateTimeRange;
        protected Range<OffsetDateTime> updatedDateTimeRange;
        protected Range<OffsetDateTime> tokenExpireDateTimeRange;
        protected Range<OffsetDateTime> abandonedDateTimeRange;

        /**
         * Every request starts on the first page.
         */
        public Builder(UUID siteUUID) {
            this.siteUUID = siteUUID;
            this.pagination = Pagination.firstPage();
        }

        /**
         * Replaces the whole Pagination with Pagination.forPage(page), discarding the previous
         * object.
         */
        public Builder forPage(final long page) {
            this.pagination = Pagination.forPage(page);
            return this;
        }

        public Builder isActivated(final Boolean activated) {
            this.activated = activated;
            return this;
        }

        public Builder isCancelled(final Boolean cancelled) {
            this.cancelled = cancelled;
            return this;
        }

        /**
         * Stores the range as given, and passing null clears that filter.
         */
        public Builder createdDateTimeIn(final Range<OffsetDateTime> createdDateTimeRange) {
            this.createdDateTimeRange = createdDateTimeRange;
            return this;
        }

        public Builder updatedDateTimeIn(final Range<OffsetDateTime> updatedDateTimeRange) {
            this.updatedDateTimeRange = updatedDateTimeRange;
            return this;
        }

        public Builder tokenExpireDateTimeIn(final Range<OffsetDateTime> tokenExpireDateTimeRange) {
            this.tokenExpireDateTimeRange = tokenExpireDateTimeRange;
            return this;
        }

        public Builder abandonedDateTimeIn(final Range<OffsetDateTime> abandonedDateTimeRange) {
            this.abandonedDateTimeRange = abandonedDateTimeRange;
            return this;
        }

        @Override
        protected ListSiteInvitationsRequest construct() {
            return new ListSiteInvitationsRequest(this);
        }
    }
}
