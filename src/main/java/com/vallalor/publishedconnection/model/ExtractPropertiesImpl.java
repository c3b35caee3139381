/*
 * Value holder for an extract's id, result version, pending command, invalid table list, two flags
 * and a table-properties map, filled through its builder and then only read. The builder can start
 * from an existing instance through of and then override single fields before build, which makes a
 * changed copy without touching the original. build checks none of the fields, so any of them may
 * be left null or false, and the getters return them as set, except the invalid-table list, which
 * falls back to an empty list.
 */
package com.vallalor.publishedconnection.model;

import com.google.common.base.MoreObjects;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class ExtractPropertiesImpl implements ExtractProperties {
    private final String extractId;
    private final Integer extractResultVersion;
    private final String extractPendingCommandId;
    private final List<String> invalidExtractTableLuids;
    private final boolean extractImmutable;
    private final boolean useStableColumnIds;
    /**
     * Keyed by the table UUID in string form; getExtractPropertiesByTableLuid converts its UUID
     * argument with toString before the lookup.
     */
    private final Map<String, TableExtractPropertiesImpl> extractPropertiesByTableLuid;


    private ExtractPropertiesImpl(Builder builder) {
        this.extractId = builder.extractId;
        this.extractResultVersion = builder.extractResultVersion;
        this.extractPendingCommandId = builder.extractPendingCommandId;
        // The list and the map are stored by reference, so they are shared with the builder's
        // caller and with any copy made through Builder.of.
        this.invalidExtractTableLuids = builder.invalidExtractTableLuids;
        this.extractImmutable = builder.extractImmutable;
        this.useStableColumnIds = builder.useStableColumnIds;
        this.extractPropertiesByTableLuid = builder.extractPropertiesByTableLuid;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getExtractId() {
        return extractId;
    }

    @Override
    public Integer getExtractResultVersion() {
        return extractResultVersion;
    }

    @Override
    public String getExtractPendingCommandId() {
        return extractPendingCommandId;
    }

    @Override
    @Nonnull
    public List<String> getInvalidExtractTableLuids() {
        // A list that was never set reads as an empty list, so callers can iterate without a null
        // check; e.g. a builder that never called setInvalidExtractTableLuids yields [].
        return MoreObjects.firstNonNull(invalidExtractTableLuids, Collections.emptyList());
    }

    @Override
    public boolean isExtractImmutable() {
        return extractImmutable;
    }

    @Override
    public boolean isUseStableColumnIds() {
        return useStableColumnIds;
    }

    @Override
    public TableExtractPropertiesImpl getExtractPropertiesByTableLuid(UUID tableLuid) {
        // Throws NullPointerException if the map was never set or tableLuid is null, and returns
        // null for a UUID with no entry. Keys must match UUID.toString, which is lowercase hex, so
        // a key stored in uppercase is not found.
        return extractPropertiesByTableLuid.get(tableLuid.toString());
    }

    @Override
    public String toString() {
        // Leaves the per-table map out of the text form and prints the other six fields.
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("extractId", extractId)
                .append("extractResultVersion", extractResultVersion)
                .append("extractPendingCommandId", extractPendingCommandId)
                .append("invalidExtractTableLuids", invalidExtractTableLuids)
                .append("extractImmutable", extractImmutable)
                .append("useStableColumnIds", useStableColumnIds)
                .toString();
    }

    public static class Builder {
        private String extractId;
        private Integer extractResultVersion;
        private String extractPendingCommandId;
        private List<String> invalidExtractTableLuids;
        private boolean extractImmutable;
        private boolean useStableColumnIds;
        private Map<String, TableExtractPropertiesImpl> extractPropertiesByTableLuid;

        private Builder() {

        }

        public Builder setExtractId(String extractId) {
            this.extractId = extractId;
            return this;
        }

        public Builder setExtractResultVersion(Integer extractResultVersion) {
            this.extractResultVersion = extractResultVersion;
            return this;
        }

        public Builder setExtractPendingCommandId(String extractPendingCommandId) {
            this.extractPendingCommandId = extractPendingCommandId;
            return this;
        }

        public Builder setInvalidExtractTableLuids(List<String> invalidExtractTableLuids) {
            this.invalidExtractTableLuids = invalidExtractTableLuids;
            return this;
        }

        public Builder setExtractImmutable(boolean extractImmutable) {
            this.extractImmutable = extractImmutable;
            return this;
        }

        public Builder setUseStableColumnIds(boolean useStableColumnIds) {
            this.useStableColumnIds = useStableColumnIds;
            return this;
        }

        public Builder setExtractPropertiesByTableLuid(Map<String, TableExtractPropertiesImpl> map) {
            this.extractPropertiesByTableLuid = map;
            return this;
        }

        /**
         * Copies all seven fields from the instance, so setters called afterwards override only
         * what they touch; e.g. of(p).setExtractImmutable(true).build() differs from p in that
         * flag alone.
         */
        public Builder of(ExtractPropertiesImpl extractPropertiesImpl) {
            this.extractId = extractPropertiesImpl.extractId;
            this.extractResultVersion = extractPropertiesImpl.extractResultVersion;
            this.extractPendingCommandId = extractPropertiesImpl.extractPendingCommandId;
            this.invalidExtractTableLuids = extractPropertiesImpl.invalidExtractTableLuids;
            this.extractImmutable = extractPropertiesImpl.extractImmutable;
            this.useStableColumnIds = extractPropertiesImpl.useStableColumnIds;
            // Copies references, not contents, so the new instance and its source share the same
            // list and map.
            this.extractPropertiesByTableLuid = extractPropertiesImpl.extractPropertiesByTableLuid;

            return this;
        }

        public ExtractPropertiesImpl build() {
            return new ExtractPropertiesImpl(this);
        }
    }
}
