/*
 * Holds one site record mirrored from a foreign server, with its limits, feature flags, lifecycle
 * timestamps and optional related data, and maps it to and from JSON through Jackson. Instances
 * come either from the nested Builder or from Jackson. The Builder's setters fill protected
 * fields, and the Site constructor copies them one by one. Jackson uses the no-argument
 * constructor, which leaves every field null unless the JSON sets it. JSON key names come from the
 * field annotations, and each timestamp goes through the ISO 8601 converters in both directions.
 * buildValidationState checks ranges and empty values, and compareTo orders sites by state, then
 * name, then UUID.
 */
package com.vallalor.zeus.domain.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.domain.ZeusObject;
import com.vallalor.zeus.domain.user.User;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;
import com.vallalor.zeus.serialization.VInstancesSerializer;

import java.time.OffsetDateTime;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * Final, so no subclass can change the validation or ordering. The natural order looks only at
 * serverSiteState, serverSiteName and uuid, so sites that differ in other fields still compare as
 * 0 when those three match.
 */
public final class Site extends ZeusObject implements Comparable<Site> {
    private static final long serialVersionUID = 1L;

    // Basic properties.
    private Instance instance;

    // Foreign server site properties.
    @JsonProperty("serverSiteId") private UUID serverSiteID;
    /**
     * The JSON key is serverSiteUrl; the upper-case Java spelling never appears in the payload.
     */
    @JsonProperty("serverSiteUrl") private String serverSiteURL;
    /**
     * Validation rejects an empty string but accepts null and whitespace, so " " passes. compareTo
     * uses this value as its second, case-sensitive key.
     */
    private String serverSiteName;
    /**
     * First sort key in compareTo. A null state sorts after every non-null state.
     */
    private SiteState serverSiteState;

    /**
     * A nullable Boolean, so null (never set) is distinct from false. The builder's isTrial setter
     * takes a primitive and so always stores a non-null value.
     */
    @JsonProperty("isTrial")private Boolean trial;
    @JsonProperty("isSuspended") private Boolean suspended;
    /**
     * Validation accepts null or any value of 0 and up, so 0 passes and -1 fails.
     */
    @JsonProperty("allowedStorageMb") private Integer allowedStorageMB;
    /**
     * Same rule as allowedStorageMB: null or at least 0.
     */
    private Integer allowedUserCount;

    private UserQuotas userQuotas;
    /**
     * Sites made by the builder hold false here unless withFlowsEnabled is called, because the
     * builder defaults it. Sites made by Jackson keep null when the key is absent.
     */
    private Boolean flowsEnabled;
    /**
     * Written through VInstancesSerializer, but read with Jackson's default Integer handling
     * because no deserializer is named. Validation requires null or a value the range check
     * accepts, with the message stating [0, 100].
     */
    @JsonProperty("vInstances") @JsonSerialize(using=VInstancesSerializer.class) private Integer vInstances;
    /**
     * Defaults to false through the builder, like flowsEnabled, and stays null on Jackson-made
     * sites when the key is absent.
     */
    private Boolean loginBasedLicenseManagementEnabled;
    private Boolean catalogingEnabled;

    // Date properties.

    // Date and time at which the site was set to be in active state.
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("activationDatetime")
    private OffsetDateTime activationDateTime;

    // Date and time at which the TableauServer EULA was accepted by a customer.
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("eulaAcceptDatetime")
    private OffsetDateTime eulaAcceptDateTime;

    /**
     * Start of a specified service interval. Start might be specified without a service end date/time
     * for an "on-going" service.
     */
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serviceDatetimeStart") private OffsetDateTime serviceStartDateTime;

    /** End of a specified, or the planned future, service interval */
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("serviceDatetimeStop") private OffsetDateTime serviceStopDateTime;

    /** Date and time at which the site was last suspended, and possibly remains in a suspended state */
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("lastSuspendedDatetime")
    private OffsetDateTime lastSuspendedDateTime;

    /** Date and time at which the site was deleted from the corresponding TableauServer site */
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("deletedDatetime")
    private OffsetDateTime deletedDateTime;

