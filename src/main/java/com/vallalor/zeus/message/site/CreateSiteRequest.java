/*
 * Request to create a site. It holds trial and site-type settings, a service period given either
 * as start and stop date-times or as a duration, storage and user limits, feature switches, the
 * first site admin and an optional target instance. Callers start the nested Builder from a site
 * type and chain its setters, and construct copies every builder field into the request.
 * buildValidationState checks the combined rules: trial against site type, a service type with its
 * matching fields, non-negative limits, no mix of user count with per-role quotas, and the admin
 * and name fields.
 */
package com.vallalor.zeus.message.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.site.DurationUnit;
import com.vallalor.zeus.domain.site.ServiceType;
import com.vallalor.zeus.domain.site.SiteTypeName;
import com.vallalor.zeus.domain.site.UserQuotas;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;
import com.vallalor.zeus.serialization.VInstancesSerializer;

import java.time.OffsetDateTime;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public final class CreateSiteRequest extends Request {
    private static final long serialVersionUID = 1L;

    /**
     * Written to JSON as isTrial. As a wrapper type, null means not given, and the trial rule
     * treats null apart from false.
     */
    @JsonProperty("isTrial")
    private Boolean trial;

    private SiteTypeName siteTypeName;

    private ServiceType serviceType;

    /**
     * Both service date-times pass through custom serializer and deserializer classes and use the
     * keys serviceDatetimeStart and serviceDatetimeStop. They are checked only when serviceType is
     * datetime.
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serviceDatetimeStart")
    private OffsetDateTime serviceStartDateTime;

    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serviceDatetimeStop")
    private OffsetDateTime serviceStopDateTime;

    /**
     * Used with serviceDurationNumber, and checked only when serviceType is duration.
     */
    private DurationUnit serviceDurationUnit;

    private Integer serviceDurationNumber;

    /**
     * A primitive int, so an unset value is 0, which passes the non-negative check.
     */
    @JsonProperty("allowedStorageMb")
    private int allowedStorageMB;

    /**
     * Null means no user count. A count may not be combined with any per-role capacity set in
     * userQuotas.
     */
    private Integer allowedUserCount;

    private UserQuotas userQuotas;

    private Boolean flowsEnabled;

    /**
     * Serialized by VInstancesSerializer under the key vInstances. The getter carries the same
     * JsonProperty so Jackson sees a single property, not a second one named from the getter.
     */
    @JsonProperty("vInstances")
    @JsonSerialize(using = VInstancesSerializer.class)
    private Integer vInstances;

    private Boolean loginBasedLicenseManagementEnabled;

    private Boolean catalogingEnabled;

    private String serverSiteAdminEmail;

    @JsonProperty("serverSiteAdminUid")
    private String serverSiteAdminUID;

    private String serverSiteAdminFirstName;

    private String serverSiteAdminLastName;

    private String serverSiteName;

    @JsonProperty("instanceUuid")
    private UUID instanceUUID;

    /**
     * Primitive, so it defaults to false. The builder sets it only through the withServerSiteAdmin
     * overloads.
     */
    private boolean noEmail;

    /**
     * Copies every builder field unchanged and makes no checks of its own; the rules are in
     * buildValidationState.
     */
    protected CreateSiteRequest(Builder builder) {
        this.trial = builder.trial;
        this.siteTypeName = builder.siteTypeName;
        this.serviceType = builder.serviceType;
        this.serviceStartDateTime = builder.serviceStartDateTime;
        this.serviceStopDateTime = builder.serviceStopDateTime;
        this.serviceDurationUnit = builder.serviceDurationUnit;
        this.serviceDurationNumber = builder.serviceDurationNumber;
        this.allowedStorageMB = builder.allowedStorageMB;
        this.allowedUserCount = builder.allowedUserCount;
        this.userQuotas = builder.userQuotas;
        this.flowsEnabled = builder.flowsEnabled;
        this.vInstances = builder.vInstances;
        this.loginBasedLicenseManagementEnabled = builder.loginBasedLicenseManagementEnabled;
        this.catalogingEnabled = builder.catalogingEnabled;
        this.serverSiteAdminEmail = builder.serverSiteAdminEmail;
        this.serverSiteAdminUID = builder.serverSiteAdminUID;
        this.serverSiteAdminFirstName = builder.serverSiteAdminFirstName;
        this.serverSiteAdminLastName = builder.serverSiteAdminLastName;
        this.serverSiteName = builder.serverSiteName;
        this.instanceUUID = builder.instanceUUID;
        this.noEmail = builder.noEmail;
    }

    protected CreateSiteRequest() {
    }

    /**
     * Returns the wrapper, which can be null for a request not made through the Builder.
     */
    public Boolean isTrial() {
        return this.trial;
    }

    public SiteTypeName getSiteTypeName() {
        return this.siteTypeName;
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

    public int getAllowedStorageMB() {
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

    @JsonProperty("vInstances")
    public Integer getVInstances() {
        return this.vInstances;
    }

    public Boolean getLoginBasedLicenseManagementEnabled() {
        return this.loginBasedLicenseManagementEnabled;
    }

    public Boolean getCatalogingEnabled() {
        return this.catalogingEnabled;
    }

    public String getServerSiteAdminEmail() {
        return this.serverSiteAdminEmail;
    }

    public String getServerSiteAdminUID() {
        return this.serverSiteAdminUID;
    }

    public String getServerSiteAdminFirstName() {
        return this.serverSiteAdminFirstName;
    }

    public String getServerSiteAdminLastName() {
        return this.serverSiteAdminLastName;
    }

    public String getServerSiteName() {
        return this.serverSiteName;
    }

    public UUID getInstanceUUID() {
        return this.instanceUUID;
    }

    public boolean getNoEmail() {
        return this.noEmail;
    }

    @Override
    public ValidationState buildValidationState() {
        // Each update pairs a condition that must hold with the message for when it does not.
        ValidationState vs = ValidationState.forObj(this);

        // Trial and site type must agree. notAllNull comes first, so that when it rejects both
        // being null the && stops before a null trial is unboxed in the next term. A null
        // siteTypeName needs trial true, so null with false fails. When both are set they must
        // match: true with Trial, or false with a non-Trial type. Examples: trial true with type
        // null passes; trial null with type Trial passes; trial false with type Trial fails; trial
        // true with any other type fails.
        vs.update(Validate.notAllNull(this.trial, this.siteTypeName) && (Objects.nonNull(this.siteTypeName) || this.trial)
                && (Objects.isNull(this.siteTypeName) || Objects.isNull(this.trial)
                        || (this.trial && SiteTypeName.Trial.equals(this.siteTypeName))
                        || (!this.trial && !SiteTypeName.Trial.equals(this.siteTypeName))),
                "One or both of 'isTrial' or 'siteTypeName' must be set. "
                        + "If 'isTrial' == null then 'siteTypeName' must != null. "
                        + "If 'isTrial' == false then 'siteTypeName' must != 'Trial'. "
                        + "If 'isTrial' == true 'siteTypeName' must == (null || 'Trial').")
                .update(Objects.nonNull(this.serviceType), "The 'serviceType' must be specified");

        // Only the fields of the chosen service type are checked. With a null serviceType, already
        // flagged above, neither branch runs, and fields left over from the other service type are
        // ignored.
        if (ServiceType.datetime.equals(this.serviceType)) {
            // Only presence is checked here; the two date-times are not compared with each other.
            vs.update(Objects.nonNull(this.serviceStartDateTime), "The 'serviceStartDateTime' must not be null.")
              .update(Objects.nonNull(this.serviceStopDateTime), "The 'serviceStopDateTime' must not be null.");
        } else if (ServiceType.duration.equals(this.serviceType)) {
            // Zero and any larger number pass. A null number fails on the nonNull term, which
            // short-circuits before the value is unboxed.
            vs.update(Objects.nonNull(this.serviceDurationNumber) && this.serviceDurationNumber >= 0,
                            "The 'serviceDurationNumber' (" + this.serviceDurationNumber + ") must be a positive integer.")
              .update(Objects.nonNull(this.serviceDurationUnit),
                            "The 'serviceDurationUnit' must be specified for sites with a 'duration' service type.");
        }

        // Storage of 0 passes, and allowedUserCount may be null or any non-negative number. A user
        // count and quotas conflict only when both are present and allNull does not hold for the
        // creator, explorer and viewer capacities. For example, a count of 10 with quotas that set
        // only viewer capacity fails. At least one of admin email or UID must be non-blank, and
        // each must pass its format check when present. First name, last name and site name may be
        // absent but not blank, so a value of only spaces fails.
        return vs.update(this.allowedStorageMB >= 0, "The 'allowedStorageMB' (" + this.allowedStorageMB + ") must be a positive integer.")
                 .update(Objects.isNull(this.allowedUserCount) || this.allowedUserCount >= 0, "The 'allowedUserCount' ("
                                 + this.allowedUserCount + ") must be a positive integer.")
                 .update(Objects.isNull(this.allowedUserCount)
                         || Objects.isNull(this.userQuotas)
                         || Validate.allNull(this.userQuotas.getCreatorCapacity(),
                                             this.userQuotas.getExplorerCapacity(),
                                             this.userQuotas.getViewerCapacity()),
                                "Cannot set both allowedUsercount and userQuotas in the same request.")
                 .update(Validate.notAllBlank(this.serverSiteAdminEmail, this.serverSiteAdminUID),
                            "One of 'serverSiteAdminEmail' or 'serverSiteAdminUID' must be specified.")
                 .update(Objects.isNull(this.serverSiteAdminEmail) || Validate.email(this.serverSiteAdminEmail),
                            "The 'serverSiteAdminEmail' (" + this.serverSiteAdminEmail + ") must be a valid email address.")
                 .update(Objects.isNull(this.serverSiteAdminUID) || Validate.tableauUID(this.serverSiteAdminUID),
                            "The 'serverSiteAdminUID' (" + this.serverSiteAdminUID + ") must be a valid Tableau UID.")
                 .update(Objects.isNull(this.serverSiteAdminFirstName) || StringUtils.isNotBlank(this.serverSiteAdminFirstName),
                            "If 'serverSiteAdminFirstName' is specified it must not be blank.")
                 .update(Objects.isNull(this.serverSiteAdminLastName) || StringUtils.isNotBlank(this.serverSiteAdminLastName),
                            "If 'serverSiteAdminLastName' is specified it must not be blank.")
                 .update(Objects.isNull(this.serverSiteName) || StringUtils.isNotBlank(this.serverSiteName),
                            "If 'serverSiteName' is specified it must not be blank.");
    }

    /**
     * Collects the request fields, and each setter returns the builder for chaining. Because trial
     * is derived from the site type, it is never null on this path. construct passes the builder
     * to the request constructor.
     */
    public static final class Builder extends ValidatingBuilder<CreateSiteRequest> {

        protected Boolean trial;

        protected SiteTypeName siteTypeName;

        protected ServiceType serviceType;

        protected OffsetDateTime serviceStartDateTime;

        protected OffsetDateTime serviceStopDateTime;

        protected DurationUnit serviceDurationUnit;

        protected Integer serviceDurationNumber;

        /**
         * Primitive, so it stays 0 when withStorageMB is never called.
         */
        protected int allowedStorageMB;

        protected Integer allowedUserCount;

        protected UserQuotas userQuotas;

        protected Boolean flowsEnabled;

        protected Integer vInstances;

        protected Boolean loginBasedLicenseManagementEnabled;

        protected Boolean catalogingEnabled;

        protected String serverSiteAdminEmail;

        protected String serverSiteAdminUID;

        protected String serverSiteAdminFirstName;

        protected String serverSiteAdminLastName;

        protected String serverSiteName;

        protected UUID instanceUUID;

        protected boolean noEmail;

        /**
         * trial becomes true only for the Trial type. A null siteType gives trial false with a
         * null type, which the trial rule rejects.
         */
        public Builder(SiteTypeName siteType) {
            this.siteTypeName = siteType;
            this.trial = SiteTypeName.Trial.equals(siteType);
        }

        /**
         * Also sets the service type. Calling asDurationService afterwards switches the type but
         * leaves these date-times set, where validation ignores them.
         */
        public Builder asDateTimeService(OffsetDateTime start, OffsetDateTime stop) {
            this.serviceType = ServiceType.datetime;
            this.serviceStartDateTime = start;
            this.serviceStopDateTime = stop;
            return this;
        }

        /**
         * As with asDateTimeService, whichever of the two is called last decides serviceType.
         */
        public Builder asDurationService(Integer num, DurationUnit unit) {
            this.serviceType = ServiceType.duration;
            this.serviceDurationNumber = num;
            this.serviceDurationUnit = unit;
            return this;
        }

        /**
         * The Integer is unboxed into the int field, so passing null throws NullPointerException.
         */
        public Builder withStorageMB(Integer mb) {
            this.allowedStorageMB = mb;
            return this;
        }

        public Builder withUserCount(Integer count) {
            this.allowedUserCount = count;
            return this;
        }

        public Builder withUserQuotas(UserQuotas quotas) {
            this.userQuotas = quotas;
            return this;
        }

        public Builder withFlowsEnabled(Boolean enabled) {
            this.flowsEnabled = enabled;
            return this;
        }

        public Builder withVInstances(Integer count) {
            this.vInstances = count;
            return this;
        }

        public Builder withLoginBasedLicenseManagementEnabled(Boolean enabled) {
            this.loginBasedLicenseManagementEnabled = enabled;
            return this;
        }

        public Builder withCatalogingEnabled(Boolean enabled) {
            this.catalogingEnabled = enabled;
            return this;
        }

        /**
         * Replaces email, UID, both names and the email flag together; null arguments clear values
         * set earlier.
         */
        public Builder withServerSiteAdmin(String firstName, String lastName, String email, String uid,
                        boolean noActivateEmail) {
            this.serverSiteAdminEmail = email;
            this.serverSiteAdminFirstName = firstName;
            this.serverSiteAdminLastName = lastName;
            this.serverSiteAdminUID = uid;
            this.noEmail = noActivateEmail;
            return this;
        }

        /**
         * Sets only the UID and the email flag. Email and names keep whatever an earlier call
         * left, and validation still checks them.
         */
        public Builder withServerSiteAdmin(String uid, boolean noActivateEmail) {
            this.serverSiteAdminUID = uid;
            this.noEmail = noActivateEmail;
            return this;
        }

        /**
         * Optional; no validation rule reads the instance UUID.
         */
        public Builder onInstance(UUID uuid) {
            this.instanceUUID = uuid;
            return this;
        }

        /**
         * A null name passes validation; a blank one fails.
         */
        public Builder withSiteName(String name) {
            this.serverSiteName = name;
            return this;
        }

        @Override
        protected CreateSiteRequest construct() {
            return new CreateSiteRequest(this);
        }
    }
}
