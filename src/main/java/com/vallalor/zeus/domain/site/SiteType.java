/*
 * Holds the defaults a site type supplies to subscriptions of that type: day counts for deletion
 * and grace period, whether email can change, a default service that is either a date/time window
 * or a duration, storage and user limits, per-level user capacities, and flows, vInstances and
 * login-based license settings. Instances are made through the nested Builder, whose chained
 * setters fill its fields before construct() copies each one into a new SiteType; the class itself
 * offers getters only. Jackson annotations rename several fields in JSON and route both default
 * service instants through the ISO 8601 converters. Validation adds no rules beyond the base
 * state.
 */
package com.vallalor.zeus.domain.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.ZeusObject;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.UUID;

/**
 * Immutable object available via the `siteType` object embedded in the `Subscription` object;
 * each default field corresponds to the default value of the correspondingly-named field in the
 * `Subscription` object to which this object is attached.
 */
public final class SiteType extends ZeusObject {
    private static final long serialVersionUID = 1L;

    private SiteTypeName name;
    private Integer deleteDays;
    private Integer gracePeriodDays;
    private Boolean canChangeEmail;
    private ServiceType defaultServiceType;
    /**
     * In JSON these two instants are named defaultServiceDatetimeStart and
     * defaultServiceDatetimeStop, which differ from the Java field names, and they are written and
     * read through the ISO 8601 converter classes.
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("defaultServiceDatetimeStart")
    private OffsetDateTime defaultServiceStartDateTime;
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("defaultServiceDatetimeStop")
    private OffsetDateTime defaultServiceStopDateTime;
    private DurationUnit defaultServiceDurationUnit;
    private Integer defaultServiceDurationNumber;
    /**
     * In JSON this is defaultAllowedStorageMb with a lower-case b, while the field and its getter
     * spell MB.
     */
    @JsonProperty("defaultAllowedStorageMb")
    private Integer defaultAllowedStorageMB;
    private Integer defaultAllowedUserCount;
    private Integer defaultCreatorCapacity;
    private Integer defaultExplorerCapacity;
    private Integer defaultViewerCapacity;
    private Boolean defaultFlowsEnabled;
    @JsonProperty("defaultVInstances")
    private Integer defaultVInstances;
    private Boolean defaultLoginBasedLicenseManagementEnabled;

    /**
     * A non-public constructor that requires use of a builder to construct new instances. As this
     * type is considered immutable, there is no corresponding mutation builder available.
     */
    protected SiteType(SiteType.Builder builder) {
        // Copies every builder field as is, with no checks or defaults added here, so a null left
        // in the builder stays null in the object.
        super(builder);

        this.name = builder.name;
        this.deleteDays = builder.deleteDays;
        this.gracePeriodDays = builder.gracePeriodDays;
        this.canChangeEmail = builder.canChangeEmail;
        this.defaultServiceType = builder.defaultServiceType;
        this.defaultServiceStartDateTime = builder.defaultServiceStartDateTime;
        this.defaultServiceStopDateTime = builder.defaultServiceStopDateTime;
        this.defaultServiceDurationUnit = builder.defaultServiceDurationUnit;
        this.defaultServiceDurationNumber = builder.defaultServiceDurationNumber;
        this.defaultAllowedStorageMB = builder.defaultAllowedStorageMB;
        this.defaultAllowedUserCount = builder.defaultAllowedUserCount;
        this.defaultCreatorCapacity = builder.defaultCreatorCapacity;
        this.defaultExplorerCapacity = builder.defaultExplorerCapacity;
        this.defaultViewerCapacity = builder.defaultViewerCapacity;
        this.defaultFlowsEnabled = builder.defaultFlowsEnabled;
        this.defaultVInstances = builder.defaultVInstances;
        this.defaultLoginBasedLicenseManagementEnabled = builder.defaultLoginBasedLicenseManagementEnabled;
    }

    /**
     * No-argument form, for example for deserialization; every field declared in this class starts
     * out null.
     */
    protected SiteType() { }

    public SiteTypeName getName() {
        return this.name;
    }

    public Integer getDeleteDays() {
        return this.deleteDays;
    }

    public Integer getGracePeriodDays() {
        return this.gracePeriodDays;
    }

    /**
     * Returns the stored Boolean as is, so it is null when the builder never called
     * allowChangeOfEmail.
     */
    public Boolean canChangeEmail() {
        return this.canChangeEmail;
    }

    public ServiceType getDefaultServiceType() {
        return this.defaultServiceType;
    }

    public OffsetDateTime getDefaultServiceStartDateTime() {
        return this.defaultServiceStartDateTime;
    }

    public OffsetDateTime getDefaultServiceStopDateTime() {
        return this.defaultServiceStopDateTime;
    }

    public DurationUnit getDefaultServiceDurationUnit() {
        return this.defaultServiceDurationUnit;
    }

    public Integer getDefaultServiceDurationNumber() {
        return this.defaultServiceDurationNumber;
    }

    public Integer getDefaultAllowedStorageMB() {
        return this.defaultAllowedStorageMB;
    }

    public Integer getDefaultAllowedUserCount() {
        return this.defaultAllowedUserCount;
    }

    public Integer getDefaultCreatorCapacity() {
        return this.defaultCreatorCapacity;
    }

    public Integer getDefaultExplorerCapacity() {
        return this.defaultExplorerCapacity;
    }

