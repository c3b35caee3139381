/*
 * Mutable holder for a syncId and syncToken. Jackson can fill it through the no-argument
 * constructor and the annotated setters, or callers can pass both values to the second
 * constructor.
 */
package com.vallalor.content.collections.common.types;

import com.fasterxml.jackson.annotation.JsonProperty;

import org.jetbrains.annotations.NotNull;

import tableau.content.sync.IOriginal;

/**
 * Simple {@link IOriginal} implementation holding a syncId and a syncToken.
 */
public class OriginalImpl implements IOriginal {
    /**
     * JSON property names bound by the setter annotations below.
     */
    private static final String SYNC_TOKEN = "syncToken";
    private static final String SYNC_ID = "syncId";

    private long syncId;

    private String syncToken;

    public OriginalImpl() {}

    public OriginalImpl(final long syncId, final String syncToken) {
        this.syncId = syncId;
        this.syncToken = syncToken;
    }

    @Override
    public long getSyncId() {
        return syncId;
    }

    @Override
    @NotNull
    public String getSyncToken() {
        return syncToken;
    }

    /**
     * Takes a boxed Long that is unboxed into the primitive field, so a null argument throws
     * NullPointerException.
     */
    @JsonProperty(SYNC_ID)
    public void setSyncId(final Long syncId) {
        this.syncId = syncId;
    }

    @JsonProperty(SYNC_TOKEN)
    public void setSyncToken(final String syncToken) {
        this.syncToken = syncToken;
    }
}
