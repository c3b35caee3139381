/*
 * Serves as a value key for a connection: equals and hashCode both cover the id and the attribute
 * map, so two keys with the same id but different attributes are different keys. The map is stored
 * as passed, not copied, so changing it after the key is put in a hash-based collection changes
 * its hash and the entry can no longer be found.
 */
package com.vallalor.loom.salesforce.security.model;

import com.vallalor.loom.salesforce.security.Attributes;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * The Salesforce connection whose credentials are asked for: its id and attributes (user name,
 * server, ...).
 */
public class SalesforceConnectionKey {
    /** The key of the one signed-in connection of the legacy (v1) mode, which names none. */
    public static final SalesforceConnectionKey EMPTY = new SalesforceConnectionKey(null, Collections.emptyMap());

    /**
     * May be null, as it is in EMPTY; Objects.equals and Objects.hash both accept null.
     */
    private final String connectionId;
    private final Map<String, String> connectionAttributes;

    public SalesforceConnectionKey(String connectionId, Map<String, String> connectionAttributes) {
        this.connectionId = connectionId;
        this.connectionAttributes = connectionAttributes;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public Map<String, String> getConnectionAttributes() {
        return connectionAttributes;
    }

    /**
     * Return null when the attribute is missing, and so always on EMPTY; the map itself must not
     * be null, or these getters throw.
     */
    public String getUsername() {
        return connectionAttributes.get(Attributes.USERNAME_ATTRIBUTE);
    }

    public String getServer() {
        return connectionAttributes.get(Attributes.SERVER_ATTRIBUTE);
    }

    @Override
    public boolean equals(Object o) {
        // The instanceof check also makes equals false for null.
        return o instanceof SalesforceConnectionKey
                && Objects.equals(connectionId, ((SalesforceConnectionKey) o).connectionId)
                && Objects.equals(connectionAttributes, ((SalesforceConnectionKey) o).connectionAttributes);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, so equal keys get equal hashes.
        return Objects.hash(connectionId, connectionAttributes);
    }
}
