/*
 * Holds the optional filters and page choice for a request that lists sites, and turns them into a
 * flat map of named parameters. A caller fills the nested Builder; a field left null places no
 * constraint, and construct() copies every field into a new request. buildValidationState rejects
 * string filters that are present but blank, and an email that fails Validate.email.
 * fieldsAndValuesAsMap then writes page and pageSize plus one entry per filter. Each Range becomes
 * a min and a max entry, date-time bounds go through the ISO 8601 serializer, and the email is
 * URL-encoded.
 */
package com.vallalor.zeus.message.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.site.SiteState;
import com.vallalor.zeus.domain.site.SiteType;
import com.vallalor.zeus.domain.site.SiteTypeName;
import com.vallalor.zeus.message.PaginatedRequest;
import com.vallalor.zeus.message.Pagination;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.OffsetDateTime;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;

/**
 * The page choice is passed to PaginatedRequest in the constructor and read back through the
 * inherited pagination field when the parameter map is built.
 */
public final class ListSitesRequest extends PaginatedRequest {

    private static final long serialVersionUID = 1;

    /**
     * The JSON name instanceUuid is the same key that fieldsAndValuesAsMap uses, so the serialized
     * form and the map agree on this filter.
     */
    @JsonProperty("instanceUuid")
    private UUID instanceUUID;

    /**
     * Filled by Builder.withSiteURLPrefix; the JSON name and the map key are both serverSiteUrl.
     */
    @JsonProperty("serverSiteUrl")
    private String serverSiteURL;

    /**
     * Null passes validation, but a blank string such as " " is rejected by buildValidationState.
     */
    private String serverSiteName;

    private SiteState serverSiteState;

    /**
     * A Boolean wrapper, not a primitive, so null can mean the trial flag is not filtered; true
     * and false each constrain the listing.
     */
    @JsonProperty("isTrial")
    private Boolean trial;

    @JsonProperty("isSuspended")
    private Boolean suspended;

    @JsonProperty("isTest")
    private Boolean test;

    private Boolean flowsEnabled;

    /**
     * A null range makes both minVInstances and maxVInstances null in the map; a set range
     * supplies both bounds.
     */
    private Range<Integer> vInstancesRange;

    private Boolean loginBasedLicenseManagementEnabled;

    private Boolean catalogingEnabled;

    /**
     * Exposed under the name serverIsMissing both in JSON and in the map, not under the field
     * name.
     */
    @JsonProperty("serverIsMissing")
    private Boolean missingFromServer;

    /**
     * Checked with Validate.email when non-null, and written to the map URL-encoded under the key
     * serverSiteEmail rather than under its field name.
     */
    private String serverSiteUserEmail;

    /**
     * In the map this range becomes minAllowedStorageMb and maxAllowedStorageMb, with a lower-case
     * b.
     */
    private Range<Integer> allowedStorageMBRange;

    private Range<Integer> allowedUserCountRange;

    private Range<Integer> creatorCapacityRange;

    private Range<Integer> explorerCapacityRange;

    private Range<Integer> viewerCapacityRange;

    /**
     * Each date-time range below is split into a min and a max entry whose values are serializer
     * output, not OffsetDateTime objects.
     */
    private Range<OffsetDateTime> activationDateTimeRange;

    private Range<OffsetDateTime> eulaAcceptDateTimeRange;

    private Range<OffsetDateTime> serviceStartDateTimeRange;

    private Range<OffsetDateTime> serviceStopDateTimeRange;

    private Range<OffsetDateTime> createdDateTimeRange;

    private Range<OffsetDateTime> updatedDateTimeRange;

    private Range<OffsetDateTime> lastSuspendedDateTimeRange;

    private Range<OffsetDateTime> deletedDateTimeRange;

    private Range<OffsetDateTime> foundDateTimeRange;

    private SiteTypeName siteTypeName;

