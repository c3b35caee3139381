package com.vallalor.contentexploration.client.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Browse response as defined by the Content Exploration API spec: the browse it answers, a page of
 * hits and the facets asked for.
 */
public class BrowseResults
{
    private String terms;

    private String filter;

    private String sort;

    /**
     * Each hit's getContent() stays null until populateContent is called on that hit.
     */
    private ContentCollectionPage<ContentResponse> hits;

    /**
     * The service leaves this out when no facet was asked for.
     */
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
