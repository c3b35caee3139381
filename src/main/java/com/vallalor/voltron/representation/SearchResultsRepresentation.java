/*
 * Builds the version 1 search response: the request's terms, content type, filter and order echoed
 * back, a paged list of hits, and the facets with their counted values. from delegates to two
 * public static helpers that SearchResultsRepresentationV2 also calls. buildHitsFromSearchResult
 * converts each stored document and hands it to Paginator, and buildFacetsFromSearchResult fills
 * the requested facets from the aggregation data. NON_NULL inclusion drops unset fields from the
 * JSON.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.function.Function;

@Represents(mediaSubTypeName = "search-results", version = 1)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SearchResultsRepresentation {
    private String terms;
    private String contentType;
    private String filter;
    private String sort;

    private PageOf<ContentResponse> hits;

    /**
     * Overrides the class-level rule so that an empty facet list is left out as well as a null
     * one.
     */
    @JsonInclude(JsonInclude.Include.NON_EMPTY)
    private List<AggregationRepresentation.Facet> facets;

    /**
     * Only hits is set, as an empty page; every other field stays null and so is not serialized.
     */
    public static SearchResultsRepresentation empty() {
        SearchResultsRepresentation empty = new SearchResultsRepresentation();
        empty.setHits(new PageOf<>());
        return empty;
    }

    public static SearchResultsRepresentation from(SearchResults searchResults, SearchRepresentation search, IUriProvider uriProvider, IContentRegistration contentRegistration) {
        SearchResultsRepresentation representation = new SearchResultsRepresentation();
        representation.setTerms(search.getTerms());
        representation.setContentType(search.getContentType());
        representation.setFilter(search.getFilter());
        // The request's order_by is reported under the name sort.
        representation.setSort(search.getOrderBy());
        representation.setHits(buildHitsFromSearchResult(searchResults, search.getFields(), uriProvider, contentRegistration));
        representation.setFacets(buildFacetsFromSearchResult(searchResults, search.getFacets()));
        return representation;
    }

    public static PageOf<ContentResponse> buildHitsFromSearchResult(SearchResults searchResults, Set<String> fields, IUriProvider uriProvider, IContentRegistration contentRegistration){
        Function<ContentData, ContentResponse> representItem = (doc) -> {
            ContentResponse response = ContentResponse.fromPersistedContent(doc, uriProvider, contentRegistration);
            // A null or empty field set leaves the content untouched, so every field of the stored
            // item is returned.
            if (fields != null && fields.size() > 0) {
                // Kept content entries may have null values, so they are collected into a HashMap directly.
                response.setContent(response.getContent().entrySet().stream()
                        .filter(e -> fields.contains(e.getKey()))
                        .collect(HashMap::new, (m, e) -> m.put(e.getKey(), e.getValue()), HashMap::putAll));
            }
            return response;
        };

        Paginator<ContentData, ContentResponse> paginator = new Paginator<>(uriProvider, representItem);
        return paginator.represent(searchResults.getDocs());
    }

    public static List<AggregationRepresentation.Facet> buildFacetsFromSearchResult(SearchResults searchResults, List<AggregationRepresentation.Facet> facets){
        // Mutates and returns the caller's list: each facet gets one FacetValue per aggregation
        // bucket, appended after any values it already holds. Each facet's field name must be a
        // key of the aggregation results, because the result for that key is iterated directly.
        for (AggregationRepresentation.Facet facet : facets) {
            // For a facet on ownerId whose aggregation holds bucket 3 with count 5 and bucket 4
            // with count 2, the facet ends with two values in that bucket order.
            searchResults.getAggregationData().getResults().get(facet.getFieldName()).forEach(r -> {
                AggregationRepresentation.FacetValue value = new AggregationRepresentation.FacetValue();
                value.setValue(r.getValue());
                value.setCount(r.getCount());
                facet.getValues().add(value);
            });
        }
        return facets;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    /**
     * Marked deprecated; version 2 results have no content type property, and a type restriction
     * goes into the filter there.
     */
    @Deprecated
    public String getContentType() {
        return contentType;
    }

    @Deprecated
    public void setContentType(String contentType) {
        this.contentType = contentType;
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