    public Integer getDefaultViewerCapacity() {
        return this.defaultViewerCapacity;
    }

    public Boolean getDefaultFlowsEnabled() {
        return this.defaultFlowsEnabled;
    }

    public Integer getDefaultVInstances() {
        return this.defaultVInstances;
    }

    public Boolean getDefaultLoginBasedLicenseManagementEnabled() {
        return this.defaultLoginBasedLicenseManagementEnabled;
    }

    /**
     * No field rules are added on top of ValidationState.forObj(this), so any mix of null or
     * negative defaults passes the checks made here.
     */
    @Override
    public ValidationState buildValidationState() {
        //@formatter:off
        return ValidationState.forObj(this);
        //@formatter:on
    }

    /**
     * Accumulates values through chained setters that each return this builder; because the
     * SiteType constructor copies the values, fields set later on the same builder only affect
     * objects constructed afterwards.
     */
    public static final class Builder extends ZeusObject.Builder<SiteType, Builder> {
        protected SiteTypeName name;
        protected Integer deleteDays;
        protected Integer gracePeriodDays;
        protected Boolean canChangeEmail;
        protected ServiceType defaultServiceType;
        protected OffsetDateTime defaultServiceStartDateTime;
        protected OffsetDateTime defaultServiceStopDateTime;
        protected DurationUnit defaultServiceDurationUnit;
        protected Integer defaultServiceDurationNumber;
        protected Integer defaultAllowedStorageMB;
        protected Integer defaultAllowedUserCount;
        protected Integer defaultCreatorCapacity;
        protected Integer defaultExplorerCapacity;
        protected Integer defaultViewerCapacity;

        /**
         * These three start at false, 0 and false, so a SiteType built without setting them
         * carries those values, while every other field defaults to null.
         */
        protected Boolean defaultFlowsEnabled = false;
        protected Integer defaultVInstances = 0;
        protected Boolean defaultLoginBasedLicenseManagementEnabled = false;

        /**
         * Passes a null identifier to the base builder and leaves name null, since this builder
         * has no separate setter for name.
         */
        public Builder() {
            super(null);
        }

        /**
         * Sets the identifier through the base builder and stores the site type name, the only way
         * name gets a value in this builder.
         */
        public Builder(UUID identifier, SiteTypeName name) {
            super(identifier);

            this.name = name;
        }

        /**
         * Switches the default service to datetime and stores both instants but leaves any
         * duration values already set; calling forDefaultDurationService(30, unit) first and then
         * this method yields type datetime with number 30 still stored.
         */
        public Builder forDefaultDateTimeService(OffsetDateTime start, OffsetDateTime stop) {
            defaultServiceType = ServiceType.datetime;
            defaultServiceStartDateTime = start;
            defaultServiceStopDateTime = stop;

            return this;
        }

        /**
         * Duration counterpart of forDefaultDateTimeService: sets type duration, the count and its
         * unit, and leaves earlier start or stop instants in place, so whichever of the two is
         * called last decides defaultServiceType.
         */
        public Builder forDefaultDurationService(Integer number, DurationUnit unit) {
            defaultServiceType = ServiceType.duration;
            defaultServiceDurationNumber = number;
            defaultServiceDurationUnit = unit;

            return this;
        }

        public Builder withDefaultStorageMB(Integer storageMB) {
            defaultAllowedStorageMB = storageMB;

            return this;
        }

        public Builder withDefaultUserCount(Integer userCount) {
            defaultAllowedUserCount = userCount;

            return this;
        }

        public Builder withDefaultCreatorCapacity(Integer capacity) {
            defaultCreatorCapacity = capacity;

            return this;
        }

        public Builder withDefaultExplorerCapacity(Integer capacity) {
            defaultExplorerCapacity = capacity;

            return this;
        }

        public Builder withDefaultViewerCapacity(Integer capacity) {
            defaultViewerCapacity = capacity;

            return this;
        }

        public Builder withDefaultFlowsEnabled(Boolean flowsEnabled) {
            defaultFlowsEnabled = flowsEnabled;

            return this;
        }

        /**
         * Accepts null, which replaces the default 0 with null; the two Boolean setters beside it
         * likewise replace their false default with whatever they are given.
         */
        public Builder withDefaultVInstances(Integer vInstances) {
            defaultVInstances = vInstances;

            return this;
        }

        public Builder withDefaultLoginBasedLicenseManagementEnabled(Boolean loginBasedLicenseManagementEnabled) {
            defaultLoginBasedLicenseManagementEnabled = loginBasedLicenseManagementEnabled;

            return this;
        }

        /**
         * Stores into deleteDays, which getDeleteDays returns; the setter's name is spelled
         * differently from the field.
         */
        public Builder withDeletedDays(Integer deletedDays) {
            this.deleteDays = deletedDays;

            return this;
        }

        public Builder withGracePeriodDays(Integer gracePeriodDays) {
            this.gracePeriodDays = gracePeriodDays;

            return this;
        }

        /**
         * Sets the value later returned by canChangeEmail(); null is stored as given.
         */
        public Builder allowChangeOfEmail(Boolean canChangeEmail) {
            this.canChangeEmail = canChangeEmail;

            return this;
        }

        /**
         * Hands this builder to the SiteType constructor, which reads its protected fields
         * directly.
         */
        @Override protected SiteType construct() {
            return new SiteType(this);
        }
    }
}
