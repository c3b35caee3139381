/*
 * Immutable value pairing a connection name with a relation id, usable as a map or set key because
 * equality and hashing cover both fields. Instances come only from the Builder, whose fields start
 * as null and are copied into a new key on each build, so one builder can produce several keys.
 */
package com.vallalor.datacomposition.queryresolution.api.external;

import java.util.Objects;

public class ConnectionRelationKey {

    private final String connectionName;

    private final String relationid;

    private ConnectionRelationKey(final String connectionName, final String relationid) {
        this.connectionName = connectionName;
        this.relationid = relationid;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getConnectionName() {
        return connectionName;
    }

    public String getRelationid() {
        return relationid;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means an instance of a subclass never equals a plain
        // ConnectionRelationKey.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ConnectionRelationKey that = (ConnectionRelationKey)o;
        // Objects.equals lets either field be null, so two keys with both fields null are equal.
        return Objects.equals(connectionName, that.connectionName) &&
               Objects.equals(relationid, that.relationid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(connectionName, relationid);
    }

    @Override
    public String toString() {
        return "ConnectionRelationKey[connectionName=" + connectionName + ",relationid=" + relationid + "]";
    }

    public static class Builder {
        private String connectionName = null;
        private String relationid = null;

        public Builder() {
        }

        public Builder withConnectionName(final String connectionName) {
            this.connectionName = connectionName;
            return this;
        }

        /**
         * Sets the relationid field despite the capitalised parameter name.
         */
        public Builder withRelationId(final String relationId) {
            this.relationid = relationId;
            return this;
        }

        /**
         * No validation happens here: unset fields stay null in the built key.
         */
        public ConnectionRelationKey build() {
            return new ConnectionRelationKey(connectionName, relationid);
        }
    }
}