    /**
     * Flag indicating that the site did exist, but can no longer be found in a TableauServer.
     */
    @JsonProperty("serverIsMissing") private Boolean missingFromServer;

    /** Date and time at which the site has been associated with its corresponding TableauServer site */
    @JsonSerialize(using=OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using=ISO8601DateTimeToOffsetDateTime.class)
    @JsonProperty("foundDatetime")
    private OffsetDateTime foundDateTime;

    // Prepared fields, which might not be present, if their initial queries do not have support for them.
    private SiteType siteType;
    /**
     * Fed to buildValidationState as a sub-object check alongside instance.
     */
    private Subscription subscriptionLatest;
    /**
     * Holds the same list reference the builder received, with no copy made here, so later changes
     * to that list show through getSiteUsers. Validation reports a null element with its own
     * message.
     */
    private List<User> siteUsers;

    /**
     * A mutable builder keyed by the UUID given to its constructor. Every setter returns this for
     * chaining and may be called again, and the last value wins. Fields left unset stay null,
     * except the two flags that default to false.
     */
    public static final class Builder extends ZeusObject.Builder<Site, Builder> {
        // Basic properties.
        protected Instance instance;

        // Foreign server site properties.
        protected UUID serverSiteID;
        protected String serverSiteURL;
        protected String serverSiteName;
        protected SiteState serverSiteState;

        protected Boolean trial;
        protected Boolean suspended;
        protected Integer allowedStorageMB;
        protected Integer allowedUserCount;

        protected UserQuotas userQuotas;
        /**
         * Defaults to false so a built site has a concrete flag even if the caller never sets it.
         * Passing null to withFlowsEnabled clears it again.
         */
        protected Boolean flowsEnabled = false;
        protected Integer vInstances;
        protected Boolean loginBasedLicenseManagementEnabled = false;
        protected Boolean catalogingEnabled;

        // Date properties.

        //  Date and time at which the site was set to be in active state.
        protected OffsetDateTime activationDateTime;

        // Date and time at which the TableauServer EULA was accepted by a customer.
        protected OffsetDateTime eulaAcceptDateTime;

        protected OffsetDateTime serviceStartDateTime;
        protected java.time.OffsetDateTime serviceStopDateTime;
        protected OffsetDateTime lastSuspendedDateTime;
        protected OffsetDateTime deletedDateTime;
        protected Boolean missingFromServer;
        protected OffsetDateTime foundDateTime;

        // Prepared fields, which might not be present, if their initial queries do not have support for
        // them.
        protected SiteType siteType;
        protected Subscription subscriptionLatest;
        protected List<User> siteUsers;

        public Builder(final UUID uuid) {
            super(uuid);
        }

        // Builder setters.

        public Builder withInstance(final Instance inst) {
            this.instance = inst;
            return this;
        }

        /**
         * Sets the three server-site identity fields together. The argument order is id, name,
         * url, which differs from the field order, and name and url are both strings, so callers
         * must keep that order.
         */
        public Builder withServerSite(final UUID id, final String name, final String url) {
            this.serverSiteID = id;
            this.serverSiteName = name;
            this.serverSiteURL = url;
            return this;
        }

        public Builder withServerSiteState(final SiteState state) {
            this.serverSiteState = state;
            return this;
        }

        /**
         * Takes a primitive, so autoboxing always stores a non-null Boolean; this builder offers
         * no way to reset trial to null.
         */
        public Builder isTrial(final boolean isTrial) {
            this.trial = isTrial;
            return this;
        }

        public Builder isSuspended(final boolean isSuspended) {
            this.suspended = isSuspended;
            return this;
        }

