/*
 * Carries a request to schedule deletion of one site, named by UUID. It also records who is
 * asking, whether the deletion is immediate, and an optional override for the creation timestamp.
 * Instances come either from Builder or from Jackson, which uses the no-argument constructor and
 * the field annotations. Builder's two constructors fix the requester as either a server admin or
 * a named user. buildValidationState ties the two requester fields together: an admin request
 * needs no username, and any other request needs a non-blank one.
 */
package com.vallalor.zeus.message.site.delete;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public final class CreateDeleteSiteRequest extends Request {
    private static final long serialVersionUID = 1L;

    /**
     * Named siteUuid in JSON, so the serialized name differs from the Java field name.
     */
    @JsonProperty("siteUuid")
    private UUID siteUUID;

    private boolean requesterIsServerAdmin;

    private String requesterUsername;

    private boolean immediate;

    /**
     * Read and written as overrideCreateTimestamp through the project's ISO 8601 converters. It
     * stays null unless setOverrideCreateDateTime is called, because neither builder constructor
     * assigns it.
     */
    @JsonProperty("overrideCreateTimestamp")
    @JsonSerialize(using= OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using= ISO8601DateTimeToOffsetDateTime.class)
    private OffsetDateTime overrideCreateDateTime;

    protected CreateDeleteSiteRequest(final Builder builder) {
        this.siteUUID = builder.siteUUID;
        this.requesterIsServerAdmin = builder.requesterIsServerAdmin;
        this.requesterUsername = builder.requesterUsername;
        this.immediate = builder.immediate;
        this.overrideCreateDateTime = builder.overrideCreateDateTime;
    }

    protected CreateDeleteSiteRequest() {
        //Constructor for Jackson
    }

    public UUID getSiteUUID() {
        return siteUUID;
    }

    public boolean getRequesterIsServerAdmin() {
        return requesterIsServerAdmin;
    }

    public OffsetDateTime getOverrideCreateDateTime() {
        return overrideCreateDateTime;
    }

    public String getRequesterUsername() {
        return requesterUsername;
    }

    public boolean isImmediate() {
        return immediate;
    }

    @Override
    public ValidationState buildValidationState() {
        // Passes when the requester is an admin or the username has non-whitespace text. Example:
        // new Builder(id) sets the admin flag to true and passes with no username. new Builder(id,
        // "  ") leaves the flag false, and the blank name fails the check.
        return ValidationState.forObj(this)
                .update(this.requesterIsServerAdmin || StringUtils.isNotBlank(this.requesterUsername), "If 'requesterIsServerAdmin' is false then the 'requesterUsername' parameter must be set.");
    }

    public static final class Builder extends ValidatingBuilder<CreateDeleteSiteRequest> {
        protected UUID siteUUID;
        protected boolean requesterIsServerAdmin;
        protected String requesterUsername;
        protected boolean immediate;
        protected OffsetDateTime overrideCreateDateTime;

        /**
         * Admin form: no username is stored, so the admin flag alone satisfies validation.
         */
        public Builder(final UUID siteUUID) {
            this.siteUUID = siteUUID;
            this.requesterIsServerAdmin = true;
        }

        /**
         * User form: requesterIsServerAdmin keeps its default of false, so validation depends on
         * this name being non-blank.
         */
        public Builder(final UUID siteUUID, final String requesterUsername) {
            this.siteUUID = siteUUID;
            this.requesterUsername = requesterUsername;
        }

        public Builder setImmediate(final boolean immediate) {
            this.immediate = immediate;
            return this;
        }

        public Builder setOverrideCreateDateTime(final OffsetDateTime overrideCreateDateTime) {
            this.overrideCreateDateTime = overrideCreateDateTime;
            return this;
        }

        @Override
        protected CreateDeleteSiteRequest construct() {
            return new CreateDeleteSiteRequest(this);
        }
    }
}
