/*
 * Pairs a connection id with an immutable map of named attribute values, with value equality over
 * both so connections can be held in sets and compared.
 */
package com.vallalor.datacomposition.queryresolution.api.model.connection;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;

/**
 * Defines a data source connection
 */
public class QueryConnection {
    private final String connectionId;
    private final ImmutableMap<String, AttributeValue> attributes;

    public QueryConnection(final String connectionId,
                      final ImmutableMap<String, AttributeValue> attributes) {
        // A null, empty or whitespace-only id fails with IllegalArgumentException; a null map
        // fails with NullPointerException.
        Preconditions.checkArgument(StringUtils.isNotBlank(connectionId));
        Preconditions.checkNotNull(attributes);

        this.connectionId = connectionId;
        this.attributes = attributes;
    }

    public QueryConnection(final String connectionId, final Attribute... attributes) {
        // The attributes are compiled into a map first, so a repeated key fails here before the
        // checks above run.
        this(connectionId, Attributes.compile(attributes));
    }

    public String getConnectionId() {
        return connectionId;
    }

    public ImmutableMap<String, AttributeValue> getAttributes() {
        return attributes;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final QueryConnection that = (QueryConnection) o;
        // Attributes take part in equality, so two connections with the same id but different
        // attributes are distinct set members.
        return connectionId.equals(that.connectionId) &&
                attributes.equals(that.attributes);
    }

    @Override
    public int hashCode() {
        return Objects.hash(connectionId, attributes);
    }

    @Override
    public String toString() {
        // The map's entries print through AttributeValue.toString, which shows secure values
        // redacted.
        return "Connection{" +
                "connectionId='" + connectionId + '\'' +
                ", attributes=" + attributes +
                '}';
    }
}
