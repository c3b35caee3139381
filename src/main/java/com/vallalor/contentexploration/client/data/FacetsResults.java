/*
 * Holds one facet's result: the terms and filter strings plus a page of ContentResponse hits.
 */
package com.vallalor.contentexploration.client.data;

public class FacetsResults
{
    private String terms;

    private String filter;

    /**
     * Each ContentResponse here returns null from getContent until populateContent is called on
     * it.
     */
    private ContentCollectionPage<ContentResponse> hits;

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

    public ContentCollectionPage<ContentResponse> getHits() {
        return hits;
    }

    public void setHits(ContentCollectionPage<ContentResponse> hits) {
        this.hits = hits;
    }
}
