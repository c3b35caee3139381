/*
 * Turns a set of search hits into the version 2 "suggestions-results" body. The from method wraps
 * each stored document with SuggestResponse.assemble, which maps its fields and finds where the
 * query terms occur. If the search names fields, it then cuts each hit's content down to those
 * fields. Finally it records the terms and the hit count.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.vallalor.representation.compatibility.Represents;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.types.registration.IContentRegistration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Represents(mediaSubTypeName = "suggestions-results", version = 2)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class SuggestResultsRepresentation {
    private String terms;
    private Integer count;
    private List<SuggestResponse> hits;

    public static SuggestResultsRepresentation from(SearchResults searchResults,
                                                    SearchRepresentationV2 search,
                                                    IUriProvider uriProvider,
                                                    IContentRegistration contentRegistration) {

        SuggestResultsRepresentation representation = new SuggestResultsRepresentation();
        // Sized to the number of docs; hits stay in the order getDocs returns them.
        List<SuggestResponse> hits = new ArrayList<>(searchResults.getDocs().size());

        searchResults.getDocs().forEach(doc -> {
            // An invalid mapping makes assemble throw a RuntimeException, which ends the whole
            // build with no partial result.
            SuggestResponse response = SuggestResponse.assemble(doc, uriProvider, contentRegistration, search.getTerms());
            // A null or empty field list keeps all content. Otherwise only the listed keys
            // survive, so fields [title] turn {title, ownerName} into {title}. Matches were
            // computed before this step and can still name a removed field.
            if (search.getFields() != null && search.getFields().size() > 0) {
                response.setContent(response.getContent().entrySet().stream()
                        .filter(entry -> search.getFields().contains(entry.getKey()))
                        .collect(HashMap::new, (m, e) -> m.put(e.getKey(), e.getValue()), HashMap::putAll));
            }
            hits.add(response);
        });

        representation.terms = search.getTerms();
        representation.hits = hits;
        // Set after the loop, so count always equals the size of hits.
        representation.count = hits.size();

        return representation;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<SuggestResponse> getHits() {
        return hits;
    }

    public void setHits(List<SuggestResponse> hits) {
        this.hits = hits;
    }
}
