/*
 * Describes a lookup of one site, either by its UUID or by the pair of server site id and server
 * instance id, together with flags that ask for extra related data. The Builder chooses the lookup
 * form through its two constructors, and its include setters switch on the optional parts.
 * buildValidationState checks that at least one complete lookup form is present and that any
 * supplied id passes the LUID check.
 */
package com.vallalor.zeus.message.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

public final class GetSiteRequest extends Request {
    private static final long serialVersionUID = 1L;

    private UUID uuid;
    /**
     * The JsonProperty names set the JSON keys, such as serverSiteId, independently of the Java
     * field names.
     */
    @JsonProperty("serverSiteId")
    private String serverSiteID;
    @JsonProperty("instanceServerInstanceId")
    private String instanceServerInstanceID;
    /**
     * The include flags default to false here and in the Builder, so a request asks for nothing
     * extra unless a setter turns a flag on.
     */
    private boolean includeSubscriptionLatest;
    private boolean includeSiteUsers;
    private boolean includeServerSite;
    private boolean includeServerSiteUsage;
    private boolean includeServerSiteUsersAdmin;
    private boolean includeServerSiteUsersAll;

    protected GetSiteRequest(final Builder builder) {
        this.uuid = builder.uuid;
        this.serverSiteID = builder.serverSiteID;
        this.instanceServerInstanceID = builder.instanceServerInstanceID;
        this.includeSubscriptionLatest = builder.includeSubscriptionLatest;
        this.includeSiteUsers = builder.includeSiteUsers;
        this.includeServerSite = builder.includeServerSite;
        this.includeServerSiteUsage = builder.includeServerSiteUsage;
        this.includeServerSiteUsersAdmin = builder.includeServerSiteUsersAdmin;
        this.includeServerSiteUsersAll = builder.includeServerSiteUsersAll;
    }

    /**
     * Leaves the lookup fields null, which fails the first validation check until they are filled.
     */
    @SuppressWarnings("unused")
    protected GetSiteRequest() { }

    public UUID getUUID() { return this.uuid; }

    public String getServerSiteID() { return this.serverSiteID; }

    public String getInstanceServerInstanceID() { return this.instanceServerInstanceID; }

    public boolean includeSubscriptionLatest() { return this.includeSubscriptionLatest; }

    public boolean includeSiteUsers() { return this.includeSiteUsers; }

    public boolean includeServerSite() { return this.includeServerSite; }

    public boolean includeServerSiteUsage() { return this.includeServerSiteUsage; }

    public boolean includeServerSiteUsersAdmin() { return this.includeServerSiteUsersAdmin; }

    public boolean includeServerSiteUsersAll() { return this.includeServerSiteUsersAll; }

    /**
     * Trace: a null uuid with only serverSiteID set fails the first check, while a set uuid with
     * both ids null passes all three, because null ids skip the LUID check. A non-null id is still
     * checked when uuid is present, so a malformed serverSiteID fails the request even though uuid
     * alone would satisfy the first check.
     */
    @Override
    public ValidationState buildValidationState() {
        // required: [uuid] or [serverSiteID && instanceServerInstanceID]
        // if supplied: must be valid
        return ValidationState.forObj(this)
                .update(
                        Objects.nonNull(this.uuid)
                                || (Objects.nonNull(this.serverSiteID) && Objects.nonNull(this.instanceServerInstanceID)),
                        "One of the following combinations of parameters must be present: uuid, or serverSiteID and instanceServerInstanceID"
                )
                .update(
                        Objects.isNull(this.serverSiteID) || Validate.luid(this.serverSiteID),
                        "The 'serverSiteID' (" + this.serverSiteID + ") is not a valid LUID."
                )
                .update(
                        Objects.isNull(this.instanceServerInstanceID) || Validate.luid(this.instanceServerInstanceID),
                        "The 'instanceServerInstanceID' (" + this.instanceServerInstanceID + ") is not a valid LUID."
                );
    }

    public static final class Builder extends ValidatingBuilder<GetSiteRequest> {

        protected UUID uuid;
        protected String serverSiteID;
        protected String instanceServerInstanceID;
        protected boolean includeSubscriptionLatest;
        protected boolean includeSiteUsers;
        protected boolean includeServerSite;
        protected boolean includeServerSiteUsage;
        protected boolean includeServerSiteUsersAdmin;
        protected boolean includeServerSiteUsersAll;

        /**
         * Sets only uuid and leaves the id pair null, so a null argument fails the first
         * validation check.
         */
        public Builder(final UUID uuid) {
            this.uuid = uuid;
        }

        /**
         * Both ids are needed together: if either is null, the first check fails, because uuid is
         * null on this path.
         */
        public Builder(final String serverSiteID, final String instanceServerInstanceID) {
            this.serverSiteID = serverSiteID;
            this.instanceServerInstanceID = instanceServerInstanceID;
        }

        /**
         * Each include setter only records its flag and returns this, so call order does not
         * matter and the last call for the same flag wins.
         */
        public Builder includeSubscriptionLatest(boolean include) {
            this.includeSubscriptionLatest = include;
            return this;

        }

        public Builder includeSiteUsers(boolean include) {
            this.includeSiteUsers = include;
            return this;
        }

        public Builder includeServerSite(boolean include) {
            this.includeServerSite = include;
            return this;
        }

        public Builder includeServerSiteUsage(boolean include) {
            this.includeServerSiteUsage = include;
            return this;
        }

        public Builder includeServerSiteUsersAdmin(boolean include) {
            this.includeServerSiteUsersAdmin = include;
            return this;
        }

        public Builder includeServerSiteUsersAll(boolean include) {
            this.includeServerSiteUsersAll = include;
            return this;
        }

        /**
         * Hands this builder to the request constructor, which copies its current values.
         */
        @Override
        protected GetSiteRequest construct() { return new GetSiteRequest(this); }

    }

}
