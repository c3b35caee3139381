/*
 * Names one version of an extract's result by pairing a required extract UUID with an integer
 * version. Two instances are equal only when both parts match, so the value works as a map key or
 * set element.
 */
package com.vallalor.extract.engine.model;

import java.util.Objects;
import java.util.UUID;

/**
 * A wrapper class of an extract ID and a result version.
 */
public class VersionedResult
{
    private final UUID extractId;
    private final int resultVersion;

    /**
     * The version is not range-checked, so zero or negative numbers are kept as given.
     */
    public VersionedResult(final UUID extractId, final int resultVersion)
    {
        Objects.requireNonNull(extractId, "Extract ID is mandatory");

        this.extractId = extractId;
        this.resultVersion = resultVersion;
    }

    public UUID getExtractId() {
        return this.extractId;

    }

    public int getResultVersion() {
        return this.resultVersion;
    }

    @Override
    public int hashCode()
    {
        // Hashes both fields to stay consistent with equals, so the same extract at version 1 and
        // at version 2 hashes and compares as different.
        return Objects.hash(extractId, resultVersion);
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (!(obj instanceof VersionedResult))
        {
            return false;
        }

        final VersionedResult other = (VersionedResult)obj;
        return Objects.equals(extractId, other.extractId) && resultVersion == other.resultVersion;
    }

    @Override
    public String toString()
    {
        return "VersionedResult[extractId=" + extractId + ",resultVersion=" + resultVersion + "]";
    }
}
