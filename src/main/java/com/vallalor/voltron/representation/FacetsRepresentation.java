/*
 * Request body for a facets query, carrying free-text terms, a facet name and a filter string.
 * FacetsResultsRepresentation.from copies terms and filter back into the response and uses the
 * facet to decide which content fields each hit keeps. Jackson reads and writes the properties in
 * snake_case, and the class is registered under the facets media subtype, version 1.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.vallalor.representation.compatibility.Represents;

import io.swagger.annotations.ApiModelProperty;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@Represents(mediaSubTypeName = "facets", version = 1)
public class FacetsRepresentation {

    @ApiModelProperty("Full text search specification. Used to retrieve items by text; all fields marked with globalSearch=true in the content-types repository are indexed for retrieval. If terms is unspecified, then all items are returned (subject to filter). If terms is specified, the retrieval behavior depends on the value of filter. There are two modes: Term retrieval with fuzzy match and Enhanced keyword search. The former is the default mode, for content types that do not use enhanced keyword search. Note that eventually when all content types have been migrated to use enhanced keyword search and term retrieval with fuzzy mode will be disabled.")
    private String terms;

    /**
     * Matched exactly against the keys of FacetsResultsRepresentation's field table; any other
     * value yields hits with no content.
     */
    @ApiModelProperty("Specifies one or more fields want to be aggregated. ")
    private String facet;

    /**
     * Kept as a raw string; nothing in this class parses the operations described.
     */
    @ApiModelProperty("Specifies one or more filters. Filters do not change how content items are ranked, but do restrict the result set returned. It supports the following operations :\n" +
            "Comparison: \"eq\", \"in\"" +
            "sample filter string would be lik type:eq:workbook")
    private String filter;

    public String getFacet() {
        return facet;
    }

    public void setFacet(String facet) {
        this.facet = facet;
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public String getFilter() { return filter; }

    public void setFilter(String filter) { this.filter = filter; }
}
