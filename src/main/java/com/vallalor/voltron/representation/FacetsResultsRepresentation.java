/*
 * Builds the response for a facets query: it echoes the request's terms and filter and turns a
 * page of stored documents into a paged list of content responses. Each response is trimmed to the
 * fields tied to the requested facet. from converts each document with
 * ContentResponse.fromPersistedContent, narrows its content through the static field table, and
 * hands that per-item function to Paginator, which adds paging data and prev/next links. empty
 * gives a result with an empty page and no terms or filter, which NON_NULL inclusion leaves out of
 * the JSON.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.ContentData;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

@Represents(mediaSubTypeName = "facets-results", version = 1)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FacetsResultsRepresentation {
    private String terms;
    private String filter;

    private PageOf<ContentResponse> hits;

    // Content fields kept in each hit, keyed by the requested facet
    private static ImmutableMap<String, List<String>> fieldsToReturn = ImmutableMap.<String, List<String>>builder()
            .put("ownerId", ImmutableList.of("ownerId", "ownerName", "type", "version"))
            .build();

    public static FacetsResultsRepresentation empty() {
        FacetsResultsRepresentation empty = new FacetsResultsRepresentation();
        empty.setHits(new PageOf<>());
        return empty;
    }

    public static FacetsResultsRepresentation from(SearchResults searchResults, FacetsRepresentation facets, IUriProvider uriProvider, IContentRegistration contentRegistration) {
        FacetsResultsRepresentation representation = new FacetsResultsRepresentation();
        representation.setTerms(facets.getTerms());
        representation.setFilter(facets.getFilter());

        // Runs once per document as Paginator walks the page, so the facet lookup repeats for
        // every hit.
        Function<ContentData, ContentResponse> representItem = (doc) -> {
            ContentResponse response = ContentResponse.fromPersistedContent(doc, uriProvider, contentRegistration);

            // Unknown facets return hits without content
            if (fieldsToReturn.containsKey(facets.getFacet())) {
                List<String> fields = fieldsToReturn.get(facets.getFacet());
                // Keeps only entries whose key is in the facet's list; for facet ownerId, content
                // holding ownerId, title and type keeps ownerId and type and drops title.
                response.setContent(response.getContent().entrySet().stream()
                        .filter( e -> fields.contains(e.getKey()))
                        .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue)));

            } else {
                response.setContent(null);
            }

            return response;
        };

        // The URI provider builds the prev and next page links, and searchResults.getDocs supplies
        // the page with its index, limit and total.
        Paginator<ContentData, ContentResponse> paginator = new Paginator<>(uriProvider, representItem);
        representation.setHits(paginator.represent(searchResults.getDocs()));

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

    public PageOf<ContentResponse> getHits() {
        return hits;
    }

    public void setHits(PageOf<ContentResponse> hits) {
        this.hits = hits;
    }
}
