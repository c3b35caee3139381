/*
 * Carries the site UUID of the actor behind a request, set once through the Builder from
 * newBuilder() and read back with getSiteLuid().
 */
package com.vallalor.publishedconnection.model.params;

import java.util.UUID;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The context for the actor initiating a request
 */
public class ActorRequestContext {

    private final UUID siteLuid;

    private ActorRequestContext(Builder builder) {
        this.siteLuid = builder.siteLuid;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public UUID getSiteLuid() {
        return siteLuid;
    }

    @Override
    public String toString() {
        // SHORT_PREFIX_STYLE prefixes the simple class name, as in
        // ActorRequestContext[siteLuid=...]; with no equals defined, two contexts are equal only
        // when they are the same object.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("siteLuid", siteLuid)
                .build();
    }

    public static final class Builder {
        private UUID siteLuid;

        private Builder() {
        }

        public Builder withSiteLuid(UUID val) {
            siteLuid = val;
            return this;
        }

        public ActorRequestContext build() {
            return new ActorRequestContext(this);
        }
    }
}