    /**
     * Only copies; it checks nothing. Validation is a separate step in buildValidationState. Range
     * objects and strings are shared by reference with the builder.
     */
    protected ListSitesRequest(final Builder builder) {
        super(builder.pagination);

        this.instanceUUID = builder.instanceUUID;
        this.serverSiteURL = builder.serverSiteURL;
        this.serverSiteName = builder.serverSiteName;
        this.serverSiteState = builder.serverSiteState;
        this.trial = builder.trial;
        this.suspended = builder.suspended;
        this.test = builder.test;
        this.flowsEnabled = builder.flowsEnabled;
        this.vInstancesRange = builder.vInstancesRange;
        this.loginBasedLicenseManagementEnabled = builder.loginBasedLicenseManagementEnabled;
        this.catalogingEnabled = builder.catalogingEnabled;
        this.missingFromServer = builder.missingFromServer;
        this.serverSiteUserEmail = builder.serverSiteUserEmail;
        this.allowedStorageMBRange = builder.allowedStorageMBRange;
        this.allowedUserCountRange = builder.allowedUserCountRange;
        this.creatorCapacityRange = builder.creatorCapacityRange;
        this.explorerCapacityRange = builder.explorerCapacityRange;
        this.viewerCapacityRange = builder.viewerCapacityRange;
        this.activationDateTimeRange = builder.activationDateTimeRange;
        this.eulaAcceptDateTimeRange = builder.eulaAcceptDateTimeRange;
        this.serviceStartDateTimeRange = builder.serviceStartDateTimeRange;
        this.serviceStopDateTimeRange = builder.serviceStopDateTimeRange;
        this.createdDateTimeRange = builder.createdDateTimeRange;
        this.updatedDateTimeRange = builder.updatedDateTimeRange;
        this.lastSuspendedDateTimeRange = builder.lastSuspendedDateTimeRange;
        this.deletedDateTimeRange = builder.deletedDateTimeRange;
        this.foundDateTimeRange = builder.foundDateTimeRange;
        this.siteTypeName = builder.siteTypeName;
    }

    /**
     * Leaves every filter null; Jackson can use a no-argument constructor and then fill the
     * annotated fields.
     */
    protected ListSitesRequest() {
    }

    public UUID getInstanceUUID() {
        return this.instanceUUID;
    }

    public String getServerSiteURL() {
        return this.serverSiteURL;
    }

    public String getServerSiteName() {
        return this.serverSiteName;
    }

    public SiteState getServerSiteState() {
        return this.serverSiteState;
    }

    /**
     * May return null, which here means the request does not filter on the trial flag.
     */
    public Boolean isTrial() {
        return this.trial;
    }

    public Boolean isSuspended() {
        return this.suspended;
    }

    public Boolean isTest() {
        return this.test;
    }

    public Boolean getFlowsEnabled() {
        return this.flowsEnabled;
    }

    /**
     * Returns the range as stored; the map splits it into getMinimum and getMaximum.
     */
    public Range<Integer> getVInstancesRange() {
        return this.vInstancesRange;
    }

    public Boolean getLoginBasedLicenseManagementEnabled() {
        return this.loginBasedLicenseManagementEnabled;
    }

    public Boolean getCatalogingEnabled() {
        return this.catalogingEnabled;
    }

    public Boolean isMissingFromServer() {
        return this.missingFromServer;
    }

    public String getServerSiteUserEmail() {
        return this.serverSiteUserEmail;
    }

    public Range<Integer> getAllowedStorageMBRange() {
        return this.allowedStorageMBRange;
    }

    public Range<Integer> getAllowedUserCountRange() {
        return this.allowedUserCountRange;
    }

    public Range<Integer> getCreatorCapacityRange() {
        return this.creatorCapacityRange;
    }

    public Range<Integer> getExplorerCapacityRange() {
        return this.explorerCapacityRange;
    }

    public Range<Integer> getViewerCapacityRange() {
        return this.viewerCapacityRange;
    }

    public Range<OffsetDateTime> getActivationDateTimeRange() {
        return this.activationDateTimeRange;
    }

    public Range<OffsetDateTime> getEulaAcceptDateTimeRange() {
        return this.eulaAcceptDateTimeRange;
    }

    public Range<OffsetDateTime> getServiceStartDateTimeRange() {
        return this.serviceStartDateTimeRange;
    }

    public Range<OffsetDateTime> getServiceStopDateTimeRange() {
        return this.serviceStopDateTimeRange;
    }

    public Range<OffsetDateTime> getCreatedDateTimeRange() {
        return this.createdDateTimeRange;
    }

    public Range<OffsetDateTime> getUpdatedDateTimeRange() {
        return this.updatedDateTimeRange;
    }

    public Range<OffsetDateTime> getLastSuspendedDateTimeRange() {
        return this.lastSuspendedDateTimeRange;
    }

