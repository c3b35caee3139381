/*
 * Named connection holding a collection of attributes, put together with its builder and then read
 * through the Connection getters. The builder starts with an empty ArrayList that
 * addConnectionAttribute appends to, or it takes a caller's whole collection through
 * withConnectionAttributes. The built object keeps the builder's collection itself, not a copy.
 */
package com.vallalor.publishedconnection.model;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.Collection;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Simple implementation of {@link Connection}.
 * Create new instances only with {@link ConnectionImpl.Builder}.
 */
public class ConnectionImpl implements Connection {
    private final String connectionName;
    private final Collection<ConnectionAttribute> connectionAttributes;

    /**
     * @see #newBuilder
     */
    private ConnectionImpl(Builder builder) {
        this.connectionName = builder.connectionName;
        // Stores the builder's collection reference, so later adds through the same builder, or
        // changes to a collection passed to withConnectionAttributes, show up in this connection.
        this.connectionAttributes = builder.connectionAttributes;
    }

    /**
     * @return a new {@link ConnectionImpl.Builder} instance
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String getName() {
        return connectionName;
    }

    @Override
    public Collection<ConnectionAttribute> getConnectionAttributes() {
        return connectionAttributes;
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE)
                .append("name", connectionName)
                .append("connectionAttributes", connectionAttributes)
                .toString();
    }

    /**
     * Builder of {@link ConnectionImpl} instances.
     *
     * @see #newBuilder
     */
    public static final class Builder {
        private String connectionName;
        private Collection<ConnectionAttribute> connectionAttributes = new ArrayList<>();

        private Builder() {
        }

        public Builder withConnectionName(String connectionName) {
            this.connectionName = connectionName;
            return this;
        }

        public Builder withConnectionAttributes(Collection<ConnectionAttribute> connectionAttributes) {
            // Replaces the collection rather than merging into it: attributes added earlier are
            // dropped, and later addConnectionAttribute calls go into the given collection, which
            // must then support add.
            this.connectionAttributes = connectionAttributes;
            return this;
        }

        public Builder addConnectionAttribute(ConnectionAttribute connectionAttribute) {
            this.connectionAttributes.add(connectionAttribute);
            return this;
        }

        public ConnectionImpl build() {
            // The name and the attribute collection must both be set;
            // withConnectionAttributes(null) fails here with NullPointerException.
            Preconditions.checkNotNull(connectionName);
            Preconditions.checkNotNull(connectionAttributes);
            return new ConnectionImpl(this);
        }
    }
}
