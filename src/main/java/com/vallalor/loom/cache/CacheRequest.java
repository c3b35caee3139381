/*
 * Pairs a required node hash with a database name for cache lookups, and identity rests on the
 * node hash alone.
 */
package com.vallalor.loom.cache;

import com.google.common.base.Preconditions;

import java.util.Objects;

import javax.annotation.Nonnull;

/**
 * A wrapper for all the information we need to get cached result.
 *
 */
public class CacheRequest
{
    @Nonnull
    private final String nodeHash;
    private String dbName;

    public CacheRequest(String nodeHash, String dbName)
    {
        // A null nodeHash fails here with NullPointerException. dbName is not checked and may be
        // null.
        Preconditions.checkNotNull(nodeHash);
        this.nodeHash = nodeHash;
        this.dbName = dbName;
    }

    public String getNodeHash()
    {
        return nodeHash;
    }

    public String getDbName()
    {
        return dbName;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        } else if (!(obj instanceof CacheRequest))
        {
            return false;
        }

        CacheRequest that = (CacheRequest) obj;

        // dbName is ignored, so requests for one node hash against different databases are equal
        // and hash alike.
        return Objects.equals(this.nodeHash, that.nodeHash);
    }

    @Override
    public int hashCode()
    {
        return this.nodeHash.hashCode();
    }
}
