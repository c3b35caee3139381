/*
 * Describes a paged, filtered listing of site deletion requests. Builder starts at the first page
 * and lets callers set a site, cancelled and executed flags, an only-last-request flag, and ranges
 * for creation and update times. Every filter left unset stays null. fieldsAndValuesAsMap flattens
 * the pagination and filters into a name-to-value map. It turns each time range into separate min
 * and max entries written as ISO 8601 strings.
 */
package com.vallalor.zeus.message.site.delete;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.PaginatedRequest;
import com.vallalor.zeus.message.Pagination;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.Range;

public class ListDeleteSitesRequest extends PaginatedRequest {

    private static final long serialVersionUID = 1L;

    @JsonProperty("siteUuid")
    private UUID siteUUID;

    /**
     * Boxed Boolean, as are executed and onlyLastRequest, so null can mean the filter was not
     * given, apart from true and false.
     */
    private Boolean cancelled;

    private Boolean executed;

    private Boolean onlyLastRequest;

    /**
     * A commons-lang Range always has both bounds. A range filter is therefore either wholly
     * absent (null) or has both a minimum and a maximum.
     */
    private Range<OffsetDateTime> createdDateTimeRange;

    private Range<OffsetDateTime> updatedDateTimeRange;

    protected ListDeleteSitesRequest(final Builder builder) {
        super(builder.pagination);
        this.siteUUID = builder.siteUUID;
        this.cancelled = builder.cancelled;
        this.executed = builder.executed;
        this.onlyLastRequest = builder.onlyLastRequest;
        this.createdDateTimeRange = builder.createdDateTimeRange;
        this.updatedDateTimeRange = builder.updatedDateTimeRange;
    }

    protected ListDeleteSitesRequest() {
        //Constructor for Jackson
    }

    public UUID getSiteUUID() {
        return this.siteUUID;
    }

    public Boolean isCancelled() {
        return cancelled;
    }

    public Boolean isExecuted() {
        return executed;
    }

    public Boolean getOnlyLastRequest() {
        return onlyLastRequest;
    }

    public Range<OffsetDateTime> getCreateDateTimeRange() {
        return createdDateTimeRange;
    }

    public Range<OffsetDateTime> getUpdateDateTimeRange() {
        return updatedDateTimeRange;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this);
    }

    @Override
    public Map<String, Object> fieldsAndValuesAsMap() {
        // HashMap accepts null values, which unset filters produce. Every key is present whether
        // or not its filter was set.
        final Map<String, Object> map = new HashMap<>();
        // pagination is inherited from PaginatedRequest and comes from the builder, which always
        // sets it.
        map.put("page", this.pagination.getPage());
        map.put("pageSize", this.pagination.getPageSize());
        map.put("siteUuid", siteUUID);
        map.put("cancelled", this.cancelled);
        map.put("executed", this.executed);
        map.put("onlyLastRequest", this.onlyLastRequest);
        // Each range yields two entries converted by the shared ISO 8601 serializer. Example: a
        // single-instant range Range.is(t) gives equal minCreateTimestamp and maxCreateTimestamp
        // strings, and a null range gives null for both keys.
        map.put("minCreateTimestamp", Objects.nonNull(createdDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(createdDateTimeRange.getMinimum()) : null);
        map.put("maxCreateTimestamp", Objects.nonNull(createdDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(createdDateTimeRange.getMaximum()) : null);
        map.put("minUpdateTimestamp", Objects.nonNull(updatedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(updatedDateTimeRange.getMinimum()) : null);
        map.put("maxUpdateTimestamp", Objects.nonNull(updatedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(updatedDateTimeRange.getMaximum()) : null);
        return map;
    }


    public static class Builder extends ValidatingBuilder<ListDeleteSitesRequest> {

        protected Pagination pagination;

        protected UUID siteUUID;

        protected Boolean cancelled;

        protected Boolean executed;

        protected Boolean onlyLastRequest;

        protected Range<OffsetDateTime> createdDateTimeRange;

        protected Range<OffsetDateTime> updatedDateTimeRange;

        public Builder() {
            // Defaults to the first page, so a builder with no forPage call still carries
            // pagination.
            pagination = Pagination.firstPage();
        }

        /**
         * Replaces the whole Pagination object with the one from Pagination.forPage. The page size
         * therefore comes from that factory, not from the earlier value.
         */
        public Builder forPage(long page) {
            this.pagination = Pagination.forPage(page);
            return this;
        }

        public Builder forSite(UUID siteUUID) {
            this.siteUUID = siteUUID;
            return this;
        }

        public Builder withCancelled(Boolean isCancelled) {
            this.cancelled = isCancelled;
            return this;
        }

        public Builder withExecuted(Boolean isExecuted) {
            this.executed = isExecuted;
            return this;
        }

        public Builder onlyLastRequest(Boolean onlyLastRequest) {
            this.onlyLastRequest = onlyLastRequest;
            return this;
        }

        public Builder createdDateTimeIn(Range<OffsetDateTime> createdDateTimeRange) {
            this.createdDateTimeRange = createdDateTimeRange;
            return this;
        }

        public Builder updatedDateTimeIn(Range<OffsetDateTime> updatedDateTimeRange) {
            this.updatedDateTimeRange = updatedDateTimeRange;
            return this;
        }

        @Override
        protected ListDeleteSitesRequest construct() {
            return new ListDeleteSitesRequest(this);
        }
    }
}
