/*
 * Describes a server instance by a mandatory server instance id and an optional base URL, and is
 * built only through the nested Builder. The builder collects the values, and construct() hands
 * them to the protected constructor. buildValidationState combines ZeusObject's rules with this
 * class's two checks.
 */
package com.vallalor.zeus.domain.site;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.ZeusObject;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

/**
 * A Tableau Instance.
 */
public final class Instance extends ZeusObject {

    private static final long serialVersionUID = 1L;

    /**
     * The JSON names are "baseUrl" and "serverInstanceId", which differ in case from the field
     * names.
     */
    @JsonProperty("baseUrl")
    private String baseURL;

    @JsonProperty("serverInstanceId")
    private String serverInstanceID;

    /**
     * Passes the builder to ZeusObject first, then copies this class's two values from it.
     */
    protected Instance(Instance.Builder builder) {
        super(builder);
        this.baseURL = builder.baseURL;
        this.serverInstanceID = builder.serverInstanceID;
    }

    @SuppressWarnings("unused")
    protected Instance() {
    }

    public String getBaseURL() {
        return baseURL;
    }

    public String getServerInstanceID() {
        return serverInstanceID;
    }

    /**
     * baseURL may be null, but if set it must pass Validate.uri. serverInstanceID has no null
     * exemption and must pass Validate.luid.
     */
    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .updateSuper(super.buildValidationState())
                .update(Objects.isNull(baseURL) || Validate.uri(baseURL),
                        "The 'baseURL' " + "(" + baseURL + ") is not a valid URL.")
                .update(Validate.luid(serverInstanceID),
                        "The 'serverInstanceID' " + "(" + serverInstanceID + ") is not a valid LUID.");
    }

    /**
     * A builder for {@code Instance}s.
     */
    public static final class Builder extends ZeusObject.Builder<Instance, Instance.Builder> {

        /**
         * Final and supplied in the Builder constructor, while baseURL is optional and set through
         * withBaseURL.
         */
        protected final String serverInstanceID;

        protected String baseURL;

        /**
         * A new builder seeded with the mandatory data.
         * @param uuid the UUID
         * @param serverInstanceID the ID of the server instance
         */
        public Builder(final UUID uuid, final String serverInstanceID) {
            super(uuid);
            this.serverInstanceID = serverInstanceID;
        }

        /**
         * Updates the base URL for the builder.
         * @param url the URL
         * @return this builder
         */
        public Builder withBaseURL(final String url) {
            // Returns this builder so calls can be chained; a later call replaces the earlier URL.
            this.baseURL = url;
            return this;
        }

        @Override
        protected Instance construct() {
            return new Instance(this);
        }
    }
}