        public Builder withStorageMB(final Integer storageMB) {
            this.allowedStorageMB = storageMB;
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

        public Builder withCatalogingEnabled(final Boolean enabled) {
            this.catalogingEnabled = enabled;
            return this;
        }

        public Builder withActivationDateTime(final OffsetDateTime activated) {
            this.activationDateTime = activated;
            return this;
        }

        public Builder withEULAAcceptDateTime(final OffsetDateTime eulaAccepted) {
            this.eulaAcceptDateTime = eulaAccepted;
            return this;
        }

        /**
         * Replaces both ends of the interval on every call, so a later call with a null stop
         * erases a stop value set earlier.
         */
        public Builder withServiceDateTime(final OffsetDateTime start, final OffsetDateTime stop) {
            this.serviceStartDateTime = start;
            this.serviceStopDateTime = stop;
            return this;
        }

        public Builder withLastSuspendedDateTime(final OffsetDateTime lastSuspended) {
            this.lastSuspendedDateTime = lastSuspended;
            return this;
        }

        public Builder withDeletedDateTime(final OffsetDateTime deleted) {
            this.deletedDateTime = deleted;
            return this;
        }

        /**
         * Like isTrial, the primitive argument means missingFromServer is never null once this is
         * called.
         */
        public Builder isMissingFromServer(final boolean missing) {
            this.missingFromServer = missing;
            return this;
        }

        public Builder withFoundDateTime(final OffsetDateTime found) {
            this.foundDateTime = found;
            return this;
        }

        public Builder withSiteType(final SiteType type) {
            this.siteType = type;
            return this;
        }

        public Builder withSubscriptionLatest(final Subscription latest) {
            this.subscriptionLatest = latest;
            return this;
        }

        /**
         * Keeps the caller's list reference; see siteUsers.
         */
        public Builder withUsers(final List<User> users) {
            this.siteUsers = users;
            return this;
        }

        // Overrides from ZeusObject.Builder

        @Override protected Site construct() {
            // Passes this builder to the Site constructor, which copies each field. Changing the
            // builder afterwards does not touch the built site, except through shared mutable
            // objects such as the users list.
            return new Site(this);
        }
    }

    /**
     * Copies every builder field one for one after super(builder) has run. A new field must be
     * added here as well as to the builder, or it stays null on built sites.
     */
    protected Site(final Site.Builder builder) {
        super(builder);
        this.instance = builder.instance;
        this.serverSiteID = builder.serverSiteID;
        this.serverSiteURL = builder.serverSiteURL;
        this.serverSiteName = builder.serverSiteName;
        this.serverSiteState = builder.serverSiteState;
        this.trial = builder.trial;
        this.suspended = builder.suspended;
        this.allowedStorageMB = builder.allowedStorageMB;
        this.allowedUserCount = builder.allowedUserCount;
        this.userQuotas = builder.userQuotas;
        this.flowsEnabled = builder.flowsEnabled;
        this.vInstances = builder.vInstances;
        this.loginBasedLicenseManagementEnabled = builder.loginBasedLicenseManagementEnabled;
        this.catalogingEnabled = builder.catalogingEnabled;
        this.activationDateTime = builder.activationDateTime;
        this.eulaAcceptDateTime = builder.eulaAcceptDateTime;
        this.serviceStartDateTime = builder.serviceStartDateTime;
        this.serviceStopDateTime = builder.serviceStopDateTime;
        this.lastSuspendedDateTime = builder.lastSuspendedDateTime;
        this.deletedDateTime = builder.deletedDateTime;
        this.missingFromServer = builder.missingFromServer;
        this.foundDateTime = builder.foundDateTime;
        this.siteType = builder.siteType;
        this.subscriptionLatest = builder.subscriptionLatest;
        this.siteUsers = builder.siteUsers;
    }

    //Constructor for jackson
    protected Site() {}

    // Getters.

    public Instance getInstance() {
        return this.instance;
    }

