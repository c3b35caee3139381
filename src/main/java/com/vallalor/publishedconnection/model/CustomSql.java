/*
 * Physical resource described only by a SQL query string and built with its nested builder; the
 * query is required and is the only field shown by toString.
 */
package com.vallalor.publishedconnection.model;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Represents any SQL that is in a CustomSQLQuery
 */
public class CustomSql implements PhysicalResource {
    private final String query;
    private final ImmutableMap<String, ConnectionAttribute> connectionAttributeMap;

    private CustomSql(Builder builder) {
        // A builder on which withQuery was never called fails here with NullPointerException.
        Preconditions.checkNotNull(builder.query);
        this.query = builder.query;
        // Always an empty map, because a query carries no connection attributes of its own.
        this.connectionAttributeMap = ImmutableMap.of();
    }

    public String getQuery() {
        return this.query;
    }

    @Override
    public ImmutableMap<String, ConnectionAttribute> getConnectionAtrributesMap() {
        return connectionAttributeMap;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("query", query)
                .toString();
    }

    public static final class Builder {
        private String query;

        public Builder withQuery(String query) {
            this.query = query;
            return this;
        }

        public CustomSql build() {
            return new CustomSql(this);
        }
    }
}
