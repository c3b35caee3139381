/*
 * Describes one site's subscription: status flags, a service period given either as a date/time
 * window or as a duration, storage and user limits, per-level user quotas, feature settings, a
 * server update time and the attached SiteType. Values are gathered by the nested Builder and
 * copied one to one into the object by the constructor, after which only getters remain.
 * buildValidationState folds in the base validation and requires a service type. It then checks
 * only the fields that type uses and rejects negative storage and user counts. JSON names and ISO
 * 8601 date handling come from the Jackson annotations.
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
import java.util.Objects;
import java.util.UUID;

/**
 * Immutable object describing a site's subscription; each field represents an attribute of the
 * site's services and features.
 */
public final class Subscription extends ZeusObject {
    private static final long serialVersionUID = 1L;

    /**
     * The flags are Boolean wrappers, so a subscription whose builder never set them holds null,
     * while the builder's primitive setters can only store true or false.
     */
    @JsonProperty("isActive")
    private Boolean active;
    @JsonProperty("isTrial")
    private Boolean trial;
    @JsonProperty("isSuspended")
    private Boolean suspended;
    // Which of the service date/time or duration fields apply depends on the `serviceType`
    private ServiceType serviceType;
    /**
     * The service window is named serviceDatetimeStart and serviceDatetimeStop in JSON and passes
     * through the ISO 8601 converter classes.
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serviceDatetimeStart")
    private OffsetDateTime serviceStartDateTime;
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serviceDatetimeStop")
    private OffsetDateTime serviceStopDateTime;
    private DurationUnit serviceDurationUnit;
    private Integer serviceDurationNumber;
    @JsonProperty("allowedStorageMb")
    private Integer allowedStorageMB;
    private Integer allowedUserCount;
    /**
     * Nested quotas object; no check in buildValidationState looks inside it or requires it to be
     * present.
     */
    private UserQuotas userQuotas;
    private Boolean flowsEnabled;
    @JsonProperty("vInstances")
    private Integer vInstances;
    private Boolean loginBasedLicenseManagementEnabled;
    private Boolean catalogingEnabled;
    /**
     * Named serverUpdateTimestamp in JSON, using the same ISO 8601 converters as the service
     * instants.
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serverUpdateTimestamp")
    private OffsetDateTime serverUpdateDateTime;
    /**
     * Attached site type, stored as given and not consulted when validating.
     */
    private SiteType siteType;

    /**
     * A non-public constructor that requires use of a builder to construct new instances. As this
     * type is considered immutable, there is no corresponding mutation builder available.
     */
    protected Subscription(Subscription.Builder builder) {
        // Copies each builder field as is; the builder's isActive, isTrial and isSuspended become
        // active, trial and suspended here.
        super(builder);

        this.active = builder.isActive;
        this.trial = builder.isTrial;
        this.suspended = builder.isSuspended;
        this.serviceType = builder.serviceType;
        this.serviceStartDateTime = builder.serviceStartDateTime;
        this.serviceStopDateTime = builder.serviceStopDateTime;
        this.serviceDurationUnit = builder.serviceDurationUnit;
        this.serviceDurationNumber = builder.serviceDurationNumber;
        this.allowedStorageMB = builder.allowedStorageMB;
        this.allowedUserCount = builder.allowedUserCount;
        this.userQuotas = builder.userQuotas;
        this.flowsEnabled = builder.flowsEnabled;
        this.loginBasedLicenseManagementEnabled = builder.loginBasedLicenseManagementEnabled;
        this.catalogingEnabled = builder.catalogingEnabled;
        this.vInstances = builder.vInstances;
        this.serverUpdateDateTime = builder.serverUpdateDateTime;
        this.siteType = builder.siteType;
    }

    /**
     * No-argument form, for example for deserialization; every field declared in this class starts
     * out null.
     */
    protected Subscription() { }

    public Boolean isActive() {
        return this.active;
    }

    public Boolean isTrial() {
        return this.trial;
    }

    public Boolean isSuspended() {
        return this.suspended;
    }

    public ServiceType getServiceType() {
        return this.serviceType;
    }

    public OffsetDateTime getServiceStartDateTime() {
        return this.serviceStartDateTime;
    }

    public OffsetDateTime getServiceStopDateTime() {
        return this.serviceStopDateTime;
    }

    public DurationUnit getServiceDurationUnit() {
        return this.serviceDurationUnit;
    }

    public Integer getServiceDurationNumber() {
        return this.serviceDurationNumber;
    }

    public Integer getAllowedStorageMB() {
        return this.allowedStorageMB;
    }

    public Integer getAllowedUserCount() {
        return this.allowedUserCount;
    }

    public UserQuotas getUserQuotas() {
        return this.userQuotas;
    }

    public Boolean getFlowsEnabled() {
        return this.flowsEnabled;
    }

    public Integer getVInstances() {
        return this.vInstances;
    }

    public Boolean getLoginBasedLicenseManagementEnabled() {
        return this.loginBasedLicenseManagementEnabled;
    }

    public Boolean getCatalogingEnabled() {
        return this.catalogingEnabled;
    }

    public OffsetDateTime getServerUpdateDateTime() {
        return this.serverUpdateDateTime;
    }

    public SiteType getSiteType() {
        return this.siteType;
    }