    public UUID getServerSiteID() {
        return this.serverSiteID;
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
     * Returns the nullable Boolean. Callers that unbox it must allow for null on sites built by
     * Jackson or without isTrial.
     */
    public Boolean isTrial() {
        return this.trial;
    }

    public Boolean isSuspended() {
        return this.suspended;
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
        return vInstances;
    }
    
    public Boolean getLoginBasedLicenseManagementEnabled() {
        return this.loginBasedLicenseManagementEnabled;
    }

    public Boolean getCatalogingEnabled() {
        return this.catalogingEnabled;
    }

    public OffsetDateTime getActivationDateTime() {
        return this.activationDateTime;
    }

    public OffsetDateTime getEulaAcceptDateTime() {
        return this.eulaAcceptDateTime;
    }

    public OffsetDateTime getServiceStartDateTime() {
        return this.serviceStartDateTime;
    }

    public OffsetDateTime getServiceStopDateTime() {
        return this.serviceStopDateTime;
    }

    public OffsetDateTime getLastSuspendedDateTime() {
        return this.lastSuspendedDateTime;
    }

    public OffsetDateTime getDeletedDateTime() {
        return this.deletedDateTime;
    }

    public Boolean isMissingFromServer() {
        return this.missingFromServer;
    }

    public OffsetDateTime getFoundDateTime() {
        return this.foundDateTime;
    }

    public SiteType getSiteType() {
        return siteType;
    }

    public Subscription getSubscriptionLatest() {
        return this.subscriptionLatest;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<User> getSiteUsers() {
        return this.siteUsers;
    }

    // Complex object methods.

    @Override public ValidationState buildValidationState() {
        // Chains every check onto one ValidationState. The superclass state comes first, then
        // instance and subscriptionLatest as sub-objects, then one condition and message per rule.
        // Each rule is written as null-or-valid, so absent values pass. For example,
        // allowedStorageMB = -5 fails with "The 'allowedStorageMB' (-5) is negative.", while null
        // passes. The message strings are built even when the check passes.
        return ValidationState.forObj(this)
            .updateSuper(super.buildValidationState()).update(this.instance)
            // Sub-objects.
            .update(this.subscriptionLatest).update(
                Objects.isNull(this.vInstances) || Validate.inRange(this.vInstances, 0, 100), "The 'vInstances' value must be in "
                    + "the range [0, 100].")
            // Properties.
            .update(Objects.isNull(this.serverSiteName) || StringUtils.isNotEmpty(this.serverSiteName),
                "The 'serverSiteName' is an empty string.")
            .update(Objects.isNull(this.allowedStorageMB) || this.allowedStorageMB >= 0,
                "The 'allowedStorageMB' (" + this.allowedStorageMB + ") is negative.")
            .update(Objects.isNull(this.allowedUserCount) || this.allowedUserCount >= 0,
                "The 'allowedUserCount' (" + this.allowedUserCount + ") is negative.")
            // Array elements.
            .update(siteUsers, "An element of the 'siteUsers' list was null.");
    }

    /**
     * Results in an increasing ordering on sites by server site state and name (case sensitive), with ties
     * broken by UUID. A site lacking one of these attributes is ordered after a site that has it.
     */


    @Override public int compareTo(final Site that) {
        // Throws rather than placing null first or last, as the Comparable contract expects for a
        // null argument.
        if (that == null) {
            throw new NullPointerException("Cannot meaningfully compare to a null site.");
        }
        // Identity shortcut that skips the field comparisons when a site is compared with itself.
        if (this == that) {
            return 0;
        }

        int comparison = 0;

        // Nulls sort last. A site with a state against one without gives -1, and the reverse gives
        // 1. Two null states give 0 and fall through to the name.
        if (this.serverSiteState == null) {
            comparison = that.serverSiteState == null ? 0 : 1;
        } else {
            comparison = that.serverSiteState == null ? -1 :
                this.serverSiteState.compareTo(that.serverSiteState);
        }

        if (comparison != 0) {
            return comparison;
        }

        else {
            // The same null-last rule applies to names, then String.compareTo, which compares
            // UTF-16 code units case-sensitively, so "Zeta" sorts before "alpha".
            if (this.serverSiteName == null) {
                comparison = that.serverSiteName == null ? 0 : 1;
            } else {
                comparison = that.serverSiteName == null ? -1 :
                    this.serverSiteName.compareTo(that.serverSiteName);
            }
            if (comparison != 0) {
                return comparison;
            }
            else {
                // Final tie-breaker on the inherited uuid, so distinct sites with equal state and
                // name still order non-zero unless their uuids match. A null uuid on either side
                // throws here.
                return this.uuid.compareTo(that.uuid);
            }
        }
    }
}
