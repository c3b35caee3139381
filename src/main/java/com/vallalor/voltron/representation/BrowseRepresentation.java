/*
 * Request body for browse and search. It holds free-text terms, a Lucene-syntax filter, ordering,
 * paging by page number or by a searchAfter token, a hit limit, a set of fields to project, facet
 * requests and an optional collapse field. JSON names are snake case, so orderBy is read as
 * order_by and searchAfter as search_after. The initialisers and the constructor start fields,
 * facets and searchAfter as empty collections, so they are non-null unless a client sends null
 * explicitly.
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
@Represents(mediaSubTypeName = "browse", version = 1)
public class BrowseRepresentation {
    /**
     * Hits per page when the request omits limit.
     */
    public static final int DEFAULT_HITS_LIMIT = 10;

    @ApiModelProperty("Full text search specification. Used to retrieve items by text; all fields marked with " +
            "globalSearch=true in the content-types repository are indexed for retrieval. If terms is unspecified, " +
            "then all items are returned (subject to filter). If terms is specified, the retrieval behavior depends " +
            "on the value of filter. There are two modes: Term retrieval with fuzzy match and Enhanced keyword search. " +
            "The former is the default mode, for content types that do not use enhanced keyword search. " +
            "Note that eventually when all content types have been migrated to use enhanced keyword search and term " +
            "retrieval with fuzzy mode will be disabled.")
    private String terms;

	/**
	 * Defaults to 0 when the request omits it; unlike limit it has no named constant.
	 */
	private Long page = 0L;

    @ApiModelProperty("searchAfter is used for deep paging. If this parameter is passed in then the next page of results " +
            "after the previous page will be returned.The previous page will have a searchAfter token included in ot's response.")
    private List<Object> searchAfter;

    private Integer limit = DEFAULT_HITS_LIMIT;

    @ApiModelProperty("Specifies one or more filters in Lucene query syntax. Filters do not change how content items are ranked, but do " +
            "restrict the result set returned. It supports the following operations and their associated syntax:\n" +
            "Comparison: \">=\", \">\", \"<=\", \"<\", \":\", \"!:\" \"@suff@:\", \"@pref@:\", \"@cont@:\", \"@suff@!:\", \"@pref@!:\", \"@cont@!:\"\n" +
            "Logical Operators: \"and\", \"AND\", \"or\", \"OR\"\n" +
            "Grouping: \"(group)\"\n" +
            "Separator: \",\"\n" +
            "Quoted String: \"string\"\n"  +
            "Integer: 1234567890\n"  +
            "Boolean: true, false\n"  +
            "Use quotes to specify filters with reserved terms.\n"  +
            "See Lucene query syntax for additional special characters and term modifiers such as wildcarding.")
    private String filter;

    @ApiModelProperty("order_by is specified by a comma separated list of fields along with the asc or desc specifier. If the order " +
            "specifier is omitted then asc is the default.\n" +
            "Example: order_by=title asc, metric(viewName desc)\n" +
            "If order_by is unspecified, then items are ordered by how well their text matches.")
    private String orderBy;

    /**
     * Content field names to keep in each hit. BrowseResultsRepresentation.from applies projection
     * only when this set is non-null and non-empty.
     */
    private Set<String> fields;

    /**
     * Each facet's values list is filled in place when the browse reply is built, so the same
     * objects pass from request to response.
     */
    private List<AggregationRepresentation.Facet> facets = new ArrayList<AggregationRepresentation.Facet>();

    /**
     * Stays null unless the request includes a collapse object.
     */
    private Collapse collapse;

    /**
     * Holds the single field name sent under collapse; each hit's collapse count travels in
     * ContentResponse.
     */
    public static class Collapse {
        private String field;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }
    }

    public BrowseRepresentation() {
        fields = new HashSet<String>();
        searchAfter = new ArrayList<Object>();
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

    public List<Object> getSearchAfter() {
        return searchAfter;
    }

    public void setSearchAfter(List<Object> searchAfter) {
        this.searchAfter = searchAfter;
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

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public List<AggregationRepresentation.Facet> getFacets() {
        return facets;
    }

    public void setFacets(List<AggregationRepresentation.Facet> facets) {
        this.facets = facets;
    }

    public Set<String> getFields() {
        return fields;
    }

    /**
     * Passing null here makes the projection check in BrowseResultsRepresentation.from skip
     * projection, just as an empty set does.
     */
    public void setFields(Set<String> fields) {
        this.fields = fields;
    }

    public void setCollapse(Collapse collapse) {
        this.collapse = collapse;
    }

    public Collapse getCollapse() {
        return collapse;
    }
}
