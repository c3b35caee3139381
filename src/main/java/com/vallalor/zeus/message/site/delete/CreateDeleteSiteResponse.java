/*
 * Wraps the result of creating a site deletion request in a single-content response whose content
 * is the nested CreateDeleteSiteRecord. The outer Builder can start from an existing response,
 * from one record, or from ZeusError values, and construct hands it to the superclass constructor.
 * The record holds the new request's own UUID, the site UUID, a cancel token and three flags. It
 * has its own ValidatingBuilder, whose constructor takes the three identifying values. The flags
 * are set by chained calls and otherwise stay false. Jackson uses the protected no-argument
 * constructors of both classes.
 */
package com.vallalor.zeus.message.site.delete;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.zeus.domain.ZeusError;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.message.SingularResponse;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.Validate;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.UUID;

public final class CreateDeleteSiteResponse extends SingularResponse<CreateDeleteSiteResponse.CreateDeleteSiteRecord> {
    private static final long serialVersionUID = 1L;

    protected CreateDeleteSiteResponse(final CreateDeleteSiteResponse.Builder builder) {
        super(builder);
    }

    protected CreateDeleteSiteResponse() {
        //Constructor for Jackson
    }

    public static final class Builder extends SingularResponse.Builder<CreateDeleteSiteRecord, CreateDeleteSiteResponse, Builder> {

        public Builder(final CreateDeleteSiteResponse response) {
            super(response);
        }

        public Builder(final CreateDeleteSiteResponse.CreateDeleteSiteRecord content) {
            super(content);
        }

        public Builder(final ZeusError... errors) {
            super(errors);
        }

        @Override
        protected CreateDeleteSiteResponse construct() {
            return new CreateDeleteSiteResponse(this);
        }
    }

    public static final class CreateDeleteSiteRecord extends Response.Record {

        private static final long serialVersionUID = 1L;

        /**
         * Identifier of the deletion request itself, distinct from siteUUID, which names the site
         * being deleted.
         */
        private UUID uuid;

        /**
         * Serialized as siteUuid rather than the Java field name.
         */
        @JsonProperty("siteUuid")
        private UUID siteUUID;

        /**
         * The only field the record checks; see buildValidationState.
         */
        private String cancelToken;

        private boolean requesterIsServerAdmin;

        private boolean cancelled;

        private boolean executed;

        protected CreateDeleteSiteRecord(final Builder builder) {
            this.uuid = builder.uuid;
            this.siteUUID = builder.siteUUID;
            this.cancelToken = builder.cancelToken;
            this.requesterIsServerAdmin = builder.requesterIsServerAdmin;
            this.cancelled = builder.cancelled;
            this.executed = builder.executed;
        }

        protected CreateDeleteSiteRecord() {
            //Constructor for Jackson
        }

        public UUID getUUID() {
            return uuid;
        }

        public UUID getSiteUUID() {
            return siteUUID;
        }

        public String getCancelToken() {
            return cancelToken;
        }

        public boolean isRequesterIsServerAdmin() {
            return requesterIsServerAdmin;
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public boolean isExecuted() {
            return executed;
        }

        @Override
        public ValidationState buildValidationState() {
            // Passes only when the UID check in Validate accepts cancelToken. The failure message
            // embeds the token value, so a null token appears there as the text null.
            return ValidationState.forObj(this)
                    .update(Validate.tableauUID(this.cancelToken), "The 'cancelToken' (" + this.cancelToken + ") is not a valid Tableau UID.");
        }

        public static final class Builder extends ValidatingBuilder<CreateDeleteSiteRecord> {

            protected UUID uuid;

            protected UUID siteUUID;

            protected String cancelToken;

            protected boolean requesterIsServerAdmin;

            protected boolean cancelled;

            protected boolean executed;

            /**
             * All three identifiers are stored without null checks; of these, only cancelToken is
             * examined later, by the record's validation.
             */
            public Builder(UUID uuid, UUID siteUUID, String cancelToken) {
                this.uuid = uuid;
                this.siteUUID = siteUUID;
                this.cancelToken = cancelToken;
            }

            public Builder withRequesterIsServerAdmin(boolean isRequesterIsServerAdmin) {
                this.requesterIsServerAdmin = isRequesterIsServerAdmin;
                return this;
            }

            /**
             * Despite the is prefix, this method and isExecuted are setters that return the
             * builder for chaining.
             */
            public Builder isCancelled(boolean isCancelled) {
                this.cancelled = isCancelled;
                return this;
            }

            public Builder isExecuted(boolean isExecuted) {
                this.executed = isExecuted;
                return this;
            }

            @Override
            protected CreateDeleteSiteRecord construct() {
                return new CreateDeleteSiteRecord(this);
            }
        }
    }
}
