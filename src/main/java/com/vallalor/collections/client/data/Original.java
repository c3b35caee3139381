/*
 * Carries a sync token and a numeric sync id under the keys syncToken and syncId; it implements
 * IOriginal and has no setters.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import tableau.content.sync.IOriginal;

public class Original implements IOriginal {
    private static final String SYNC_TOKEN = "syncToken";
    private static final String SYNC_ID = "syncId";

    @SerializedName(SYNC_TOKEN)
    private String syncToken;

    /**
     * A primitive long, so an absent key leaves it at 0.
     */
    @SerializedName(SYNC_ID)
    private long syncId;

    public String getSyncToken() {
        return syncToken;
    }

    public long getSyncId() {
        return syncId;
    }
}
