/*
 * Lists the vendor media types that the client's typed overloads send as Accept and Content-Type
 * values, each with a subtype and version number.
 */
package com.vallalor.contentexploration.client.data;

/**
 * Defines media type headers the content exploration service supports
 */
public enum SearchApiMediaType {
    BROWSE("browse", 1),
    BROWSE_RESULTS("browse-results", 1),
    SEARCH_RESULTS("search-results", 2),
    AUTOCOMPLETE("autocomplete", 1),
    AUTOCOMPLETE_RESULTS("autocomplete-results", 1),
    Facets_RESULTS("facets-results", 1),
    SEARCH_RESULT("searchresult", 1),
    INGESTIBLE("ingestible", 1),
    REPLICAS("replicas", 1);

    private final String subType;
    private final int version;

    SearchApiMediaType(String subType,int version) {
        this.subType = subType;
        this.version = version;
    }

    /**
     *
     * @return media type string. Example: application/vnd.tableau.browse-results.v1+json
     */
    public String toMediaTypeString() {
        // Example: SEARCH_RESULTS gives the fixed prefix followed by search-results.v2+json. Every
        // other constant uses version 1.
        return "application/vnd.tableau." + subType + ".v"+version+"+json";
    }
}
