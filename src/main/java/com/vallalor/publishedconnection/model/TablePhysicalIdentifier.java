/*
 * Describes one table of a data source as an object built step by step through its Builder. The
 * builder collects the qualified name, caption, database and schema, and build() hands itself to
 * the private constructor, which copies the four fields. Only the qualified name must be present.
 * The database and schema are exposed as Optional so callers can tell an unknown value from a set
 * one.
 */
package com.vallalor.publishedconnection.model;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * A table of the data source named by its qualified name (for example [schema].[table]), with its
 * caption and, when known, its database and schema.
 */
public class TablePhysicalIdentifier implements PhysicalResource {
    private final String qualifiedName;
    private final String caption;
    /**
     * May be null; getDbName and getSchemaName wrap these two in Optional, while the caption is
     * returned bare and can also be null.
     */
    private final String dbName;
    private final String schemaName;

    private TablePhysicalIdentifier(Builder builder) {
        // The qualified name is required, so build() throws without withQualifiedName.
        Preconditions.checkNotNull(builder.qualifiedName);
        this.qualifiedName = builder.qualifiedName;
        this.caption = builder.caption;
        this.dbName = builder.dbName;
        this.schemaName = builder.schemaName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getQualifiedName() {
        return qualifiedName;
    }

    public String getCaption() {
        return caption;
    }

    public Optional<String> getDbName() {
        return Optional.ofNullable(dbName);
    }

    public Optional<String> getSchemaName() {
        return Optional.ofNullable(schemaName);
    }

    /**
     * A table adds no connection attributes of its own, so this map is always empty.
     */
    @Override
    public ImmutableMap<String, ConnectionAttribute> getConnectionAtrributesMap() {
        return ImmutableMap.of();
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("qualifiedName", qualifiedName)
                .append("caption", caption)
                .append("dbName", dbName)
                .append("schemaName", schemaName)
                .toString();
    }

    /**
     * Mutable and reusable: each build() makes a new identifier from the fields as they stand.
     * Later setter calls don't touch identifiers already built, since the constructor copies the
     * String references.
     */
    public static final class Builder {
        private String qualifiedName;
        private String caption;
        private String dbName;
        private String schemaName;

        public Builder withQualifiedName(String qualifiedName) {
            this.qualifiedName = qualifiedName;
            return this;
        }

        public Builder withCaption(String caption) {
            this.caption = caption;
            return this;
        }

        public Builder withDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public Builder withSchemaName(String schemaName) {
            this.schemaName = schemaName;
            return this;
        }

        public TablePhysicalIdentifier build() {
            return new TablePhysicalIdentifier(this);
        }
    }
}
