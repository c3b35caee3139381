/*
 * Adds an extract object id and a site UUID to a wrapped ExtractResult, built through the nested
 * builder. The id and version getters pass straight through to the wrapped result, and equality
 * compares the wrapped result together with the two added fields.
 */
package com.vallalor.publishedconnection.model;

import com.google.common.base.Preconditions;

import java.util.Objects;
import java.util.UUID;

public class ExtractResultWithRevisionInfoImpl implements ExtractResultWithRevisionInfo {

    private final ExtractResult extractResult;
    private final String extractObjectId;
    private final UUID siteLuid;

    private ExtractResultWithRevisionInfoImpl(Builder builder) {
        // All three fields must be set before build or it throws NullPointerException with that
        // field's message, which lets equals and hashCode call methods on them without null
        // checks.
        this.extractResult = Preconditions.checkNotNull(builder.extractResult, "extractResult cannot be null");
        this.extractObjectId = Preconditions.checkNotNull(builder.extractObjectId, "extractObjectId cannot be null");
        this.siteLuid = Preconditions.checkNotNull(builder.siteLuid, "siteLuid cannot be null");
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getExtractObjectId() {
        return extractObjectId;
    }

    @Override
    public UUID getSiteLuid() {
        return siteLuid;
    }

    @Override
    public String getExtractId() {
        // Delegates to the wrapped result, so the answer depends on that implementation; with
        // ExtractResultImpl it is the id given to its constructor.
        return extractResult.getExtractId();
    }

    @Override
    public Integer getExtractResultVersion() {
        return extractResult.getExtractResultVersion();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExtractResultWithRevisionInfoImpl that = (ExtractResultWithRevisionInfoImpl) o;
        // Relies on the wrapped result's own equals: two ExtractResultImpl values with the same id
        // and version count as equal here, while an implementation without equals compares by
        // identity.
        return extractResult.equals(that.extractResult) &&
                extractObjectId.equals(that.extractObjectId) &&
                siteLuid.equals(that.siteLuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(extractResult, extractObjectId, siteLuid);
    }

    public static final class Builder {
        private ExtractResult extractResult;
        private String extractObjectId;
        private UUID siteLuid;

        private Builder() {
        }

        public Builder withExtractResult(ExtractResult val) {
            extractResult = val;
            return this;
        }

        public Builder withExtractObjectId(String val) {
            extractObjectId = val;
            return this;
        }

        public Builder withSiteLuid(UUID val) {
            siteLuid = val;
            return this;
        }


        public ExtractResultWithRevisionInfoImpl build() {
            return new ExtractResultWithRevisionInfoImpl(this);
        }
    }
}
