package com.vallalor.datacomposition.querygateway.session;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;

/**
 * Holds the connection id and attributes to use for a database connection.
 */
public class DbConnection {

    // Represents connection id needed to create connection with Database
    public final String connectionId;

    // Represents attributes of the connection
    public final ConnectionAttributeCollection attributes;

    /**
     * Both values are stored as given in public final fields.
     */
    public DbConnection(String connectionId, ConnectionAttributeCollection attributes) {
        this.connectionId = connectionId;
        this.attributes = attributes;
    }
}