    /**
     * Starts from the base class's validation state and adds one rule per condition, each update
     * pairing a condition that must hold with the message used when it does not.
     */
    @Override
    public ValidationState buildValidationState() {
        //@formatter:off
        final ValidationState vs = ValidationState.forObj(this)
                .updateSuper(super.buildValidationState())
                .update(Objects.nonNull(this.serviceType),
                        "The 'serviceType' is null.");
        // For a datetime service only the presence of both instants is checked, and duration
        // fields are ignored; when serviceType is null neither branch runs, so only the null-type
        // message is added.
        if (ServiceType.datetime.equals(serviceType)) {
            vs
                .update(Objects.nonNull(this.serviceStartDateTime),
                        "The 'serviceStartDateTime' must not be null.")
                .update(Objects.nonNull(this.serviceStopDateTime),
                        "The 'serviceStopDateTime' must not be null.");
        } else if (ServiceType.duration.equals(serviceType)) {
            // The count must be present and at least 0: 0 passes, -1 fails with "The
            // 'serviceDurationNumber' (-1) is negative.", and null fails this same rule with
            // (null) in the message; the unit must also be present.
            vs
                .update(Objects.nonNull(this.serviceDurationNumber) &&
                        (this.serviceDurationNumber >= 0),
                        "The 'serviceDurationNumber' (" + this.serviceDurationNumber + ") is "
                                + "negative.")
                .update(Objects.nonNull(this.serviceDurationUnit),
                        "The 'serviceDurationUnit' must be specified for subscriptions with a "
                                + "'duration' service type.");
        }
        // Storage and user count are optional: null or 0 passes, and only a negative value such as
        // -5 fails, whatever the service type.
        vs.update(Objects.isNull(this.allowedStorageMB) || (this.allowedStorageMB >= 0),
                        "The 'allowedStorageMB' (" + this.allowedStorageMB + ") is negative.")
          .update(Objects.isNull(this.allowedUserCount) || (this.allowedUserCount >= 0),
                        "The 'allowedUserCount' (" + this.allowedUserCount + ") is negative.");
        //@formatter:on
        return vs;
    }

    /**
     * Requires an identifier, which is passed to the base builder; each setter returns this
     * builder so calls can be chained.
     */
    public static final class Builder extends ZeusObject.Builder<Subscription, Builder> {
        protected Boolean isActive;
        protected Boolean isTrial;
        protected Boolean isSuspended;
        protected ServiceType serviceType;
        protected OffsetDateTime serviceStartDateTime;
        protected OffsetDateTime serviceStopDateTime;
        protected DurationUnit serviceDurationUnit;
        protected Integer serviceDurationNumber;
        protected Integer allowedStorageMB;
        protected Integer allowedUserCount;
        protected UserQuotas userQuotas;

        /**
         * flowsEnabled, vInstances and loginBasedLicenseManagementEnabled start at false, 0 and
         * false, while cataloging, the update time and the other fields start null.
         */
        protected Boolean flowsEnabled = false;
        protected Integer vInstances = 0;
        protected Boolean loginBasedLicenseManagementEnabled = false;
        protected Boolean catalogingEnabled;
        protected OffsetDateTime serverUpdateDateTime;

        protected SiteType siteType;

        public Builder(UUID identifier) {
            super(identifier);
        }

        /**
         * Takes a primitive boolean, so this flag can be set to true or false but never back to
         * null.
         */
        public Builder isActive(boolean isActive) {
            this.isActive = isActive;

            return this;
        }

        public Builder isTrial(boolean isTrial) {
            this.isTrial = isTrial;

            return this;
        }

        public Builder isSuspended(boolean isSuspended) {
            this.isSuspended = isSuspended;

            return this;
        }

        /**
         * Sets the service type to datetime and stores start and stop; a duration number and unit
         * from an earlier forDurationService call remain and are carried into the object.
         */
        public Builder forDateTimeService(OffsetDateTime start, OffsetDateTime stop) {
            serviceType = ServiceType.datetime;
            serviceStartDateTime = start;
            serviceStopDateTime = stop;

            return this;
        }

        /**
         * Sets the service type to duration; a negative or null number is accepted here and only
         * reported by buildValidationState, and earlier start and stop instants are left in place.
         */
        public Builder forDurationService(Integer number, DurationUnit unit) {
            serviceType = ServiceType.duration;
            serviceDurationNumber = number;
            serviceDurationUnit = unit;

            return this;
        }

        public Builder withStorageMB(Integer storageMB) {
            allowedStorageMB = storageMB;

            return this;
        }

        public Builder withUserCount(Integer userCount) {
            allowedUserCount = userCount;

            return this;
        }

        public Builder withUserQuotas(UserQuotas userQuotas) {
            this.userQuotas = userQuotas;

            return this;
        }

        public Builder withFlowsEnabled(Boolean flowsEnabled) {
            this.flowsEnabled = flowsEnabled;

            return this;
        }

        /**
         * Accepts null, which replaces the 0 default; buildValidationState places no limit on
         * vInstances.
         */
        public Builder withVInstances(Integer vInstances) {
            this.vInstances = vInstances;

            return this;
        }

        public Builder withLoginBasedLicenseManagementEnabled(Boolean loginBasedLicenseManagementEnabled) {
            this.loginBasedLicenseManagementEnabled = loginBasedLicenseManagementEnabled;

            return this;
        }

        public Builder withCatalogingEnabled(Boolean catalogingEnabled) {
            this.catalogingEnabled = catalogingEnabled;

            return this;
        }

        public Builder withServerUpdateDateTime(OffsetDateTime serverUpdateDateTime) {
            this.serverUpdateDateTime = serverUpdateDateTime;

            return this;
        }

        /**
         * Stores the given SiteType as is; its defaults are not copied into this builder's fields.
         */
        public Builder withSiteType(SiteType siteType) {
            this.siteType = siteType;

            return this;
        }

        /**
         * Hands this builder to the Subscription constructor, which reads its fields directly.
         */
        @Override protected Subscription construct() {
            return new Subscription(this);
        }
    }
}
