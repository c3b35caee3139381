package com.vallalor.contentexploration.client.data;

/**
 * Autocomplete request: the terms to complete and how many completions to return.
 */
public class Autocomplete
{
    private String terms;

    private Integer limit;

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
}
