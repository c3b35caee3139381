/*
 * Holds an invitation to set up a site, with these parts: the service period, given either as a
 * start/stop interval or as a count of duration units; the site limits and feature flags; the site
 * admin's names, email and UID; and two tokens with their expiry times. It is made either by the
 * nested Builder or by Jackson through the no-argument constructor. The Builder's constructor
 * demands the UUID, token and token expiry and fills defaults. In JSON, the service dates travel
 * as ISO 8601 strings, while both token expiries travel as epoch seconds. Validation adds nothing
 * beyond the ZeusObject checks.
 */
package com.vallalor.zeus.domain.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.ZeusObject;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.EpochSecondsToOffsetDateTime;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToEpochSeconds;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.UUID;

public class SiteInvitation extends ZeusObject {
    private static final long serialVersionUID = 1L;

    /**
     * Set only by forDateTimeService or forDurationService, and it tells which pair of service
     * fields applies. It stays null if neither is called.
     */
    private ServiceType serviceType;

    /**
     * Used with serviceStopDateTime when serviceType is datetime. Unlike the token expiries, these
     * travel as ISO 8601 strings.
     */
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serviceDatetimeStart") private OffsetDateTime serviceStartDateTime;

    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serviceDatetimeStop") private OffsetDateTime serviceStopDateTime;

    /**
     * Used together with serviceDurationNumber when serviceType is duration.
     */
    private DurationUnit serviceDurationUnit;
    private Integer serviceDurationNumber;

    /**
     * A primitive int, so it defaults to 0 and is never null, unlike allowedStorageMB on Site.
     */
    @JsonProperty("allowedStorageMb") private int allowedStorageMB;
    private Integer allowedUserCount;
    private UserQuotas userQuotas;
    private Boolean flowsEnabled;
    /**
     * A plain Integer in JSON with no custom serializer. The builder defaults it to 0.
     */
    @JsonProperty("vInstances") private Integer vInstances;
    private Boolean loginBasedLicenseManagementEnabled;

    /**
     * The target server site's id and name, which forServerSite sets together.
     */
    @JsonProperty("serverSiteId") private UUID serverSiteID;
    private String serverSiteName;
    private String serverSiteAdminEmail;
    @JsonProperty("serverSiteAdminUid") private String serverSiteAdminUID;
    private String serverSiteAdminFirstName;
    private String serverSiteAdminLastName;

    /**
     * Supplied to the builder constructor along with its expiry, so every built invitation has
     * these two set from its creation.
     */
    private String token;
    /**
     * Stored as an OffsetDateTime but written and read as epoch seconds through the converters
     * named here.
     */
    @JsonSerialize(using=OffsetDateTimeToEpochSeconds.class)
    @JsonDeserialize(using=EpochSecondsToOffsetDateTime.class)
    @JsonProperty("tokenExpireTimestamp")
    private OffsetDateTime tokenExpireDateTime;

    /**
     * Starts at 0 in the builder, and withResendCount replaces it outright rather than adding to
     * it.
     */
    private Integer resendCount;

    /**
     * Primitive flags, false by default on both the builder and Jackson paths unless set.
     */
    private boolean activated;
    private boolean cancelled;

    /**
     * Only withSSOUser sets this to true, together with the SSO token and its expiry; no builder
     * setter clears it.
     */
    @JsonProperty("ssoUserCreated") private boolean ssoUserCreated;
    @JsonProperty("ssoActivateToken") private String ssoActivateToken;
    /**
     * Also epoch seconds in JSON, like tokenExpireDateTime.
     */
    @JsonSerialize(using=OffsetDateTimeToEpochSeconds.class)
    @JsonDeserialize(using=EpochSecondsToOffsetDateTime.class)
    @JsonProperty("ssoActivateTokenExpireTimestamp")
    private OffsetDateTime ssoActivateTokenExpireDateTime;

    /**
     * A Boolean here but a primitive boolean in the builder, so built invitations always hold true
     * or false.
     */
    @JsonProperty("isTrial") private Boolean trial;

    private boolean showRegionPicker;
    /**
     * A free-form string; nothing here checks its format.
     */
    private String locale;

