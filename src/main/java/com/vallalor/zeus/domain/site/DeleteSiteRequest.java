package com.vallalor.zeus.domain.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.ZeusObject;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

/**
 * A record of a request to delete a site.
 */
public class DeleteSiteRequest extends ZeusObject implements Comparable<DeleteSiteRequest> {

    private static final long serialVersionUID = 1L;

    /**
     * The Builder defaults this to true and sets it to false when a requesterUsername is supplied.
     */
    private Boolean requesterIsServerAdmin;
    // May be null if requesterIsServerAdmin is true.
    private String requesterUsername;

    /**
     * Must pass Validate.tableauUID. The Builder takes it as a mandatory argument.
     */
    private String cancelToken;

    /**
     * The Builder defaults both to false. A request is pending only while neither of them is true.
     */
    private Boolean cancelled;
    private Boolean executed;

    @JsonProperty("siteUuid")
    private UUID siteUUID;

    @JsonProperty("serverSiteUrl")
    private String serverSiteURL;

    protected DeleteSiteRequest(DeleteSiteRequest.Builder builder) {
        super(builder);
        this.requesterIsServerAdmin = builder.requesterIsServerAdmin;
        this.requesterUsername = builder.requesterUsername;
        this.cancelToken = builder.cancelToken;
        this.cancelled = builder.cancelled;
        this.executed = builder.executed;
        this.siteUUID = builder.siteUUID;
        this.serverSiteURL = builder.serverSiteURL;
    }

    @SuppressWarnings("unused")
    protected DeleteSiteRequest() {
    }

    public Boolean isRequesterIsServerAdmin() {
        return requesterIsServerAdmin;
    }

    public String getRequesterUsername() {
        return requesterUsername;
    }

    public String getCancelToken() {
        return cancelToken;
    }

    public Boolean isCancelled() {
        return cancelled;
    }

    public Boolean isExecuted() {
        return executed;
    }

    public Boolean isPending() {
        return (!cancelled && !executed);
    }

    public UUID getSiteUUID() {
        return siteUUID;
    }

    public String getServerSiteURL() {
        return serverSiteURL;
    }

    /**
     * requesterUsername and serverSiteURL may be null but not blank. siteUUID must be set, and
     * cancelToken must pass Validate.tableauUID. requesterIsServerAdmin, cancelled and executed
     * are not checked.
     */
    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .updateSuper(super.buildValidationState())
                .update(Objects.isNull(requesterUsername) || StringUtils.isNotBlank(requesterUsername),
                        "The 'requesterUsername' " + "(" + requesterUsername + ") was specified but was blank.")
                .update(Objects.nonNull(siteUUID), "The 'siteUUID' is null.")
                .update(Validate.tableauUID(cancelToken),
                        "The 'cancelToken' " + "(" + cancelToken + ") is not a valid Tableau UID.")
                .update(Objects.isNull(serverSiteURL) || StringUtils.isNotBlank(serverSiteURL),
                        "The 'serverSiteURL' " + "(" + serverSiteURL + ") was specified but was blank.");
    }

    /**
     * Pending requests sort first, then executed ones, then by requester username.
     * @param that the other request
     * @return the comparison code
     */
    @Override
    public int compareTo(final DeleteSiteRequest that) {
        // A null argument throws NullPointerException, as the Comparable contract expects.
        if (that == null) throw new NullPointerException("Cannot meaningfully compare to a null delete site request.");
        if (this == that) return 0;

        int comparison = 0;

        // Pending sorts before non-pending, so a pending request compared with an executed one
        // gives -1.
        if (this.isPending()) {
            comparison = that.isPending() ? 0 : -1;
        } else {
            comparison = that.isPending() ? 1 : 0;
        }
        if (comparison != 0) return comparison;

        // Reached only when both are pending or both are not. Among non-pending requests, executed
        // ones sort before those that were only cancelled.
        if (this.isExecuted()) {
            comparison = that.isExecuted() ? 0 : -1;
        } else {
            comparison = that.isExecuted() ? 1 : 0;
        }
        if (comparison != 0) return comparison;

        // A null username, such as one from a request built without a username, sorts before any
        // name, and two nulls compare equal. Names use String.compareTo, so the order is
        // case-sensitive.
        if (this.requesterUsername == null) {
            comparison = that.requesterUsername == null ? 0 : -1;
        } else {
            comparison = (that.requesterUsername == null) ? 1 : this.requesterUsername.compareTo(that.requesterUsername);
        }

        return comparison;
    }

    /**
     * A builder for {@code DeleteSiteRequest}s.
     */
    public static final class Builder extends ZeusObject.Builder<DeleteSiteRequest, DeleteSiteRequest.Builder> {

        protected final UUID siteUUID;
        protected final String cancelToken;

        protected String requesterUsername;
        protected Boolean requesterIsServerAdmin;

        protected Boolean cancelled;
        protected Boolean executed;

        protected String serverSiteURL;

        /**
         * A new builder seeded with the mandatory data.
         * @param uuid the UUID
         * @param siteUUID the Site UUID
         * @param cancelToken the cancellation token
         */
        public Builder(final UUID uuid, final UUID siteUUID, final String cancelToken) {
            // These defaults describe a pending request from a server admin with no username.
            super(uuid);
            this.siteUUID = siteUUID;
            this.cancelToken = cancelToken;
            this.requesterIsServerAdmin = true;
            this.cancelled = false;
            this.executed = false;
        }

        /**
         * A new builder seeded with both some mandatory and some optional data.
         * @param uuid the UUID
         * @param siteUUID the Site UUID
         * @param cancelToken the cancellation token
         * @param requesterUsername the requester's username
         */
        public Builder(final UUID uuid, final UUID siteUUID, final String cancelToken, final String requesterUsername) {
            // Using this constructor always clears the admin flag, even when requesterUsername is
            // null.
            this(uuid, siteUUID, cancelToken);
            this.requesterUsername = requesterUsername;
            this.requesterIsServerAdmin = false;
        }

        /**
         * Marks the request as having been cancelled.
         * @param cancelled {@code true} if cancelled
         * @return this builder
         */
        public Builder isCancelled(final Boolean cancelled) {
            this.cancelled = cancelled;
            return this;
        }

        /**
         * Marks the request as having been executed.
         * @param executed {@code true} if executed
         * @return this builder
         */
        public Builder isExecuted(final Boolean executed) {
            this.executed = executed;
            return this;
        }

        /**
         * Optional. Validation allows null but rejects a blank URL.
         */
        public Builder withServerSiteURL(final String url) {
            this.serverSiteURL = url;
            return this;
        }

        /**
         * Builds a new {@code DeleteSiteRequest} object.
         * @return the new object
         */
        @Override
        protected DeleteSiteRequest construct() {
            return new DeleteSiteRequest(this);
        }
    }
}
