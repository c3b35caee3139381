package com.vallalor.zeus.message.user;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.user.Role;
import com.vallalor.zeus.message.PaginatedRequest;
import com.vallalor.zeus.message.Pagination;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;

public class ListUsersRequest extends PaginatedRequest
{
    private static final long serialVersionUID = 1L;
    private UUID siteUUID;
    private String serverSiteUserName;
    /**
     * These JSON names differ from the field names. fieldsAndValuesAsMap uses the same external
     * names, so any rename must change both places together.
     */
    @JsonProperty("serverSiteUserRole")
    private List<Role> serverSiteUserRoles;
    @JsonProperty("serverSiteUserId")
    private UUID serverSiteUserID;
    @JsonProperty("serverSiteUserExternalAuthUserId")
    private String externalAuthUserID;
    @JsonProperty("serverSiteId")
    private UUID serverSiteID;
    private String domainName;

    // Temporal filters
    private Range<OffsetDateTime> createdDateTimeRange;
    /**
     * Each range is optional, and null means no filter on that timestamp. No validation rule
     * checks the ranges.
     */
    private Range<OffsetDateTime> updatedDateTimeRange;
    private Range<OffsetDateTime> deletedDateTimeRange;

    /**
     * Instantiates a new list users request.
     *
     * @param builder the builder
     */
    protected ListUsersRequest(Builder builder)
    {
        // The Builder starts at Pagination.firstPage(). fieldsAndValuesAsMap reads pagination with
        // no null check.
        super(builder.pagination);
        this.siteUUID = builder.siteUUID;
        this.serverSiteUserName = builder.serverSiteUserName;
        // Null stays null so that "no role filter" stays distinct from an empty list. The list is
        // wrapped read-only so getServerSiteUserRoles cannot be used to change it.
        this.serverSiteUserRoles = Objects.isNull(builder.serverSiteUserRoles) ? null : Collections.unmodifiableList(builder.serverSiteUserRoles);
        this.serverSiteUserID = builder.serverSiteUserID;
        this.externalAuthUserID = builder.externalAuthUserID;
        this.serverSiteID = builder.serverSiteID;
        this.domainName = builder.domainName;

        // Temporal filters
        this.createdDateTimeRange = builder.createdDateTimeRange;
        this.updatedDateTimeRange = builder.updatedDateTimeRange;
        this.deletedDateTimeRange = builder.deletedDateTimeRange;
    }

    /**
     * Deserialization Constructor
     */
    protected ListUsersRequest() {}

    public UUID getSiteUUID()
    {
        return this.siteUUID;
    }

    public String getServerSiteUserName()
    {
        return this.serverSiteUserName;
    }

    public List<Role> getServerSiteUserRoles()
    {
        return this.serverSiteUserRoles;
    }

    public UUID getServerSiteUserID()
    {
        return this.serverSiteUserID;
    }

    public String getExternalAuthUserID()
    {
        return this.externalAuthUserID;
    }

    public UUID getServerSiteID()
    {
        return this.serverSiteID;
    }

    public String getDomainName()
    {
        return this.domainName;
    }

    public Range<OffsetDateTime> getCreatedDateTimeRange()
    {
        return this.createdDateTimeRange;
    }

    public Range<OffsetDateTime> getUpdatedDateTimeRange()
    {
        return this.updatedDateTimeRange;
    }

    public Range<OffsetDateTime> getDeletedDateTimeRange()
    {
        return this.deletedDateTimeRange;
    }

    /* (non-Javadoc)
     * @see com.vallalor.zeus.message.Request#buildValidationState()
     */
    @Override
    public ValidationState buildValidationState()
    {
        // siteUUID is required. The optional strings may be null but not blank, so "" or "  "
        // fails while null passes. Roles, IDs and ranges are not checked.
        return ValidationState.forObj(this)
                .update(Objects.nonNull(siteUUID), "The 'siteUUID' is null.")
                .update(Objects.isNull(serverSiteUserName) || StringUtils.isNotBlank(serverSiteUserName), "The 'serverSiteUserName' (" + serverSiteUserName + ") was specified but was blank.")
                .update(Objects.isNull(externalAuthUserID) || StringUtils.isNotBlank(externalAuthUserID), "The 'externalAuthUserID' (" + externalAuthUserID + ") was specified but was blank.")
                .update(Objects.isNull(domainName) || StringUtils.isNotBlank(domainName), "The 'domainName' (" + domainName + ") was specified but was blank.");
    }

