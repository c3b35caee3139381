package com.vallalor.contentexploration.client;

import com.vallalor.voltron.types.ISearchableContent;

import java.util.Set;

/**
 * Wrapper for data required for upsert calls to the service.
 */
public class UpsertContentData
{
    public ISearchableContent content;
    public String contentUri;
    public Set<Long> owners;

    /**
     * Stores the arguments as given, without null checks. owners is the caller's own set, so later
     * edits to it show through.
     */
    public UpsertContentData(ISearchableContent content, String contentUri, Set<Long> owners)
    {
        this.content = content;
        this.contentUri = contentUri;
        this.owners = owners;
    }
}
