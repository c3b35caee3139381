/*
 * Plain mutable holder of a replica's sync id, sync token and schema version, with a getter and
 * setter for each. Unset int fields read as zero and the token reads as null.
 */
package com.vallalor.contentexploration.client.data;

/**
 * Replica response object as defined by the Content Exploration spec
 */
public class Replica
{
    private int syncId;
    private String syncToken;
    private int schemaVersion;

    public int getSyncId() {
        return syncId;
    }

    public void setSyncId(int syncId) {
        this.syncId = syncId;
    }

    public String getSyncToken() {
        return syncToken;
    }

    public void setSyncToken(String syncToken) {
        this.syncToken = syncToken;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }
}
