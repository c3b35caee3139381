/*
 * Gathers the query, filter, sort, paging, term aggregations, collapse setting and total-hit flag
 * for a datastore search. SearchSpecBuilder starts from defaults that match everything, apply no
 * filter or sort, take the first page, aggregate nothing, skip collapsing and leave total-hit
 * tracking off. Its build copies the current values into a fresh SearchSpec on each call. A
 * SearchSpec made directly and filled by setters has none of these defaults, and its object fields
 * start null.
 */
package com.vallalor.voltron.datastore;

import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.Sort;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that encapsulates all the parameters for a search that are supported by
 * the datastore.
 */
public class SearchSpec {
    private Search search;
    private FilterClause filter;
    private Sort sort;
    private IPaging paging;
    private List<TermAggregation> aggregations;
    private Collapse collapse;
    private boolean trackTotalHits;

    public Search getSearch() {
        return search;
    }

    public void setSearch(Search search) {
        this.search = search;
    }

    public FilterClause getFilter() {
        return filter;
    }

    public void setFilter(FilterClause filter) {
        this.filter = filter;
    }

    public Sort getSort() {
        return sort;
    }

    public void setSort(Sort sort) {
        this.sort = sort;
    }

    public IPaging getPaging() {
        return paging;
    }

    public void setPaging(IPaging paging) {
        this.paging = paging;
    }

    public List<TermAggregation> getAggregations() {
        return aggregations;
    }

    public void setAggregations(List<TermAggregation> aggregations) {
        this.aggregations = aggregations;
    }

    public Collapse getCollapse() { return collapse; }

    public void setCollapse(Collapse collapse) { this.collapse = collapse; }

    public boolean getTrackTotalHits() {
        return trackTotalHits;
    }

    public void setTrackTotalHits(boolean trackTotalHits) {
        this.trackTotalHits = trackTotalHits;
    }

    public static class SearchSpecBuilder {
        private Search search = Search.MATCH_ALL;
        private FilterClause filter = FilterClause.noFilter();
        private Sort sort = Sort.noSort();
        private IPaging paging = IndexPaging.firstPage();
        /**
         * The list is handed to each built SearchSpec as is, so specs built from one builder share
         * it, and a later withAggregation on the builder also shows up in specs already built.
         */
        private List<TermAggregation> aggregations = new ArrayList<>();
        private Collapse collapse = null;
        private boolean trackTotalHits = false;

        public SearchSpecBuilder withSearch(Search search) {
            this.search = search;
            return this;
        }

        public SearchSpecBuilder withFilter(FilterClause filter) {
            this.filter = filter;
            return this;
        }

        public SearchSpecBuilder withSort(Sort sort) {
            this.sort = sort;
            return this;
        }

        public SearchSpecBuilder withPaging(IPaging paging) {
            this.paging = paging;
            return this;
        }

        /**
         * Appends to whatever list the builder holds: after withAggregation(List) that is the
         * caller's list, so the item lands there too, and an unmodifiable list would make the add
         * throw.
         */
        public SearchSpecBuilder withAggregation(TermAggregation aggregation) {
            this.aggregations.add(aggregation);
            return this;
        }

        /**
         * Replaces the list rather than merging, so aggregations added earlier one at a time are
         * dropped; e.g. adding A, then passing [B], leaves only [B].
         */
        public SearchSpecBuilder withAggregation(List<TermAggregation> aggregations) {
            this.aggregations = aggregations;
            return this;
        }

        public SearchSpecBuilder withCollapse(Collapse collapse) {
            this.collapse = collapse;
            return this;
        }

        public SearchSpecBuilder withTrackTotalHits(boolean trackTotalHits) {
            this.trackTotalHits = trackTotalHits;
            return this;
        }

        public SearchSpec build() {
            SearchSpec spec = new SearchSpec();
            spec.setSearch(search);
            spec.setFilter(filter);
            spec.setSort(sort);
            spec.setPaging(paging);
            spec.setAggregations(aggregations);
            spec.setCollapse(collapse);
            spec.setTrackTotalHits(trackTotalHits);
            return spec;
        }
    }
}
