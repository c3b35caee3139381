/*
 * JSON-mapped pair of a version number and per-column binning results keyed by column name;
 * version is fixed at construction, while the ranges map can be swapped through a setter that
 * returns this for chaining, and equality compares both.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.api.BinningResult;

import java.util.Map;
import java.util.Objects;

public class Domain {

    @JsonProperty("version")
    final long version;

    @JsonProperty("columnRanges")
    Map<String, BinningResult> columnRanges;

    /**
     * The map is stored as given, so later changes the caller makes to it show up in this Domain
     * and in its hash.
     */
    public Domain(@JsonProperty("version") long version,
                  @JsonProperty("columnRanges") Map<String, BinningResult> columnRanges) {
        this.version = version;
        this.columnRanges = columnRanges;
    }

    public long getVersion() {
        return version;
    }

    public Map<String, BinningResult> getColumnRanges() {
        return columnRanges;
    }

    public Domain setColumnRanges(Map<String, BinningResult> columnRanges) {
        this.columnRanges = columnRanges;
        return this;
    }

    @Override
    public boolean equals(final Object object) {
        if (this == object)
        {
            return true;
        }
        if (object instanceof Domain)
        {
            final Domain domain = (Domain) object;
            return Objects.equals(this.version, domain.version)
                && Objects.equals(this.columnRanges, domain.columnRanges);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(version, columnRanges);
    }
}
