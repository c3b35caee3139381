/*
 * Immutable pair of extract id and version, compared by value so that equal pairs match in sets
 * and as map keys.
 */
package com.vallalor.publishedconnection.model;

import com.google.common.base.Preconditions;

import java.util.Objects;

import javax.annotation.Nonnull;

public class ExtractResultImpl implements ExtractResult {
    private final String extractId;
    private final int extractResultVersion;

    public ExtractResultImpl(String extractId, int extractResultVersion) {
        // A null id fails here with the given message.
        this.extractId = Preconditions.checkNotNull(extractId, "extractId cannot be null");
        // The int is boxed for this check, so it is never null and this line does not throw; the
        // version is stored as a primitive.
        this.extractResultVersion = Preconditions.checkNotNull(extractResultVersion, "extractResultVersion cannot be null");
    }

    @Override
    public String getExtractId() {
        return extractId;
    }

    @Nonnull
    @Override
    public Integer getExtractResultVersion() {
        return extractResultVersion;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExtractResultImpl that = (ExtractResultImpl) o;
        return extractResultVersion == that.extractResultVersion &&
                extractId.equals(that.extractId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(extractId, extractResultVersion);
    }
}
