/*
 * Serves /browse. GET builds a representation from query parameters, rejects index paging that
 * goes too deep, and hands the representation to the POST handler. POST parses the filter and the
 * terms and rejects filters with too many clauses or too many characters. It then builds a
 * SearchSpec with the sort, paging, collapse, facets and total-hit tracking, runs the search for
 * the user, and wraps the results with URIs and content registration data.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.datastore.Collapse;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.InvalidQueryException;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.datastore.SearchSpec;
import com.vallalor.voltron.datastore.TermAggregation;
import com.vallalor.voltron.expressions.filter.FilterParser;
import com.vallalor.voltron.expressions.model.ClauseGroup;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.expressions.model.SearchAfterPaging;
import com.vallalor.voltron.expressions.model.Sort;
import com.vallalor.voltron.expressions.sort.SortParser;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.logging.IndexMaxResultWindowException;
import com.vallalor.voltron.representation.AggregationRepresentation;
import com.vallalor.voltron.representation.BrowseRepresentation;
import com.vallalor.voltron.representation.BrowseResultsRepresentation;
import com.vallalor.voltron.session.SessionRequired;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.utils.PagingUtils;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/browse")
public class BrowseResource {
    private static final Logger LOGGER = LoggerFactory.getLogger(BrowseResource.class);
    private IContentDataStore dataStore;
    private IUriProvider uriProvider;
    private IContentRegistration contentRegistration;

    /**
     * A filter with more clauses than this but no more than maxAllowFilterClauses is only logged.
     */
    private int warnedFilterClauses = 1000;
    /**
     * The request is rejected when the leaf clause count is above this value or the filter's
     * string length is above maxAllowFilterLength.
     */
    private int maxAllowFilterClauses = 2000;
    private int maxAllowFilterLength = 332000;

    public BrowseResource(
            IContentDataStore dataStore,
            IUriProvider uriProvider,
            IContentRegistration contentRegistration
    ) {
        this.dataStore = dataStore;
        this.uriProvider = uriProvider;
        this.contentRegistration = contentRegistration;
    }

    /**
     * When search_after is present, the page-depth check is skipped, so deep results can still be
     * reached through search-after tokens.
     */
    @GetMapping
    @SessionRequired
    @com.vallalor.session.SessionRequired
    @ApiOperation(
            value = "simple browse",
            produces = "application/json",
            notes = "Supports term search."
    )
    public ResponseEntity<?> getBrowse(
            @RequestAttribute(name = "crass-user", required = false) User user,
            @RequestParam Optional<String> terms,
            @ApiParam("index paging, works up to 10,000 results")
                @RequestParam Optional<Long> page,
            @ApiParam("search after paging, pass in the search after tokens from the previous page to get the next page")
                @RequestParam Optional<List<Object>> search_after,
            @RequestParam Optional<Integer> limit) {

        BrowseRepresentation representation = new BrowseRepresentation();
        terms.ifPresent(representation::setTerms);
        // index paging is limited by the Elasticsearch result window unless search after is used
        if (!search_after.isPresent() && PagingUtils.pagingLimitAboveESThreshold(page, limit)) {
            throw new IndexMaxResultWindowException(
                    "specifying a page past item10000 in the results is not supported, " +
                            "please use the search after functionality or apply additional filters"
            );
        }
        // Parameters are copied only when present, and only after the page-depth check has passed.
        page.ifPresent(representation::setPage);
        limit.ifPresent(representation::setLimit);
        search_after.ifPresent(representation::setSearchAfter);

        // GET does not process the query itself, so both endpoints parse, check limits and build
        // the spec in the same way.
        return postBrowse(user, representation);
    }

    @PostMapping
    @SessionRequired
    @com.vallalor.session.SessionRequired
    @ApiOperation(
            value = "advanced browse",
            consumes = "application/json",
            produces = "application/json",
            notes = "Supports term search, filter, index paging, search after paging and sort as well as " +
                    "aggregation (facets). Index Paging works up to 10,000 results and you just pass in the " +
                    "page number using the page parameter. Search after paging works above 10,000 results, and " +
                    "you pass in the search after tokens from the previous search response to get the next page."
    )
    public ResponseEntity<?> postBrowse(
            @RequestAttribute(name = "crass-user", required = false) User user,
            @RequestBody BrowseRepresentation representation
    ) {
        // A missing filter becomes noFilter, which counts as zero clauses. Missing terms become
        // the MATCH_ALL constant itself, which is what getDefaultQueryPipeline compares by
        // reference.
        FilterClause filtering = representation.getFilter() != null
                ? FilterParser.parse(representation.getFilter())
                : FilterClause.noFilter();

        Search searching = representation.getTerms() != null
                ? Search.forQuery(representation.getTerms())
                : Search.MATCH_ALL;

        int filterClausesNum = getFilterClauseNum(filtering);
        // The length is taken from the filter's string form, not from the raw request body.
        int filterClauseLength = filtering.toString().length();
        // For example, 1500 clauses logs a warning and continues. 2500 clauses skips the warning,
        // because it is above 2000, and is rejected below.
        if (filterClausesNum > warnedFilterClauses && filterClausesNum <= maxAllowFilterClauses) {
            LOGGER.warn(String.format("info: query has more than 1000 filters: %d", filterClausesNum));
        }

        // Either limit is enough on its own to reject the request. For example, 10 clauses whose
        // string form is 400000 characters long is rejected.
        if (filterClausesNum > maxAllowFilterClauses || filterClauseLength > maxAllowFilterLength) {
            throw new InvalidQueryException(String.format("filter has %d clauses and %d characters which is more than limit", filterClausesNum, filterClauseLength));
        }

        Sort sorting = getSort(representation);
        IPaging paging = getPaging(representation);
        Collapse collapse = getCollapse(representation);

        // Total hits are always tracked for browse, whether the request uses GET or POST.
        SearchSpec.SearchSpecBuilder searchSpecBuilder = new SearchSpec.SearchSpecBuilder()
                .withSearch(searching)
                .withFilter(filtering)
                .withSort(sorting)
                .withPaging(paging)
                .withCollapse(collapse)
                .withTrackTotalHits(true);

        // Each facet becomes one TermAggregation. Ordering by value is on only for SORT_BY_VALUE
        // and ascending only for ASC, so any other sort orders by something other than value and
        // any other direction is descending.
        representation.getFacets().forEach(g -> {
            TermAggregation term = new TermAggregation();
            term.setField(g.getFieldName());
            term.setLimit(g.getLimit());
            term.setOrderByValue(g.getSort() == AggregationRepresentation.ValueSort.SORT_BY_VALUE);
            term.setAscending(g.getDirection() == AggregationRepresentation.ValueSortDirection.ASC);
            searchSpecBuilder.withAggregation(term);
        });

        SearchResults searchResults = this.dataStore.search(user, searchSpecBuilder.build());
        BrowseResultsRepresentation body = BrowseResultsRepresentation.from(
                searchResults,
                representation,
                this.uriProvider,
                this.contentRegistration
        );

        return ResponseEntity.ok(body);
    }

    /**
     * An orderBy that parses to no clauses falls back to score sorting. The tie-breaker is then
     * added in both cases, to the parsed sort or to the score sort.
     */
    private Sort getSort(BrowseRepresentation representation) {
        Sort sorting = SortParser.parse(representation.getOrderBy());
        if (sorting.getClauses().size() == 0) {
            sorting = PagingUtils.scoreSort();
        }
        PagingUtils.addSortingTieBreaker(sorting);
        return sorting;
    }

    /**
     * A positive page takes priority, so page 3 sent with search-after tokens uses index paging at
     * page 3 and ignores the tokens. Tokens are used only when page is 0 or less. With neither,
     * paging starts at index 0.
     */
    private IPaging getPaging(BrowseRepresentation representation) {
        if (representation.getPage() > 0) {
            return IndexPaging
                    .specify()
                    .atIndex(representation.getPage())
                    .withLimit(representation.getLimit())
                    .build();
        } else if (representation.getSearchAfter().size() > 0) {
            return SearchAfterPaging.nextPage(representation.getLimit(), representation.getSearchAfter());
        } else {
            return IndexPaging
                    .specify()
                    .atIndex(0L)
                    .withLimit(representation.getLimit())
                    .build();
        }
    }

    /**
     * Only the field name is taken from the request's collapse. A null collapse gives noCollapse.
     */
    private Collapse getCollapse(BrowseRepresentation representation) {
        Collapse collapse = representation.getCollapse() != null ?
                new Collapse.Builder().withCollapseField(representation.getCollapse().getField()).build()
                : Collapse.Builder.noCollapse();
        return collapse;
    }

    // counts leaf clauses, recursing into clause groups
    private int getFilterClauseNum(FilterClause filtering) {
        // For example, a group holding clause a and a nested group of b and c counts as 3. A
        // noFilter leaf counts as 0, so a filter left empty adds nothing to the count.
        if (filtering instanceof ClauseGroup) {
            return ((ClauseGroup) filtering)
                    .getClauses()
                    .stream()
                    .mapToInt(this::getFilterClauseNum)
                    .sum();
        }
        return filtering.isNoFilter() ? 0 : 1;
    }
}
