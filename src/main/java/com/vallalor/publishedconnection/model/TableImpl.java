/*
 * Value object for a physical table in a published connection, created through its Builder, which
 * requires a luid, physical resource and alias. Equality compares all six fields, while ordering
 * compares aliases only. PublishedConnectionImpl's string form sorts tables by that natural order.
 */
package com.vallalor.publishedconnection.model;

import java.util.Collection;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.builder.ToStringBuilder;

import static com.google.common.base.Preconditions.checkNotNull;
import static org.apache.commons.lang3.builder.ToStringStyle.SHORT_PREFIX_STYLE;

public class TableImpl implements Table, Comparable<TableImpl> {
    private final UUID luid;
    private final String alias;
    private final boolean visible;
    private final PhysicalResource physicalResource;
    private final int vizportalId;
    private final Collection<String> tags;

    /**
     * checkNotNull throws NullPointerException for a missing luid, physical resource or alias,
     * checked in that order; visible and vizportalId default to false and 0, and tags may remain
     * null.
     */
    private TableImpl(final Builder builder) {
        luid = checkNotNull(builder.luid);
        physicalResource = checkNotNull(builder.physicalResource);
        alias = checkNotNull(builder.alias);
        visible = builder.visible;
        vizportalId = builder.vizportalId;
        tags = builder.tags;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    @Nonnull
    @Override
    public UUID getLuid() {
        return luid;
    }

    @Nonnull
    @Override
    public String getAlias() {
        return alias;
    }

    @Override
    public boolean getVisible() {
        return visible;
    }

    @Nonnull
    @Override
    public PhysicalResource getPhysicalResource() {
        return physicalResource;
    }

    @Override
    public int getVizportalId() {
        return vizportalId;
    }

    @Override
    public Collection<String> getTags() {
        return tags;
    }

    /**
     * Orders by alias alone, so two tables with the same alias compare as 0 even when equals
     * returns false because other fields differ. Within one PublishedConnectionImpl aliases are
     * unique, so there the order is total.
     */
    @Override
    public int compareTo(final TableImpl o) {
        return alias.compareTo(o.alias);
    }

    /**
     * Labels the physical resource as physicalIdentifier and leaves tags out.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this, SHORT_PREFIX_STYLE)
                .append("luid", luid)
                .append("alias", alias)
                .append("visible", visible)
                .append("physicalIdentifier", physicalResource)
                .append("vizportalId", vizportalId)
                .toString();
    }

    /**
     * Requires the exact same runtime class, so a subclass instance never equals a TableImpl.
     * vizportalId is boxed by Objects.equals, which still compares by value.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TableImpl table = (TableImpl) o;
        return Objects.equals(luid, table.luid) &&
                Objects.equals(alias, table.alias) &&
                (visible == table.visible) &&
                Objects.equals(physicalResource, table.physicalResource) &&
                Objects.equals(vizportalId, table.vizportalId) &&
                Objects.equals(tags, table.tags);
    }

    /**
     * Hashes every field equals uses except tags; equal tables still share a hash, because tags
     * only narrows equality further.
     */
    @Override
    public int hashCode() {
        return Objects.hash(luid, alias, visible, physicalResource, vizportalId);
    }

    /**
     * Each setter overwrites the previous value and returns the builder; validation happens only
     * when build() calls the constructor.
     */
    public static final class Builder {
        private UUID luid;
        private String alias;
        private boolean visible;
        private PhysicalResource physicalResource;
        private int vizportalId;
        private Collection<String> tags;

        private Builder() {
        }

        public Builder withLuid(final UUID val) {
            luid = val;
            return this;
        }

        public Builder withAlias(final String val) {
            alias = val;
            return this;
        }

        public Builder withVisible(final boolean val) {
            visible = val;
            return this;
        }

        public Builder withPhysicalResource(final PhysicalResource val) {
            physicalResource = val;
            return this;
        }

        public Builder withVizportalId(final int val) {
            vizportalId = val;
            return this;
        }

        public Builder withTags(final Collection<String> val) {
            tags = val;
            return this;
        }

        public TableImpl build() {
            return new TableImpl(this);
        }
    }
}