    public Range<OffsetDateTime> getDeletedDateTimeRange() {
        return this.deletedDateTimeRange;
    }

    public Range<OffsetDateTime> getFoundDateTimeRange() {
        return this.foundDateTimeRange;
    }

    public SiteTypeName getSiteTypeName() {
        return this.siteTypeName;
    }

    /**
     * Each update pairs a condition with the message recorded when it is false. Null strings pass
     * and only present-but-invalid values fail. For example, a serverSiteName of " " fails, while
     * a null name or "north" passes. The email message includes the raw value.
     */
    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
            .update(Objects.isNull(serverSiteURL) || StringUtils.isNotBlank(serverSiteURL),
                "The 'serverSiteURL' was non-null but blank.")
            .update(Objects.isNull(serverSiteName) || StringUtils.isNotBlank(serverSiteName),
                "The 'serverSiteName' was non-null but blank.")
            .update(Objects.isNull(serverSiteUserEmail) || Validate.email(serverSiteUserEmail),
                "The 'serverSiteUserEmail' (" + serverSiteUserEmail + ") is not a valid email.");
    }

    @Override
    public Map<String, Object> fieldsAndValuesAsMap() {
        // HashMap allows null values, and every key is always put, so an unused filter shows up as
        // a key mapped to null rather than being absent.
        final Map<String, Object> result = new HashMap<>();

        // Reads the inherited pagination field, which the Builder sets to Pagination.firstPage()
        // unless forPage was called.
        result.put("page", pagination.getPage());
        result.put("pageSize", pagination.getPageSize());

        result.put("instanceUuid", this.instanceUUID);
        result.put("serverSiteUrl", this.serverSiteURL);
        result.put("serverSiteName", this.serverSiteName);
        result.put("serverSiteState", this.serverSiteState);
        result.put("isTrial", this.trial);
        result.put("isSuspended", this.suspended);
        result.put("isTest", this.test);
        result.put("flowsEnabled", this.flowsEnabled);

        // Range.between orders its two arguments, so Range.between(5, 2) still gives minVInstances
        // 2 and maxVInstances 5.
        result.put("minVInstances", Objects.nonNull(this.vInstancesRange) ? this.vInstancesRange.getMinimum() : null);
        result.put("maxVInstances", Objects.nonNull(this.vInstancesRange) ? this.vInstancesRange.getMaximum() : null);
        result.put("loginBasedLicenseManagementEnabled", this.loginBasedLicenseManagementEnabled);
        result.put("catalogingEnabled", this.catalogingEnabled);

        result.put("serverIsMissing", this.missingFromServer);

        // Integer bounds are put as Integer objects, unlike the date-time bounds below, which are
        // converted first.
        result.put("minAllowedStorageMb",
            Objects.nonNull(this.allowedStorageMBRange) ? this.allowedStorageMBRange.getMinimum() : null);

        result.put("maxAllowedStorageMb",
            Objects.nonNull(this.allowedStorageMBRange) ? this.allowedStorageMBRange.getMaximum() : null);

        result.put("minAllowedUserCount",
            Objects.nonNull(this.allowedUserCountRange) ? this.allowedUserCountRange.getMinimum() : null);

        result.put("maxAllowedUserCount",
            Objects.nonNull(this.allowedUserCountRange) ? this.allowedUserCountRange.getMaximum() : null);

        result.put("minCreatorCapacity",
            Objects.nonNull(this.creatorCapacityRange) ? this.creatorCapacityRange.getMinimum() : null);

        result.put("maxCreatorCapacity",
            Objects.nonNull(this.creatorCapacityRange) ? this.creatorCapacityRange.getMaximum() : null);

        result.put("minExplorerCapacity",
            Objects.nonNull(this.explorerCapacityRange) ? this.explorerCapacityRange.getMinimum() : null);

        result.put("maxExplorerCapacity",
            Objects.nonNull(this.explorerCapacityRange) ? this.explorerCapacityRange.getMaximum() : null);

        result.put("minViewerCapacity",
            Objects.nonNull(this.viewerCapacityRange) ? this.viewerCapacityRange.getMinimum() : null);

        result.put("maxViewerCapacity",
            Objects.nonNull(this.viewerCapacityRange) ? this.viewerCapacityRange.getMaximum() : null);

        // Each bound is passed through OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC, so the map
        // holds that function's output for the minimum and the maximum.
        result.put("minActivationDatetime",
            Objects.nonNull(this.activationDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.activationDateTimeRange.getMinimum()) : null);

        result.put("maxActivationDatetime",
            Objects.nonNull(this.activationDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.activationDateTimeRange.getMaximum()) : null);

        result.put("minEulaAcceptDatetime",
            Objects.nonNull(this.eulaAcceptDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.eulaAcceptDateTimeRange.getMinimum()) : null);

        result.put("maxEulaAcceptDatetime",
            Objects.nonNull(this.eulaAcceptDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.eulaAcceptDateTimeRange.getMaximum()) : null);

        // The key order differs from the field name: serviceStartDateTimeRange becomes
        // minServiceDatetimeStart and maxServiceDatetimeStart.
        result.put("minServiceDatetimeStart",
            Objects.nonNull(this.serviceStartDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.serviceStartDateTimeRange.getMinimum()) : null);

        result.put("maxServiceDatetimeStart",
            Objects.nonNull(this.serviceStartDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.serviceStartDateTimeRange.getMaximum()) : null);

        result.put("minServiceDatetimeStop",
            Objects.nonNull(this.serviceStopDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.serviceStopDateTimeRange.getMinimum()) : null);

        result.put("maxServiceDatetimeStop",
            Objects.nonNull(this.serviceStopDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.serviceStopDateTimeRange.getMaximum()) : null);

        // Created and updated ranges use Timestamp keys, minCreateTimestamp and
        // minUpdateTimestamp, while the other date ranges use Datetime keys.
        result.put("minCreateTimestamp",
            Objects.nonNull(this.createdDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.createdDateTimeRange.getMinimum()) : null);

        result.put("maxCreateTimestamp",
            Objects.nonNull(this.createdDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.createdDateTimeRange.getMaximum()) : null);

        result.put("minUpdateTimestamp",
            Objects.nonNull(this.updatedDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.updatedDateTimeRange.getMinimum()) : null);

        result.put("maxUpdateTimestamp",
            Objects.nonNull(this.updatedDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.updatedDateTimeRange.getMaximum()) : null);

        result.put("minLastSuspendedDatetime",
            Objects.nonNull(this.lastSuspendedDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.lastSuspendedDateTimeRange.getMinimum()) : null);

        result.put("maxLastSuspendedDatetime",
            Objects.nonNull(this.lastSuspendedDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.lastSuspendedDateTimeRange.getMaximum()) : null);

        result.put("minDeletedDatetime",
            Objects.nonNull(this.deletedDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.deletedDateTimeRange.getMinimum()) : null);

        result.put("maxDeletedDatetime",
            Objects.nonNull(this.deletedDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.deletedDateTimeRange.getMaximum()) : null);

        result.put("minFoundDatetime",
            Objects.nonNull(this.foundDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.foundDateTimeRange.getMinimum()) : null);

        result.put("maxFoundDatetime",
            Objects.nonNull(this.foundDateTimeRange) ?
                OffsetDateTimeToISO8601DateTime.SERIALIZE_FUNC.apply(this.foundDateTimeRange.getMaximum()) : null);

        result.put("siteTypeName", Objects.nonNull(this.siteTypeName) ? this.siteTypeName : null);

        try {
            result.put("serverSiteEmail",
                Objects.nonNull(this.serverSiteUserEmail) ?
                    URLEncoder.encode(this.serverSiteUserEmail, StandardCharsets.UTF_8.toString()) : null);
        } catch (final UnsupportedEncodingException urlException) {
            // The charset-name form of URLEncoder.encode declares a checked exception. Java
            // guarantees UTF-8 support, so the exception is wrapped unchecked instead of being
            // declared by this method.
            throw new RuntimeException(urlException);
        }

        return result;
    }

    /**
     * Every filter starts null and the page starts at the first page. Each setter stores its
     * argument, null included, and returns this for chaining. A later call to the same setter
     * overwrites the earlier value.
     */
    public static final class Builder extends ValidatingBuilder<ListSitesRequest> {

        /*
         * instanceUUID : null pagination : first page
         * serverSiteURL : null (unconstrained)
         * serverSiteName : null (unconstrained)
         * serverSiteState : null (unconstrained)
         * trial : null (unconstrained)
         * suspended : null (unconstrained)
         * test : null (unconstrained)
         * flowsEnabled : null (unconstrained)
         * vInstancesRange : null (unconstrained)
         * loginBasedLicenseManagementEnabled : null (unconstrained)
         * catalogingEnabled : null (unconstrained)
         * missingFromServer : null (unconstrained)
         * serverSiteUserEmail : null (unconstrained)
         * allowedStorageMBRange : null (unconstrained)
         * allowedUserCountRange : null (unconstrained)
         * creatorCapacityRange : null (unconstrained)
         * explorerCapacityRange : null (unconstrained)
         * viewerCapacityRange : null (unconstrained)
         * activationDateTimeRange : null (unconstrained)
         * eulaAcceptDateTimeRange : null (unconstrained)
         * serviceStartDateTimeRange : null (unconstrained)
         * serviceStopDateTimeRange : null (unconstrained)
         * createdDateTimeRange : null (unconstrained)
         * updatedDateTimeRange : null (unconstrained)
         * lastSuspendedDateTimeRange : null (unconstrained)
         * deletedDateTimeRange : null (unconstrained)
         * foundDateTimeRange : null (unconstrained)
         * siteTypeName : null (unconstrained)
         */

        protected UUID instanceUUID;

        /**
         * The default is replaced only through forPage; no other method here changes pagination.
         */
        protected Pagination pagination = Pagination.firstPage();

        protected String serverSiteURL;

        protected String serverSiteName;

        protected SiteState serverSiteState;

        protected Boolean trial;

        protected Boolean suspended;

        protected Boolean test;

        protected Boolean flowsEnabled;

        protected Range<Integer> vInstancesRange;

        protected Boolean loginBasedLicenseManagementEnabled;

        protected Boolean catalogingEnabled;

        protected Boolean missingFromServer;

        protected String serverSiteUserEmail;

        protected Range<Integer> allowedStorageMBRange;

        protected Range<Integer> allowedUserCountRange;

        protected Range<Integer> creatorCapacityRange;

        protected Range<Integer> explorerCapacityRange;

        protected Range<Integer> viewerCapacityRange;

        protected Range<OffsetDateTime> activationDateTimeRange;

        protected Range<OffsetDateTime> eulaAcceptDateTimeRange;

        protected Range<OffsetDateTime> serviceStartDateTimeRange;

        protected Range<OffsetDateTime> serviceStopDateTimeRange;

        protected Range<OffsetDateTime> createdDateTimeRange;

        protected Range<OffsetDateTime> updatedDateTimeRange;

        protected Range<OffsetDateTime> lastSuspendedDateTimeRange;

        protected Range<OffsetDateTime> deletedDateTimeRange;

        protected Range<OffsetDateTime> foundDateTimeRange;

        protected SiteTypeName siteTypeName;

        public Builder() {
        }

        /**
         * Replaces the whole Pagination object with Pagination.forPage(page); nothing in this
         * builder sets a page size.
         */
        public Builder forPage(final long page) {
            this.pagination = Pagination.forPage(page);

            return this;
        }

        public Builder withInstanceUUID(final UUID instanceUUID) {
            this.instanceUUID = instanceUUID;

            return this;
        }

        /**
         * The argument is stored in serverSiteURL unchanged. Any prefix matching has to happen
         * wherever the serverSiteUrl parameter is consumed.
         */
        public Builder withSiteURLPrefix(final String siteURLPrefix) {
            this.serverSiteURL = siteURLPrefix;

            return this;
        }

        public Builder withSiteNamePrefix(final String siteNamePrefix) {
            this.serverSiteName = siteNamePrefix;

            return this;
        }

        public Builder inSiteState(final SiteState siteState) {
            this.serverSiteState = siteState;

            return this;
        }

        /**
         * Passing null clears a trial filter set earlier, returning it to unconstrained.
         */
        public Builder isTrial(final Boolean trial) {
            this.trial = trial;

            return this;
        }

        public Builder isSuspended(final Boolean suspended) {
            this.suspended = suspended;

            return this;
        }

        public Builder isTest(final Boolean test) {
            this.test = test;

            return this;
        }

        public Builder withFlowsEnabled(final Boolean flowsEnabled) {
            this.flowsEnabled = flowsEnabled;

            return this;
        }

        /**
         * Accepts any Range, null included; null removes both vInstances bounds from the request.
         */
        public Builder vInstancesIn(final Range<Integer> vInstancesRange) {
            this.vInstancesRange = vInstancesRange;

            return this;
        }

        public Builder withLoginBasedLicenseManagementEnabled(final Boolean loginBasedLicenseManagementEnabled) {
            this.loginBasedLicenseManagementEnabled = loginBasedLicenseManagementEnabled;

            return this;
        }

        public Builder withCatalogingEnabled(final Boolean catalogingEnabled) {
            this.catalogingEnabled = catalogingEnabled;

            return this;
        }

        public Builder isMissingFromServer(final Boolean missingFromServer) {
            this.missingFromServer = missingFromServer;

            return this;
        }

        /**
         * The address is not checked or encoded here; buildValidationState checks it and
         * fieldsAndValuesAsMap encodes it.
         */
        public Builder withServerSiteUserEmail(final String serverSiteUserEmail) {
            this.serverSiteUserEmail = serverSiteUserEmail;

            return this;
        }

        public Builder allowedStorageMBIn(final Range<Integer> allowedStorageMBRange) {
            this.allowedStorageMBRange = allowedStorageMBRange;

            return this;
        }

        public Builder allowedUserCountIn(final Range<Integer> allowedUserCountRange) {
            this.allowedUserCountRange = allowedUserCountRange;

            return this;
        }

        public Builder creatorCapacityIn(final Range<Integer> creatorCapacityRange) {
            this.creatorCapacityRange = creatorCapacityRange;

            return this;
        }

        public Builder explorerCapacityIn(final Range<Integer> explorerCapacityRange) {
            this.explorerCapacityRange = explorerCapacityRange;

            return this;
        }

        public Builder viewerCapacityIn(final Range<Integer> viewerCapacityRange) {
            this.viewerCapacityRange = viewerCapacityRange;

            return this;
        }

        /**
         * A null range clears this filter, so both of its map entries become null.
         */
        public Builder activationDateTimeIn(final Range<OffsetDateTime> activationDateTimeRange) {
            this.activationDateTimeRange = activationDateTimeRange;

            return this;
        }

        public Builder eulaAcceptDateTimeIn(final Range<OffsetDateTime> eulaAcceptDateTimeRange) {
            this.eulaAcceptDateTimeRange = eulaAcceptDateTimeRange;

            return this;
        }

        public Builder serviceStartDateTimeIn(final Range<OffsetDateTime> serviceStartDateTimeRange) {
            this.serviceStartDateTimeRange = serviceStartDateTimeRange;

            return this;
        }

        public Builder serviceStopDateTimeIn(final Range<OffsetDateTime> serviceStopDateTimeRange) {
            this.serviceStopDateTimeRange = serviceStopDateTimeRange;

            return this;
        }

        public Builder createdDateTimeIn(final Range<OffsetDateTime> createdDateTimeRange) {
            this.createdDateTimeRange = createdDateTimeRange;

            return this;
        }

        public Builder updatedDateTimeIn(final Range<OffsetDateTime> updatedDateTimeRange) {
            this.updatedDateTimeRange = updatedDateTimeRange;

            return this;
        }

        public Builder lastSuspendedDateTimeIn(final Range<OffsetDateTime> lastSuspendedDateTimeRange) {
            this.lastSuspendedDateTimeRange = lastSuspendedDateTimeRange;

            return this;
        }

        public Builder deletedDateTimeIn(final Range<OffsetDateTime> deletedDateTimeRange) {
            this.deletedDateTimeRange = deletedDateTimeRange;

            return this;
        }

        public Builder foundDateTimeIn(final Range<OffsetDateTime> foundDateTimeRange) {
            this.foundDateTimeRange = foundDateTimeRange;

            return this;
        }

        /**
         * Keeps only siteType.getName() and throws NullPointerException for a null siteType,
         * unlike withSiteTypeName, which accepts null. Both write the same field, so the last call
         * wins.
         */
        public Builder withSiteType(final SiteType siteType) {
            this.siteTypeName = siteType.getName();

            return this;
        }

        public Builder withSiteTypeName(final SiteTypeName siteTypeName) {
            this.siteTypeName = siteTypeName;

            return this;
        }

        @Override
        protected ListSitesRequest construct() {
            // The request copies the builder's current references, so setter calls made on this
            // builder afterwards do not change a request already built.
            return new ListSitesRequest(this);
        }
    }
}
