/*
 * Builds the version 2 search response, which differs from version 1 by having no content type
 * field. from echoes terms, filter and order_by (as sort) from the SearchRepresentationV2 request.
 * It reuses SearchResultsRepresentation's static helpers for the paged hits and the filled facets,
 * so hit trimming and facet rules are the same in both versions.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.List;

@Represents(mediaSubTypeName = "search-results", version = 2)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchResultsRepresentationV2 {
    private String terms;
    private String filter;
    private String sort;

    private PageOf<ContentResponse> hits;

    /**
     * Empty facet lists are omitted from the JSON, not just null ones.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private List<AggregationRepresentation.Facet> facets;

    public static SearchResultsRepresentation empty() {
        SearchResultsRepresentation empty = new SearchResultsRepresentation();
        empty.setHits(new PageOf<>());
        return empty;
    }

    public static SearchResultsRepresentationV2 from(SearchResults searchResults, SearchRepresentationV2 search, IUriProvider uriProvider, IContentRegistration contentRegistration) {
        SearchResultsRepresentationV2 representation = new SearchResultsRepresentationV2();
        representation.setTerms(search.getTerms());
        representation.setFilter(search.getFilter());
        // The request's order_by is exposed under the name sort.
        representation.setSort(search.getOrderBy());
        // The requested fields filter each hit's content, and an empty set keeps all of it.
        representation.setHits(SearchResultsRepresentation.buildHitsFromSearchResult(searchResults, search.getFields(), uriProvider, contentRegistration));
        representation.setFacets(SearchResultsRepresentation.buildFacetsFromSearchResult(searchResults, search.getFacets()));
        return representation;
    }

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

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<AggregationRepresentation.Facet> getFacets() {
        return facets;
    }

    public void setFacets(List<AggregationRepresentation.Facet> facet) {
        this.facets = facet;
    }

    public PageOf<ContentResponse> getHits() {
        return hits;
    }

    public void setHits(PageOf<ContentResponse> hits) {
        this.hits = hits;
    }
}
