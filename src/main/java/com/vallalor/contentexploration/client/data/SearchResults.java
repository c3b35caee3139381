package com.vallalor.contentexploration.client.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Search response as defined by the Content Exploration API spec.
 */
public class SearchResults
{
    private String terms;

    private String filter;

    private String sort;

    /**
     * Each hit's getContent() stays null until populateContent is called on that hit.
     */
    private ContentCollectionPage<ContentResponse> hits;

    private List<Facet> facets = new ArrayList<>();

    public String getTerms()
    {
        return terms;
    }

    public String getFilter()
    {
        return filter;
    }

    public String getSort()
    {
        return sort;
    }

    public ContentCollectionPage<ContentResponse> getHits()
    {
        return hits;
    }

    public List<Facet> getFacets()
    {
        return facets;
    }
}
