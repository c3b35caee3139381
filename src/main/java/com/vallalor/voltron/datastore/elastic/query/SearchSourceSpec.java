/*
 * Mutable, fluent holder of the inputs SearchSourceFactory.create reads. Search and filter default
 * to match-all and no-filter, while sort, paging and field restriction start as null, and create
 * treats null as "not applied". Each with-method changes this instance and returns it, so a chain
 * configures one shared object.
 */
package com.vallalor.voltron.datastore.elastic.query;

import com.vallalor.voltron.datastore.FieldRestriction;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.Sort;

import javax.annotation.Nullable;

public class SearchSourceSpec {
    private Sort sort;
    private IPaging paging;
    private Search search;
    private FilterClause filter;
    private FieldRestriction fieldRestriction;


    public SearchSourceSpec() {
        // These defaults make a bare spec produce a match-all query limited only by the user's
        // scope.
        search = Search.MATCH_ALL;
        filter = FilterClause.noFilter();
    }

    public SearchSourceSpec withSearch(Search search) {
        this.search = search;
        return this;
    }

    public SearchSourceSpec withFilters(FilterClause filter) {
        // A null filter is accepted; FilterQueryFactory turns null into a match-all query.
        this.filter = filter;
        return this;
    }

    public SearchSourceSpec withSort(@Nullable Sort sort) {
        this.sort = sort;
        return this;
    }

    public SearchSourceSpec withPaging(@Nullable IPaging paging) {
        this.paging = paging;
        return this;
    }

    public SearchSourceSpec withFieldRestriction(@Nullable FieldRestriction fieldRestriction) {
        this.fieldRestriction = fieldRestriction;
        return this;
    }

    @Nullable
    public Sort getSort() {
        return sort;
    }

    @Nullable
    public IPaging getPaging() {
        return paging;
    }

    @Nullable
    public FieldRestriction getFieldRestriction() {
        return fieldRestriction;
    }

    public Search getSearch() {
        return search;
    }

    public FilterClause getFilter() {
        return filter;
    }
}
