/*
 * Describes a partial update to one site, which is identified by UUID. Every other field is
 * optional, and null means that field is not part of the update. Callers fill a Builder with
 * chained setters, and its construct() hands the builder to the protected constructor, which
 * copies each field across. buildValidationState then requires at least one updatable field,
 * non-blank strings, non-negative counts, user limits that don't clash and a complete service
 * window. Jackson annotations map the Java names to wire names such as siteUuid and isTrial, with
 * converter classes for the two service date-times.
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

public final class UpdateSiteRequest extends Request {
    private static final long serialVersionUID = 1L;

    /**
     * Serialized as siteUuid. It is set only from the Builder's constructor argument and is never
     * checked by buildValidationState.
     */
    @JsonProperty("siteUuid")
    private UUID siteUUID;
    private String serverSiteName;
    @JsonProperty("serverSiteUrl") private String serverSiteURL;
    @JsonProperty("allowedStorageMb") private Integer allowedStorageMB;
    private Integer allowedUserCount;
    private UserQuotas userQuotas;
    private Boolean flowsEnabled;
    /**
     * Written through VInstancesSerializer. The getter repeats the property name because Jackson's
     * default naming for getVInstances would otherwise give a different key from the field's.
     */
    @JsonProperty("vInstances")
    @JsonSerialize(using = VInstancesSerializer.class)
    private Integer vInstances;
    private Boolean loginBasedLicenseManagementEnabled;
    private Boolean catalogingEnabled;
    /**
     * Exposed through isTrial(), which returns Boolean, so null stays distinct from false and
     * means the flag is not being changed; suspended below works the same way.
     */
    @JsonProperty("isTrial") private Boolean trial;
    private SiteTypeName siteTypeName;
    private ServiceType serviceType;
    /**
     * Read and written under serviceDatetimeStart through the two converter classes named on it;
     * serviceStopDateTime below is handled the same way under serviceDatetimeStop.
     */
    @JsonProperty("serviceDatetimeStart")
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    private OffsetDateTime serviceStartDateTime;
    @JsonProperty("serviceDatetimeStop")
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    private OffsetDateTime serviceStopDateTime;
    private DurationUnit serviceDurationUnit;
    private Integer serviceDurationNumber;
    @JsonProperty("isSuspended") private Boolean suspended;

    /**
     * Copies each builder field one to one; the builder's uuid, name and url land in siteUUID,
     * serverSiteName and serverSiteURL.
     */
    protected UpdateSiteRequest(Builder builder) {
        siteUUID = builder.uuid;
        serverSiteName = builder.name;
        serverSiteURL = builder.url;
        allowedStorageMB = builder.allowedStorageMB;
        allowedUserCount = builder.allowedUserCount;
        userQuotas = builder.userQuotas;
        flowsEnabled = builder.flowsEnabled;
        vInstances = builder.vInstances;
        loginBasedLicenseManagementEnabled = builder.loginBasedLicenseManagementEnabled;
        catalogingEnabled = builder.catalogingEnabled;
        trial = builder.trial;
        siteTypeName = builder.siteTypeName;
        serviceType = builder.serviceType;
        serviceStartDateTime = builder.serviceStartDateTime;
        serviceStopDateTime = builder.serviceStopDateTime;
        serviceDurationUnit = builder.serviceDurationUnit;
        serviceDurationNumber = builder.serviceDurationNumber;
        suspended = builder.suspended;
    }

    /**
     * Leaves every field null, which the first validation rule rejects.
     */
    protected UpdateSiteRequest() {}

    public UUID getSiteUUID() {
        return siteUUID;
    }

    public String getServerSiteName() {
        return serverSiteName;
    }

    public String getServerSiteURL() {
        return serverSiteURL;
    }

    public Integer getAllowedStorageMB() {
        return allowedStorageMB;
    }

    public Integer getAllowedUserCount() {
        return allowedUserCount;
    }

    public UserQuotas getUserQuotas() {
        return userQuotas;
    }

    public Boolean getFlowsEnabled() {
        return flowsEnabled;
    }

    @JsonProperty("vInstances")
    public Integer getVInstances() {
        return vInstances;
    }

    public Boolean getLoginBasedLicenseManagementEnabled() {
        return loginBasedLicenseManagementEnabled;
    }

    public Boolean getCatalogingEnabled() {
        return catalogingEnabled;
    }

    public Boolean isTrial() {
        return trial;
    }

    public SiteTypeName getSiteTypeName() {
        return siteTypeName;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public OffsetDateTime getServiceStartDateTime() {
        return serviceStartDateTime;
    }

    public OffsetDateTime getServiceStopDateTime() {
        return serviceStopDateTime;
    }

    public DurationUnit getServiceDurationUnit() {
        return serviceDurationUnit;
    }

    public Integer getServiceDurationNumber() {
        return serviceDurationNumber;
    }

    public Boolean isSuspended() {
        return suspended;
    }

    /**
     * Chains one update per rule onto a state for this object, pairing each condition with the
     * message describing its failure. The first rule lists every field except siteUUID, so a
     * request that carries only a UUID is rejected. The count rules accept zero: allowedStorageMB
     * of 0 passes and -1 fails, and the same holds for allowedUserCount and serviceDurationNumber.
     */
    @Override
    public ValidationState buildValidationState() {
        // allowedUserCount and userQuotas clash only when the quotas carry a creator, explorer or
        // viewer capacity. The service rule passes when all five service fields are null, when
        // serviceType is duration with unit and number set, or when it is datetime with start and
        // stop set. For example, duration with a null number fails. The duration branch does not
        // examine start and stop, and the datetime branch does not examine unit and number.
        return ValidationState.forObj(this)
            .update(Validate.notAllNull(
                serverSiteName, serverSiteURL, allowedStorageMB, allowedUserCount, userQuotas, flowsEnabled, vInstances,
                loginBasedLicenseManagementEnabled, catalogingEnabled, trial, siteTypeName, serviceType, serviceStartDateTime,
                serviceStopDateTime, serviceDurationUnit, serviceDurationNumber, suspended),
                "No updatable field was specified. At least one field must have a value set for update.")
            .update(Objects.isNull(serverSiteName) || StringUtils.isNotBlank(serverSiteName),
                "If 'serverSiteName' (" + serverSiteName + ")  is specified it must not be empty.")
            .update(Objects.isNull(serverSiteURL) || StringUtils.isNotBlank(serverSiteURL),
                "If 'serverSiteURL' (" + serverSiteURL + ")  is specified it must not be empty.")
            .update(Objects.isNull(allowedStorageMB) || allowedStorageMB >= 0,
                "If 'allowedStorageMB' (" + allowedStorageMB + ")  is specified it must be a positive integer.")
            .update(Objects.isNull(allowedUserCount) || allowedUserCount >= 0,
                "If 'allowedUserCount' (" + allowedUserCount + ")  is specified it must be a positive integer.")
            .update(Objects.isNull(allowedUserCount) || Objects.isNull(userQuotas) ||
                Validate.allNull(userQuotas.getCreatorCapacity(), userQuotas.getExplorerCapacity(), userQuotas.getViewerCapacity()),
                "Only 'allowedUserCount' or 'userQuotas' may be set")
            .update(Validate.allNull(serviceType, serviceDurationUnit, serviceDurationNumber, serviceStartDateTime, serviceStopDateTime) ||
                (ServiceType.duration == serviceType && Validate.noneNull(serviceDurationUnit, serviceDurationNumber)) ||
                (ServiceType.datetime == serviceType && Validate.noneNull(serviceStartDateTime, serviceStopDateTime)),
                "If a new service type is specified the start and stop dates, or duration unit and number, must not not be null.")
            .update(Objects.isNull(serviceDurationNumber) || serviceDurationNumber >= 0,
                "If 'serviceDurationNumber' (" + serviceDurationNumber + ")  is specified it must be a positive integer.");
    }

    // <--------------------------------------------------------------------------------------------------------------
    // Builder
    // <--------------------------------------------------------------------------------------------------------------

    public static final class Builder extends ValidatingBuilder<UpdateSiteRequest> {
        /**
         * Fixed at construction, and no setter changes it. The other fields start null and stay
         * out of the update unless their setter runs.
         */
        protected final UUID uuid;
        protected String name;
        protected String url;
        protected Integer allowedStorageMB;
        protected Integer allowedUserCount;
        protected UserQuotas userQuotas;
        protected Boolean flowsEnabled;
        protected Integer vInstances;
        protected Boolean loginBasedLicenseManagementEnabled;
        protected Boolean catalogingEnabled;
        protected Boolean trial;
        protected SiteTypeName siteTypeName;
        protected ServiceType serviceType;
        protected OffsetDateTime serviceStartDateTime;
        protected OffsetDateTime serviceStopDateTime;
        protected DurationUnit serviceDurationUnit;
        protected Integer serviceDurationNumber;
        protected Boolean suspended;

        public Builder(UUID uuid) {
            this.uuid = uuid;
        }

        public Builder setName(String newName) {
            name = newName;
            return this;
        }

        public Builder setURL(String newURL) {
            url = newURL;
            return this;
        }

        public Builder setStorageMB(Integer newMB) {
            allowedStorageMB = newMB;
            return this;
        }

        public Builder setUserCount(Integer newCount) {
            allowedUserCount = newCount;
            return this;
        }

        /**
         * Quotas with any capacity set, combined with setUserCount, make the request fail
         * validation.
         */
        public Builder setUserQuotas(UserQuotas newUserQuotas) {
            userQuotas = newUserQuotas;
            return this;
        }

        public Builder setFlowsEnabled(Boolean enabled) {
            flowsEnabled = enabled;
            return this;
        }

        /**
         * Stored as given; validation puts no range on vInstances.
         */
        public Builder setVInstances(Integer count) {
            vInstances = count;
            return this;
        }

        public Builder setLoginBasedLicenseManagementEnabled(Boolean enabled) {
            loginBasedLicenseManagementEnabled = enabled;
            return this;
        }

        public Builder setCatalogingEnabled(Boolean enabled) {
            catalogingEnabled = enabled;
            return this;
        }

        public Builder setTrial(Boolean isTrial) {
            trial = isTrial;
            return this;
        }

        public Builder setSiteType(SiteTypeName siteType) {
            siteTypeName = siteType;
            return this;
        }

        /**
         * Sets the service type and window together and clears the duration pair. After
         * setDurationService followed by setDateTimeService, only the datetime fields remain. A
         * null start or stop still fails validation.
         */
        public Builder setDateTimeService(OffsetDateTime newStart, OffsetDateTime newStop) {
            serviceType = ServiceType.datetime;
            serviceStartDateTime = newStart;
            serviceStopDateTime = newStop;
            serviceDurationNumber = null;
            serviceDurationUnit = null;
            return this;
        }

        /**
         * Works like setDateTimeService in reverse: it switches to duration and nulls start and
         * stop, so whichever of the two is called last decides the service type.
         */
        public Builder setDurationService(Integer durationNum, DurationUnit durationUnit) {
            serviceType = ServiceType.duration;
            serviceDurationNumber = durationNum;
            serviceDurationUnit = durationUnit;
            serviceStartDateTime = null;
            serviceStopDateTime = null;
            return this;
        }

        public Builder setSuspended(Boolean isSuspended) {
            suspended = isSuspended;
            return this;
        }

        /**
         * Passes this builder to the protected request constructor, which reads the fields as they
         * stand at that moment.
         */
        @Override
        protected UpdateSiteRequest construct() {
            return new UpdateSiteRequest(this);
        }
    }
}
