/*
 * Carries the result of creating a site: a SingularResponse that wraps one CreateSiteRecord, or
 * that is built from errors instead. The record is assembled by its own Builder, which takes the
 * invite, site, instance and subscription up front and adds the server site and its admin through
 * chained setters. The record then checks itself in buildValidationState. The site, subscription
 * and server site UUIDs are copied from those objects when they are set rather than passed in
 * separately, so each id always matches its object.
 */
package com.vallalor.zeus.message.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.domain.site.Instance;
import com.vallalor.zeus.domain.site.Site;
import com.vallalor.zeus.domain.site.Subscription;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public final class CreateSiteResponse extends SingularResponse<CreateSiteResponse.CreateSiteRecord> {
    private static final long serialVersionUID = 1L;

    /**
     * Reached only through the nested Builder's construct, so a response is made from a record,
     * from another response, or from errors.
     */
    protected CreateSiteResponse(final Builder builder) { super(builder); }

    /**
     * Leaves every field at its default value and sets no record.
     */
    @SuppressWarnings("unused")
    protected CreateSiteResponse() { }

    /**
     * The three constructors cover a success carrying a record, a copy of an existing response,
     * and a failure carrying one or more ZeusError values.
     */
    public static final class Builder extends SingularResponse.Builder<CreateSiteRecord, CreateSiteResponse, CreateSiteResponse.Builder> {
        public Builder(final CreateSiteResponse response) { super(response); }

        public Builder(final CreateSiteRecord record) { super(record); }

        public Builder(final ZeusError ... errors) { super(errors); }

        @Override
        protected CreateSiteResponse construct() { return new CreateSiteResponse(this); }
    }

    public static final class CreateSiteRecord extends Response.Record {
        private static final long serialVersionUID = 1L;

        /**
         * The JsonProperty names set the JSON keys, such as userUid for userUID, so renaming a
         * Java field here does not change the wire format.
         */
        @JsonProperty("userUid")
        protected String userUID;
        protected String userStatus;
        @JsonProperty("inviteUrl")
        protected String inviteURL;
        protected String inviteToken;
        protected Instance instance;
        @JsonProperty("siteUuid")
        protected UUID siteUUID;
        protected Site site;
        @JsonProperty("subscriptionUuid")
        protected UUID subscriptionUUID;
        protected Subscription subscription;
        @JsonProperty("serverSiteId")
        protected UUID serverSiteID;
        protected Site serverSite;
        protected String serverSiteAdminEmail;
        /**
         * Stays false unless withServerSiteAdmin sets it.
         */
        protected boolean ssoExistingUser;

        /**
         * Copies every builder field one by one, so a field added to the Builder must also be
         * copied here or it is silently dropped.
         */
        protected CreateSiteRecord(final Builder builder) {
            this.userUID = builder.userUID;
            this.userStatus = builder.userStatus;
            this.inviteURL = builder.inviteURL;
            this.inviteToken = builder.inviteToken;
            this.instance = builder.instance;
            this.siteUUID = builder.siteUUID;
            this.site = builder.site;
            this.subscriptionUUID = builder.subscriptionUUID;
            this.subscription = builder.subscription;
            this.serverSiteID = builder.serverSiteID;
            this.serverSite = builder.serverSite;
            this.serverSiteAdminEmail = builder.serverSiteAdminEmail;
            this.ssoExistingUser = builder.ssoExistingUser;
        }

        /**
         * Leaves every field at its default: null for references and false for ssoExistingUser.
         */
        @SuppressWarnings("unused")
        protected CreateSiteRecord() { }

        public String getUserUID() { return this.userUID; }

        public String getUserStatus() { return this.userStatus; }

        public String getInviteURL() { return this.inviteURL; }

        public String getInviteToken() { return this.inviteToken; }

        public Instance getInstance() { return this.instance; }

        public UUID getSiteUUID() { return this.siteUUID; }

        public Site getSite() { return this.site; }

        public UUID getSubscriptionUUID() { return this.subscriptionUUID; }

        public Subscription getSubscription() { return this.subscription; }

        public UUID getServerSiteID() { return this.serverSiteID; }

        public Site getServerSite() { return this.serverSite; }

        public String getServerSiteAdminEmail() { return this.serverSiteAdminEmail; }

        public boolean isSsoExistingUser() { return this.ssoExistingUser; }

        /**
         * Each update adds one condition with its message. userUID and userStatus pass when null,
         * but inviteURL, inviteToken and serverSiteAdminEmail go to their Validate checks even
         * when null. For example, a null userUID passes, while a userStatus of "   " fails because
         * isNotBlank is false for whitespace only. The three UUID fields and ssoExistingUser are
         * not checked here, and serverSite is passed without a message of its own.
         */
        @Override
        public ValidationState buildValidationState() {
            // userUID and userStatus are optional; if supplied they must be valid
            return ValidationState.forObj(this)
                    .update(
                            Objects.isNull(this.userUID) || Validate.tableauUID(this.userUID),
                            "The 'userUID', (" + this.userUID + ") was specified but is not a valid Tableau UID."
                    )
                    .update(
                            Objects.isNull(this.userStatus) || StringUtils.isNotBlank(this.userStatus),
                            "The 'userStatus' was specified but is a blank string."
                    )
                    .update(
                            Validate.uri(this.inviteURL),
                            "The 'inviteURL' (" + this.inviteURL + ") is not a valid URL."
                    )
                    .update(
                            Validate.tableauUID(this.inviteToken),
                            "The 'inviteToken' (" + this.inviteToken + ") is not a valid Tableau UID."
                    )
                    .update(this.instance, "The 'instance' is null.")
                    .update(this.site, "The 'site' is null.")
                    .update(this.subscription, "The 'subscription' is null.")
                    .update(
                            Validate.email(this.serverSiteAdminEmail),
                            "The 'serverSiteAdminEmail' (" + this.serverSiteAdminEmail + ") is not a valid email."
                    )
                    .update(this.serverSite);
        }

        /**
         * Holds values until construct copies them into a new record; an instance is mutable, and
         * its setters return this for chaining.
         */
        public static final class Builder extends ValidatingBuilder<CreateSiteRecord> {

            protected String inviteToken;
            protected String inviteURL;
            protected UUID siteUUID;
            protected Site site;
            protected Instance instance;
            protected UUID subscriptionUUID;
            protected Subscription subscription;
            protected UUID serverSiteID;
            protected Site serverSite;
            protected String serverSiteAdminEmail;
            protected boolean ssoExistingUser;
            protected String userUID;
            protected String userStatus;

            /**
             * Reads the UUIDs from site and subscription right away, so a null site or
             * subscription throws NullPointerException here instead of failing validation later.
             */
            public Builder(final String inviteToken, final String inviteURL, final Site site, final Instance instance, final Subscription subscription) {
                this.inviteToken = inviteToken;
                this.inviteURL = inviteURL;
                this.siteUUID = site.getUUID();
                this.site = site;
                this.instance = instance;
                this.subscriptionUUID = subscription.getUUID();
                this.subscription = subscription;
            }

            /**
             * Sets the server site and its server site ID.
             *
             * @param s The ServerSite
             * @return The Builder
             */
            public Builder withServerSite(final Site s) {
                // A null argument throws NullPointerException here; a second call replaces both
                // the id and the site.
                this.serverSiteID = s.getServerSiteID();
                this.serverSite = s;
                return this;
            }

            /**
             * Sets the admin email and the user fields together, and a second call overwrites all
             * four; uid and status may be null, since validation accepts them when missing.
             */
            public Builder withServerSiteAdmin(
                    final String email,
                    final String uid,
                    final String status,
                    final boolean existing
            ) {
                this.serverSiteAdminEmail = email;
                this.userUID = uid;
                this.userStatus = status;
                this.ssoExistingUser = existing;
                return this;
            }

            /**
             * Hands this builder to the record constructor, which copies its current field values.
             */
            @Override
            protected CreateSiteRecord construct() { return new CreateSiteRecord(this); }

        }

    }

}
