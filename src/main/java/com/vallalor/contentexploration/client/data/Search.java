/*
 * Search request with nullable fields, each with a getter and a setter.
 */
package com.vallalor.contentexploration.client.data;

/**
 * Search request as defined by the Content Exploration API spec; a field left null is not sent.
 */
public class Search
{
    private String terms;

    private Integer limit;

    /**
     * A Long, unlike Browse's primitive page, so it can stay null and be left out rather than sent
     * as 0.
     */
    private Long page;

    /**
     * The class carries no GsonNamingPolicy, so where AnnotationFieldNamingStrategy is used, this
     * member keeps its Java name, orderBy.
     */
    private String orderBy;

    private String filter;

    public String getTerms()
    {
        return terms;
    }

    public void setTerms(String terms)
    {
        this.terms = terms;
    }

    public Integer getLimit()
    {
        return limit;
    }

    public void setLimit(Integer limit)
    {
        this.limit = limit;
    }

    public Long getPage()
    {
        return page;
    }

    public void setPage(Long page)
    {
        this.page = page;
    }

    public String getOrderBy()
    {
        return orderBy;
    }

    public void setOrderBy(String orderBy)
    {
        this.orderBy = orderBy;
    }

    public String getFilter()
    {
        return filter;
    }

    public void setFilter(String filter)
    {
        this.filter = filter;
    }
}
