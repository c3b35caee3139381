/*
 * Shortcuts for reading well-known unsecured connection attributes and for classifying a
 * connection class string.
 */
package com.vallalor.datacomposition.querygateway.session;

import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;

import java.util.Optional;

import org.apache.commons.lang.Validate;

public final class ConnectionUtils {
    private ConnectionUtils() {}
    
    public static Optional<String> getUnsecuredAttribute(ConnectionAttributeCollection connectionAttributeCollection,
            ConnectionAttributeCollection.WellKnownAttributeName attribute) {
        // Only unsecured values are looked up; an absent attribute yields an empty Optional.
        return connectionAttributeCollection.getAttributeValue(attribute,
                ConnectionAttributeCollection.AttributeSecurity.UNSECURED);
    }

    public static String getUnsecuredAttributeOrThrow(ConnectionAttributeCollection connectionAttributeCollection,
            ConnectionAttributeCollection.WellKnownAttributeName attribute) {
        // Same lookup, but the missing case is left to getAttributeValueOrThrow.
        return connectionAttributeCollection.getAttributeValueOrThrow(attribute,
                ConnectionAttributeCollection.AttributeSecurity.UNSECURED);
    }

    public static boolean isQueryableResourceConnection(String connectionClass) {
        // Validate.notEmpty throws IllegalArgumentException for null or empty input; the match
        // ignores case, so PUBLISHEDCONNECTION also counts.
        Validate.notEmpty(connectionClass);
        return "publishedConnection".equalsIgnoreCase(connectionClass);
    }
}