    /**
     * Unlike Site.Builder, it requires the token and its expiry up front. Setters return this, and
     * later calls overwrite earlier ones.
     */
    public static final class Builder extends ZeusObject.Builder<SiteInvitation, Builder> {
        protected ServiceType serviceType;
        protected OffsetDateTime serviceStartDateTime;
        protected OffsetDateTime serviceStopDateTime;
        protected DurationUnit serviceDurationUnit;
        protected Integer serviceDurationNumber;
        protected int allowedStorageMB;
        protected Integer allowedUserCount;
        protected UserQuotas userQuotas;
        protected Boolean flowsEnabled;
        protected Integer vInstances;
        protected Boolean loginBasedLicenseManagementEnabled;
        protected UUID serverSiteID;
        protected String serverSiteName;
        protected String serverSiteAdminEmail;
        protected String serverSiteAdminUID;
        protected String serverSiteAdminFirstName;
        protected String serverSiteAdminLastName;
        protected String token;
        protected OffsetDateTime tokenExpireDateTime;
        protected Integer resendCount;
        protected boolean activated;
        protected boolean cancelled;
        protected boolean ssoUserCreated;
        protected String ssoActivateToken;
        protected OffsetDateTime ssoActivateTokenExpireDateTime;
        protected boolean trial;
        protected boolean showRegionPicker;
        protected String locale;

        /**
         * Stores the required token values, then the defaults: every flag false, resendCount 0 and
         * vInstances 0, so a built invitation has these set even if the caller never touches them.
         */
        public Builder(final UUID uuid, final String token, final OffsetDateTime tokenExpire) {
            super(uuid);
            this.token = token;
            this.tokenExpireDateTime = tokenExpire;
            // Defaults.
            this.activated = false;
            this.ssoUserCreated = false;
            this.trial = false;
            this.showRegionPicker = false;
            this.cancelled = false;
            this.resendCount = 0;

            this.flowsEnabled = false;
            this.loginBasedLicenseManagementEnabled = false;
            this.vInstances = 0;
        }

        // Builder setters.

        public Builder forDateTimeService(final OffsetDateTime start, final OffsetDateTime stop) {
            // Switching to the datetime type leaves any duration number and unit from an earlier
            // forDurationService call in place. For example, forDurationService(3, u) then
            // forDateTimeService(s, e) gives type datetime with 3 and u still stored.
            this.serviceType = ServiceType.datetime;
            this.serviceStartDateTime = start;
            this.serviceStopDateTime = stop;
            return this;
        }

        public Builder forDurationService(final Integer num, final DurationUnit unit) {
            // Mirror of forDateTimeService. It sets the type to duration, while start and stop
            // values from an earlier call stay stored.
            this.serviceType = ServiceType.duration;
            this.serviceDurationNumber = num;
            this.serviceDurationUnit = unit;
            return this;
        }

        public Builder withStorageMB(final Integer newMB) {
            // Unboxes the Integer into the int field, so passing null throws NullPointerException
            // here.
            this.allowedStorageMB = newMB;
            return this;
        }

        public Builder withUserCount(final Integer userCount) {
            this.allowedUserCount = userCount;
            return this;
        }

        public Builder withUserQuotas(final UserQuotas quotas) {
            this.userQuotas = quotas;
            return this;
        }

        public Builder withFlowsEnabled(final Boolean enabled) {
            this.flowsEnabled = enabled;
            return this;
        }
        
        public Builder withVInstances(final Integer count) {
            this.vInstances = count;
            return this;
        }    

        public Builder withLoginBasedLicenseManagementEnabled(final Boolean enabled) {
            this.loginBasedLicenseManagementEnabled = enabled;
            return this;
        }
        
        public Builder forServerSite(final UUID id, final String name) {
            this.serverSiteID = id;
            this.serverSiteName = name;
            return this;
        }

        /**
         * The arguments are first name, last name, email, then UID. All four are strings, so the
         * compiler cannot catch a swapped order.
         */
        public Builder withSiteAdmin(final String firstName, final String lastName, final String email,
            final String tableauUID) {
            this.serverSiteAdminFirstName = firstName;
            this.serverSiteAdminLastName = lastName;
            this.serverSiteAdminEmail = email;
            this.serverSiteAdminUID = tableauUID;
            return this;
        }

        public Builder withSSOUser(final String ssoToken, final OffsetDateTime ssoTokenExpireDateTime) {
            // Marks the SSO user as created whenever this is called, even if both arguments are
            // null.
            this.ssoUserCreated = true;
            this.ssoActivateToken = ssoToken;
            this.ssoActivateTokenExpireDateTime = ssoTokenExpireDateTime;
            return this;
        }

