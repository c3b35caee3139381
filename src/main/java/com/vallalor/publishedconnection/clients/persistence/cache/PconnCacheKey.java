/*
 * Identifies a cached published connection by its pconn id and site id, an optional revision id
 * and two retrieval flags, and can only be created through its nested Builder. The constructor
 * demands that the pconn id, the site id and the system flag were set, so build() throws
 * NullPointerException otherwise. The revision id may stay null, and the secured-attributes flag
 * defaults to false. PconnPerRequestCache chooses its map by whether the revision id is present,
 * and uses copyOf plus setRevisionLuid(null) to derive the key under which it stores active
 * revisions.
 */
package com.vallalor.publishedconnection.clients.persistence.cache;

import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Cache key for {@link PconnPerRequestCache}, contains the minimum amount of required parameters
 * needed to identify a pconn uniquely.
 * Note: samlTicket, trustedAuthTicket and the API route used to retrieve the pconn are not part of the cache key at the moment.
 */
public class PconnCacheKey {
    private final boolean retrievedForSystem;
    private final boolean includesSecuredAttributes;
    private final UUID siteLuid;
    @Nonnull
    private final UUID pconnLuid;
    private final UUID revisionLuid;

    private PconnCacheKey(Builder builder) {
        // builder.retrievedForSystem is a boxed Boolean, so this check catches a builder on which
        // setRetrievedForSystem was never called and names the field in the exception message.
        this.retrievedForSystem = Objects.requireNonNull(builder.retrievedForSystem, "retrievedForSystem");
        this.pconnLuid = Objects.requireNonNull(builder.pconnLuid, "pconnLuid");
        this.siteLuid = Objects.requireNonNull(builder.siteLuid, "siteLuid");
        // No null check here: a null revision id marks a key for the active revision, and
        // getRevisionLuid then returns an empty Optional.
        this.revisionLuid = builder.revisionLuid;
        this.includesSecuredAttributes = builder.includesSecuredAttributes;
    }

    public static Builder builder() {
        return new Builder();
    }

    public boolean isRetrievedForSystem() {
        return retrievedForSystem;
    }

    public boolean isIncludesSecuredAttributes() {
        return includesSecuredAttributes;
    }

    public UUID getSiteLuid() {
        return siteLuid;
    }

    @Nonnull
    public UUID getPconnLuid() {
        return pconnLuid;
    }

    public Optional<UUID> getRevisionLuid() {
        return Optional.ofNullable(revisionLuid);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PconnCacheKey that = (PconnCacheKey) o;
        return retrievedForSystem == that.retrievedForSystem &&
                pconnLuid.equals(that.pconnLuid) &&
                includesSecuredAttributes == that.includesSecuredAttributes &&
                Objects.equals(siteLuid, that.siteLuid) &&
                Objects.equals(revisionLuid, that.revisionLuid);
    }

    @Override
    public int hashCode() {
        // includesSecuredAttributes is left out of the hash although equals compares it, so two
        // keys that differ only in that flag share a hash but still count as different entries.
        return Objects.hash(retrievedForSystem, siteLuid, pconnLuid, revisionLuid);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("retrievedForSystem", retrievedForSystem)
                .append("includesSecuredAttributes", includesSecuredAttributes)
                .append("siteLuid", siteLuid)
                .append("pconnLuid", pconnLuid)
                .append("revisionLuid", revisionLuid)
                .toString();
    }

    public static class Builder {
        private Boolean retrievedForSystem;
        /**
         * Defaults to false when its setter is never called, unlike retrievedForSystem, which has
         * no default and must be set before build().
         */
        private boolean includesSecuredAttributes = false;
        private UUID siteLuid;
        private UUID pconnLuid;
        private UUID revisionLuid;

        private Builder() {}

        public Builder setRetrievedForSystem(boolean retrievedForSystem) {
            this.retrievedForSystem = retrievedForSystem;
            return this;
        }

        public Builder setIncludesSecuredAttributes(boolean includesSecuredAttributes) {
            this.includesSecuredAttributes = includesSecuredAttributes;
            return this;
        }

        public Builder setSiteLuid(UUID siteLuid) {
            this.siteLuid = siteLuid;
            return this;
        }

        public Builder setPconnLuid(UUID pconnLuid) {
            this.pconnLuid = pconnLuid;
            return this;
        }

        public Builder setRevisionLuid(UUID revisionLuid) {
            this.revisionLuid = revisionLuid;
            return this;
        }

        /**
         * Copies every field, including a null revision id, so later setters can override single
         * fields; the per-request cache copies a key this way and then clears the revision id.
         */
        public Builder copyOf(PconnCacheKey pconnCacheKey) {
            this.retrievedForSystem = pconnCacheKey.retrievedForSystem;
            this.includesSecuredAttributes = pconnCacheKey.includesSecuredAttributes;
            this.siteLuid = pconnCacheKey.siteLuid;
            this.pconnLuid = pconnCacheKey.pconnLuid;
            this.revisionLuid = pconnCacheKey.revisionLuid;
            return this;
        }

        public PconnCacheKey build() {
            return new PconnCacheKey(this);
        }
    }
}