    /* (non-Javadoc)
     * @see com.vallalor.zeus.message.PaginatedRequest#fieldsAndValuesAsMap()
     */
    @Override
    public Map<String, Object> fieldsAndValuesAsMap()
    {
        // Return a map of field names to field values
        Map<String, Object> result = new HashMap<>();
        // Every key is put even when its value is null, so the map always holds the same 15 keys.
        result.put("page", this.pagination.getPage());
        result.put("pageSize", this.pagination.getPageSize());
        result.put("siteUUID", siteUUID);
        result.put("serverSiteUserName", serverSiteUserName);
        // Role names are joined by commas, so roles A and B give "A,B". Null and empty lists both
        // become null.
        result.put("serverSiteUserRole", enumListToCommaSeparatedList(this.serverSiteUserRoles));
        result.put("serverSiteUserId", serverSiteUserID);
        result.put("serverSiteUserExternalAuthUserId", externalAuthUserID);
        result.put("serverSiteId", serverSiteID);
        result.put("domainName", domainName);
        // Each range gives a min and a max entry as ISO-8601 strings, and a null range puts null
        // in both. The key spellings differ between ranges, as in minCreateTimestamp and
        // minDeletedDatetime. They are external names and must be matched exactly.
        result.put("minCreateTimestamp", Objects.nonNull(createdDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(createdDateTimeRange.getMinimum()) : null);
        result.put("maxCreateTimestamp", Objects.nonNull(createdDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(createdDateTimeRange.getMaximum()) : null);
        result.put("minUpdateTimestamp", Objects.nonNull(updatedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(updatedDateTimeRange.getMinimum()) : null);
        result.put("maxUpdateTimestamp", Objects.nonNull(updatedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(updatedDateTimeRange.getMaximum()) : null);
        result.put("minDeletedDatetime", Objects.nonNull(deletedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(deletedDateTimeRange.getMinimum()) : null);
        result.put("maxDeletedDatetime", Objects.nonNull(deletedDateTimeRange) ? OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(deletedDateTimeRange.getMaximum()) : null);
        return result;
    }

    /**
     * Enum list to comma separated list.
     *
     * @param <E> the element type
     * @param enumList the enum list
     * @return the string
     */
    protected <E extends Enum<E>> String enumListToCommaSeparatedList(List<E> enumList)
    {
        // Null or empty gives null, never "". Names keep list order and duplicates, with no spaces
        // after the commas.
        return Objects.isNull(enumList) || enumList.isEmpty() ? null : String.join(",", enumList.stream().map(e -> e.name()).collect(Collectors.toList()));
    }

    /**
     *
     * <p>Builds a new list users request</p>
     *
     */
    public static final class Builder extends ValidatingBuilder<ListUsersRequest>
    {
        /**
         * Fixed at construction and required by validation. A null value is caught by
         * buildValidationState, not by this builder.
         */
        protected final UUID siteUUID;
        protected Pagination pagination;
        protected String serverSiteUserName;
        protected List<Role> serverSiteUserRoles;
        protected UUID serverSiteUserID;
        protected String externalAuthUserID;
        protected UUID serverSiteID;
        protected String domainName;

        // Temporal filters
        protected Range<OffsetDateTime> createdDateTimeRange;
        protected Range<OffsetDateTime> updatedDateTimeRange;
        protected Range<OffsetDateTime> deletedDateTimeRange;

        /**
         * Instantiates a new builder.
         *
         * @param siteUUID the site UUID
         */
        public Builder(UUID siteUUID)
        {
            this.siteUUID = siteUUID;

            // Default to first page if the page is not initialized
            this.pagination = Pagination.firstPage();
        }

        /**
         * For page.
         *
         * @param page the page
         * @return the builder
         */
        public Builder forPage(long page)
        {
            // Replaces the whole Pagination, default included. The last call wins.
            this.pagination = Pagination.forPage(page);
            return this;
        }

        /**
         * Filter on username like.
         *
         * @param name the name
         * @return the builder
         */
        public Builder withUsernameLike(String name)
        {
            // Null clears this filter. A blank value is kept here but fails validation.
            this.serverSiteUserName = name;
            return this;
        }

        /**
         * Filter on a single role.
         *
         * @param role the role
         * @return the builder
         */
        public Builder withRole(Role role)
        {
            // A null role still reaches withRoles as a one-element array, so the result is an
            // empty list, not null.
            return withRoles(role);
        }

        /**
         * Filter on list of roles.
         *
         * @param roles the roles
         * @return the builder
         */
        public Builder withRoles(Role... roles)
        {
            // A null array clears the filter, and null entries are dropped. Each call replaces the
            // earlier roles rather than adding to them.
            this.serverSiteUserRoles = Objects.isNull(roles) ? null : Arrays.stream(roles).filter(Objects::nonNull).collect(Collectors.toList());
            return this;
        }

        /**
         * Filter on server site user ID.
         *
         * @param uuid the uuid
         * @return the builder
         */
        public Builder withSiteUserID(UUID uuid)
        {
            this.serverSiteUserID = uuid;
            return this;
        }

        /**
         * Filter on external auth ID.
         *
         * @param id the id
         * @return the builder
         */
        public Builder withExternalAuthID(String id)
        {
            this.externalAuthUserID = id;
            return this;
        }

        /**
         * Filter on server site ID.
         *
         * @param uuid the uuid
         * @return the builder
         */
        public Builder withServerSiteID(UUID uuid)
        {
            this.serverSiteID = uuid;
            return this;
        }

        /**
         * Filter on domain name.
         *
         * @param domain the domain
         * @return the builder
         */
        public Builder withDomainName(String domain)
        {
            this.domainName = domain;
            return this;
        }

        /**
         * Filter on created date time.
         *
         * @param range the range
         * @return the builder
         */
        public Builder createdDateTimeIn(Range<OffsetDateTime> range)
        {
            // Stored as given, and null clears the filter. The same holds for the updated and
            // deleted ranges.
            this.createdDateTimeRange = range;
            return this;
        }

        /**
         * Filter on updated date time.
         *
         * @param range the range
         * @return the builder
         */
        public Builder updatedDateTimeIn(Range<OffsetDateTime> range)
        {
            this.updatedDateTimeRange = range;
            return this;
        }

        /**
         * Filter on deleted date time.
         *
         * @param range the range
         * @return the builder
         */
        public Builder deletedDateTimeIn(Range<OffsetDateTime> range)
        {
            this.deletedDateTimeRange = range;
            return this;
        }
        @Override
        protected ListUsersRequest construct()
        {
            return new ListUsersRequest(this);
        }
    }
}
