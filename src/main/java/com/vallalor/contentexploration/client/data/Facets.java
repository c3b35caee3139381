/*
 * Mutable request-side facet holding terms, filter and facet strings, serialized under the
 * lower-case-with-underscores naming policy named in the annotation. Because Cloneable is
 * implemented without an override, Object.clone yields a shallow field-by-field copy.
 */
package com.vallalor.contentexploration.client.data;

import com.google.gson.FieldNamingPolicy;

/**
 * Facet to include in search request as defined by the Content Exploration API spec
 */
@GsonNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
public class Facets implements Cloneable
{
    private String terms;

    private String filter;

    private String facet;

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getFacet()
    {
        return facet;
    }

    public void setFacet(String facet)
    {
        this.facet = facet;
    }
}
