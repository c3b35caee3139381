/*
 * Request body for version 1 of the search media subtype: free-text terms, paging, a filter
 * string, a single content type, ordering, a set of content fields to keep and the facets to
 * aggregate. Jackson maps its properties in snake_case, so orderBy is read from order_by and
 * contentType from content_type. SearchResultsRepresentation.from echoes terms, content type,
 * filter and order into the results, uses fields to trim hits and fills the facets.
 */
package com.vallalor.voltron.representation;

import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.fasterxml.jackson.databind.annotation.JsonNaming;
import com.vallalor.representation.compatibility.Represents;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@JsonNaming(PropertyNamingStrategy.SnakeCaseStrategy.class)
@Represents(mediaSubTypeName = "search", version = 1)
public class SearchRepresentation {
    /**
     * Initial value of limit, kept unless the request sets one.
     */
    public static final int DEFAULT_HITS_LIMIT = 10;

    @ApiModelProperty("Full text search specification. Used to retrieve items by text; all fields marked with globalSearch=true in the content-types repository are indexed for retrieval. terms value are required and the retrieval behavior depends on the value of filter. There are two modes: Term retrieval with fuzzy match and Enhanced keyword search. The former is the default mode, for content types that do not use enhanced keyword search. Note that eventually when all content types have been migrated to use enhanced keyword search and term retrieval with fuzzy mode will be disabled.")
    private String terms;

    /**
     * Pages start at 0, so an absent page means the first page.
     */
    private Long page = 0L;
    private Integer limit = DEFAULT_HITS_LIMIT;

    @ApiModelProperty("Specifies one or more filters. Filters do not change how content items are ranked, but do restrict the result set returned. It supports the following operations :\n" +
            "Comparison: \"eq\", \"lte\", \"gte\", \"in\"" +
            "sample filter string would be lik ownerId:in[3,4],modifiedTime:lte:iso-date")
    private String filter;

    @ApiModelProperty("filter on one specific content type, content type will be part of filter in SearchRepresentationV2")
    private String contentType;

    @ApiModelProperty("order_by is specified by a comma separated list of fields along with the asc or desc specifier. If the order specifier is omitted then asc is the default.\n" +
            "Example: order_by=hitsTotal:asc,hitsSmallSpanTotal \n" +
            "If order_by is unspecified, then items are ordered by how well their text matches.")
    private String orderBy;

    /**
     * The constructor makes this an empty set. An empty or null set makes
     * buildHitsFromSearchResult return each hit's full content, while a non-empty set such as
     * ownerId and type keeps only those keys.
     */
    private Set<String> fields;

    /**
     * Each facet is filled in place with value counts by buildFacetsFromSearchResult and then
     * returned in the results, so these same objects appear in the response.
     */
    private List<AggregationRepresentation.Facet> facets  = new ArrayList<>();


    public SearchRepresentation() {
        this.fields =  new HashSet<>();
    }

    public String getTerms() {
        return terms;
    }

    public void setTerms(String terms) {
        this.terms = terms;
    }

    public Long getPage() {
        return page;
    }

    public void setPage(Long page) {
        this.page = page;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public List<AggregationRepresentation.Facet> getFacets() {
        return facets;
    }

    public void setFacets(List<AggregationRepresentation.Facet> facet) {
        this.facets = facet;
    }

    public Set<String> getFields() {
        return fields;
    }

    public void setFields(Set<String> fields) {
        this.fields = fields;
    }
}
