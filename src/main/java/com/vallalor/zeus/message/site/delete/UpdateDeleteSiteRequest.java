/*
 * Sets the cancelled state of one site deletion request, named by UUID, and is built through
 * Builder or read by Jackson. Validation requires only the UUID.
 */
package com.vallalor.zeus.message.site.delete;

import com.vallalor.zeus.message.Request;
import com.vallalor.zeus.old.common.builder.ValidatingBuilder;
import com.vallalor.zeus.old.common.validation.ValidationState;

import java.util.Objects;
import java.util.UUID;

public class UpdateDeleteSiteRequest extends Request {
    private static final long serialVersionUID = 1L;

    private UUID uuid;

    /**
     * Boxed Boolean. It is null when setCancelled was never called or was passed null.
     */
    protected Boolean cancelled;

    protected UpdateDeleteSiteRequest(final Builder builder) {
        this.uuid = builder.uuid;
        this.cancelled = builder.cancelled;
    }

    protected UpdateDeleteSiteRequest() {
        //Constructor for Jackson
    }

    public UUID getUUID() {
        return uuid;
    }

    public Boolean getCancelled() {
        return cancelled;
    }

    @Override
    public ValidationState buildValidationState() {
        // The only rule is a non-null uuid. new Builder(null) builds an object whose check fails,
        // while a null cancelled value is accepted.
        return ValidationState.forObj(this)
                .update(Objects.nonNull(this.uuid), "The 'uuid' is null.");
    }

    public static class Builder extends ValidatingBuilder<UpdateDeleteSiteRequest> {

        protected UUID uuid;

        protected Boolean cancelled;

        public Builder(UUID uuid) {
            this.uuid = uuid;
        }

        public Builder setCancelled(Boolean isCancelled) {
            this.cancelled = isCancelled;
            return this;
        }

        @Override
        protected UpdateDeleteSiteRequest construct() {
            return new UpdateDeleteSiteRequest(this);
        }
    }
}
