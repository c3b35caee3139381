/*
 * Browse request whose GsonNamingPolicy annotation writes member names in lower case with
 * underscores, so orderBy goes out as order_by and searchAfter as search_after. The facets list
 * starts empty and each groupBy call appends one facet.
 */
package com.vallalor.contentexploration.client.data;

import com.google.gson.FieldNamingPolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * Browse request as defined by the Content Exploration API spec
 */
@GsonNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Browse
{
    private String terms;

    /**
     * A primitive long, so it is 0 when never set and is always written, unlike the nullable
     * limit.
     */
    private long page;

    /**
     * Has a getter but no setter, so it stays null unless filled reflectively.
     */
    private List<Object> searchAfter;

    private Integer limit;

    private String filter;

    private String orderBy;

    private List<Facet> facets = new ArrayList<>();

    public String getTerms()
    {
        return terms;
    }

    public void setTerms(String terms)
    {
        this.terms = terms;
    }

    public long getPage()
    {
        return page;
    }

    public void setPage(long page)
    {
        this.page = page;
    }

    public List<Object> getSearchAfter()
    {
        return searchAfter;
    }

    public Integer getLimit()
    {
        return limit;
    }

    public void setLimit(Integer limit)
    {
        this.limit = limit;
    }

    public String getFilter()
    {
        return filter;
    }

    public void setFilter(String filter)
    {
        this.filter = filter;
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    public List<Facet> getFacets()
    {
        return facets;
    }

    /**
     * Replaces the list that groupBy appends to, so the given list must be modifiable if groupBy
     * is called afterwards.
     */
    public void setFacets(List<Facet> facets)
    {
        this.facets = facets;
    }

    /**
     * Adds a facet grouping the hits by the field's values.
     */
    public void groupBy(String fieldName, Facet.ValueSort sort, Facet.ValueSortDirection direction)
    {
        // The facet's limit stays null, so the service applies its default.
        Facet facet = new Facet();
        facet.setFieldName(fieldName);
        facet.setSort(sort);
        facet.setDirection(direction);
        // Appends in call order, so facets appear in the request in the order groupBy was called.
        facets.add(facet);
    }
}
