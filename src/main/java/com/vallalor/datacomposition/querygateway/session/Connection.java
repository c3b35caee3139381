/*
 * Session record linking a qgs connection id to a Minerva connection id and its attributes.
 * Supplying resolving attributes marks it as a queryable resource, which makes
 * getUnresolvedAttributes return them and lets getQueryableResourceAttributes succeed. It also
 * tracks, in a mutable set, the database names it has been connected to.
 */
package com.vallalor.datacomposition.querygateway.session;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;

import java.util.HashSet;
import java.util.Set;

public class Connection {

    private final String qgsConnectionId;

    private final String minervaConnectionId;

    private final ConnectionAttributeCollection attributes;

    /**
     * Null for a plain connection; being non-null is the only test isQueryableResourceConnection
     * applies.
     */
    private final ConnectionAttributeCollection resolvingAttributes;

    /**
     * Plain HashSet with no synchronization; starts empty for each instance.
     */
    private final Set<String> connectedDatabases;

    public Connection(
            String qgsConnectionId,
            String minervaConnectionId,
            ConnectionAttributeCollection attributes) {
        // Passing null resolving attributes makes this a plain connection.
        this(qgsConnectionId, minervaConnectionId, attributes, null);
    }

    public Connection(
            String qgsConnectionId,
            String minervaConnectionId,
            ConnectionAttributeCollection attributes,
            ConnectionAttributeCollection resolvingAttributes) {
        this.qgsConnectionId = qgsConnectionId;
        this.minervaConnectionId = minervaConnectionId;
        this.attributes = attributes;
        this.resolvingAttributes = resolvingAttributes;
        this.connectedDatabases = new HashSet<>();
    }

    public String getQgsConnectionId() {
        return qgsConnectionId;
    }

    public String getMinervaConnectionId() {
        return minervaConnectionId;
    }

    public ConnectionAttributeCollection getAttributes() {
        return attributes;
    }

    /**
     * Indicates whether this connection is a queryable resource (i.e. published connection).
     * A queryable resource is e.g. a published data source.
     * @return whether the data source is a queryable resource
     */
    public boolean isQueryableResourceConnection() {
        return resolvingAttributes != null;
    }

    public ConnectionAttributeCollection getQueryableResourceAttributes() {
        // Plain connections get UnsupportedOperationException rather than null.
        if (!isQueryableResourceConnection()) {
            throw new UnsupportedOperationException("This is not a queryable resource");
        }

        return resolvingAttributes;
    }

    public ConnectionAttributeCollection getUnresolvedAttributes() {
        // Queryable resources report their resolving attributes; plain connections fall back to
        // their own attributes.
        if (isQueryableResourceConnection()) {
            return resolvingAttributes;
        }

        return attributes;
    }

    public boolean isConnectedToDatabase(String databaseName) {
        return connectedDatabases.contains(databaseName);
    }

    /**
     * Adding a name already present leaves the set unchanged.
     */
    public void addConnectedDatabase(String databaseName) {
        connectedDatabases.add(databaseName);
    }
}