        public Builder withResendCount(final Integer count) {
            this.resendCount = count;
            return this;
        }

        public Builder isActivated(final boolean isActivated) {
            this.activated = isActivated;
            return this;
        }

        public Builder isCancelled(final boolean isCancelled) {
            this.cancelled = isCancelled;
            return this;
        }

        public Builder isTrial(final boolean isTrial) {
            this.trial = isTrial;
            return this;
        }

        public Builder showRegionPicker(final boolean showPicker) {
            this.showRegionPicker = showPicker;
            return this;
        }

        public Builder inLocale(final String siteLocale) {
            this.locale = siteLocale;
            return this;
        }

        // Overrides from ZeusObject.Builder

        @Override protected SiteInvitation construct() {
            // Passes this builder to the constructor, which copies each field.
            return new SiteInvitation(this);
        }
    }

    /**
     * Copies the builder's fields one for one after super(builder). A field added to the builder
     * must be copied here too, or built invitations leave it at the Java default.
     */
    protected SiteInvitation(final Builder builder) {
        super(builder);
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
        this.serverSiteID = builder.serverSiteID;
        this.serverSiteName = builder.serverSiteName;
        this.serverSiteAdminEmail = builder.serverSiteAdminEmail;
        this.serverSiteAdminUID = builder.serverSiteAdminUID;
        this.serverSiteAdminFirstName = builder.serverSiteAdminFirstName;
        this.serverSiteAdminLastName = builder.serverSiteAdminLastName;
        this.token = builder.token;
        this.tokenExpireDateTime = builder.tokenExpireDateTime;
        this.resendCount = builder.resendCount;
        this.activated = builder.activated;
        this.cancelled = builder.cancelled;
        this.ssoUserCreated = builder.ssoUserCreated;
        this.ssoActivateToken = builder.ssoActivateToken;
        this.ssoActivateTokenExpireDateTime = builder.ssoActivateTokenExpireDateTime;
        this.trial = builder.trial;
        this.showRegionPicker = builder.showRegionPicker;
        this.locale = builder.locale;
    }
    //Constructor for jackson
    protected SiteInvitation() {}

    // Getters.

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
        return userQuotas;
    }

    public Boolean getFlowsEnabled() {
        return flowsEnabled;
    }

    public Integer getVInstances() {
    	return vInstances;
    }
    
    public Boolean getLoginBasedLicenseManagementEnabled() {
    	return loginBasedLicenseManagementEnabled;
    }
    
    public UUID getServerSiteID() {
        return this.serverSiteID;
    }

    public String getServerSiteName() {
        return this.serverSiteName;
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

    public String getToken() {
        return this.token;
    }

    /**
     * Repeats the field's JSON name, so Jackson maps this getter to the same tokenExpireTimestamp
     * key rather than a key inferred from the method name.
     */
    @JsonProperty("tokenExpireTimestamp") public OffsetDateTime getTokenExpireDateTime() {
        return tokenExpireDateTime;
    }

    public Integer getResendCount() {
        return this.resendCount;
    }

    public boolean isActivated() {
        return this.activated;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isSSOUserCreated() {
        return this.ssoUserCreated;
    }

    public String getSSOActivateToken() {
        return this.ssoActivateToken;
    }

    /**
     * Same pairing as getTokenExpireDateTime, keeping the getter on the
     * ssoActivateTokenExpireTimestamp key.
     */
    @JsonProperty("ssoActivateTokenExpireTimestamp") public OffsetDateTime getSSOActivateTokenExpireDateTime() {
        return this.ssoActivateTokenExpireDateTime;
    }

    /**
     * Unboxes the Boolean field. Built invitations always hold a value because the builder's field
     * is primitive.
     */
    public boolean isTrial() {
        return this.trial;
    }

    public boolean getShowRegionPicker() {
        return this.showRegionPicker;
    }

    public String getLocale() {
        return this.locale;
    }

    // Complex object methods.

    @Override public ValidationState buildValidationState() {
        // Only the superclass checks run. No field declared here, such as allowedStorageMB or the
        // service pair, is checked.
        return ValidationState.forObj(this).updateSuper(super.buildValidationState());
    }

}
