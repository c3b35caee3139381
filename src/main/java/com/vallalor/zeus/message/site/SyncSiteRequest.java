/*
 * Request to sync one site, named by its UUID, with an optional deleteIfMissing flag. The Builder
 * takes the UUID in its constructor and keeps it in a final field, so it cannot be changed later.
 * deleteIfMissing stays null unless set. construct() copies both values into the request.
 */
package com.vallalor.zeus.message.site;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.UUID;

public class SyncSiteRequest extends Request {

    private static final long serialVersionUID = 1;

    private UUID siteUUID;

    /**
     * A Boolean wrapper, so null is possible and is the builder's default.
     */
    private Boolean deleteIfMissing;

    protected SyncSiteRequest(final Builder builder) {
        this.siteUUID = builder.siteUUID;
        this.deleteIfMissing = builder.deleteIfMissing;
    }

    protected SyncSiteRequest() {
    }

    public UUID getSiteUUID() {
        return this.siteUUID;
    }

    public Boolean getDeleteIfMissing() {
        return this.deleteIfMissing;
    }

    @Override
    public ValidationState buildValidationState() {
        // Adds no checks, so a null siteUUID or a null deleteIfMissing passes validation here.
        return ValidationState.forObj(this);
    }

    public static final class Builder extends ValidatingBuilder<SyncSiteRequest> {

        /*
         * deleteIfMissing : null
         */

        protected final UUID siteUUID;

        protected Boolean deleteIfMissing;

        /**
         * Stores the UUID without a null check; any check has to happen where the request is used.
         */
        public Builder(final UUID siteUUID) {
            this.siteUUID = siteUUID;
        }

        public Builder deleteIfMissing(final Boolean deleteIfMissing) {
            this.deleteIfMissing = deleteIfMissing;

            return this;
        }

        @Override
        protected SyncSiteRequest construct() {
            return new SyncSiteRequest(this);
        }
    }
}
