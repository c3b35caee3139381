/*
 * Answers GET /search in two versions chosen by the produced media type. v1 needs terms and takes
 * content_type as a separate parameter, while v2, also the default, allows missing terms and reads
 * the type from the filter. Both copy the parameters into a representation, parse filter and
 * order_by text through a SearchParamHandler, and build a SearchSpec with paging, sort and filter.
 * They then pick a query pipeline by content type and run dataStore.search for the session user.
 * Results are wrapped with that same representation so the paging values echo back.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.datastore.SearchSpec;
import com.vallalor.voltron.expressions.model.FieldFilterClause;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IPaging;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.logging.IndexMaxResultWindowException;
import com.vallalor.voltron.representation.SearchRepresentation;
import com.vallalor.voltron.representation.SearchRepresentationV2;
import com.vallalor.voltron.representation.SearchResultsRepresentation;
import com.vallalor.voltron.representation.SearchResultsRepresentationV2;
import com.vallalor.voltron.request.IQueryPipeline;
import com.vallalor.voltron.request.QueryPipelineProvider;
import com.vallalor.voltron.resource.queryhandler.ResourceQueryParser;
import com.vallalor.voltron.resource.queryhandler.SearchParamHandler;
import com.vallalor.voltron.session.SessionRequired;
import com.vallalor.voltron.types.registration.ContentType;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.utils.PagingUtils;

import io.swagger.annotations.ApiOperation;

import java.util.Optional;

import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SearchResource {

    private final IContentDataStore dataStore;
    private final IUriProvider uriProvider;
    private final IContentRegistration contentRegistration;
    /**
     * Chooses the IQueryPipeline passed to dataStore.search; v2 passes null when the filter names
     * no type.
     */
    private final QueryPipelineProvider queryPipelineProvider;

    public SearchResource(IContentDataStore dataStore, IUriProvider uriProvider,
                          IContentRegistration contentRegistration,
                          QueryPipelineProvider queryPipelineProvider) {
        this.dataStore = dataStore;
        this.uriProvider = uriProvider;
        this.contentRegistration = contentRegistration;
        this.queryPipelineProvider = queryPipelineProvider;
    }

    /**
     * Version 1, selected when the client accepts HTML or the v1 results type. Steps run in a
     * fixed order: empty result without terms, paging guard, copying parameters, parsing filter
     * and sort, checking content_type, combining filters, then searching. An oversized page throws
     * IndexMaxResultWindowException instead of returning a body.
     */
    @GetMapping(value = "/search",
                produces = {"text/html", "application/vnd.tableau.search-results.v1+json"})
    @SessionRequired
    @com.vallalor.session.SessionRequired
    @ApiOperation(value = "Relevancy-Based Search",
                  notes = "Simple search with a query terms")
    public ResponseEntity<?> getSearch(@RequestAttribute(name = "crass-user", required = false) User user,
                                       @RequestParam Optional<String> terms,
                                       @RequestParam Optional<Long> page,
                                       @RequestParam Optional<Integer> limit,
                                       @RequestParam Optional<String> content_type,
                                       @RequestParam Optional<String> order_by,
                                       @RequestParam Optional<String> filter
    ) {
        // Without search terms, no results are returned.
        if (!terms.isPresent()) {
            // Answered with 200 before any validation, so bad paging or an unknown content_type
            // goes unreported when terms are absent.
            return ResponseEntity.ok(SearchResultsRepresentation.empty());
        }

        SearchRepresentation representation = new SearchRepresentation();
        // terms is known to be present at this point, so this always copies it.
        terms.ifPresent(representation::setTerms);

        // Checked on the raw parameters before they are copied, so the store is never queried for
        // such a page; PagingUtils decides the threshold.
        if (PagingUtils.pagingLimitAboveESThreshold(page, limit)) {
            throw new IndexMaxResultWindowException("specifying a page past item10000 in the results is not supported, please apply additional filters");
        }
        // Parameters left absent keep the representation's defaults, and those defaults then feed
        // paging, filter and sort below.
        page.ifPresent(representation::setPage);
        limit.ifPresent(representation::setLimit);
        order_by.ifPresent(representation::setOrderBy);
        filter.ifPresent(representation::setFilter);

        IPaging paging = IndexPaging.specify()
                                    .atIndex(representation.getPage())
                                    .withLimit(representation.getLimit())
                                    .build();

        // The handler collects both parse results; buildSort and buildFilter read them back later.
        SearchParamHandler handler = new SearchParamHandler();
        ResourceQueryParser.parseFilter(representation.getFilter(), handler);
        ResourceQueryParser.parseSort(representation.getOrderBy(), handler);

        SearchSpec.SearchSpecBuilder searchSpecBuilder = new SearchSpec.SearchSpecBuilder()
        .withSearch(Search.forQuery(representation.getTerms()))
        .withPaging(paging)
        .withSort(handler.buildSort());

        // Runs after the spec builder exists but before a filter is set; on false the request gets
        // 400 and no search runs. content_type.get() cannot fail there, because handleContentType
        // returns false only for a present value.
        if(!handleContentType(content_type, representation)) {
            return ResponseEntity.status(400).body("Unknown content type: " + content_type.get());
        }
        // The content_type clause is merged with the parsed filter here, not by the parser.
        addFilterToSearchSpec(content_type, searchSpecBuilder, handler.buildFilter());

        // Only handleContentType sets the representation's content type, so without content_type
        // the pipeline is chosen from its unset value.
        IQueryPipeline queryPipeline = queryPipelineProvider.getSearchQueryPipeline(representation.getContentType());

        SearchSpec searchSpec = searchSpecBuilder.build();
        SearchResults searchResults = dataStore.search(user, searchSpec, queryPipeline);

        final SearchResultsRepresentation body =
            SearchResultsRepresentation.from(searchResults, representation, uriProvider, contentRegistration);
        return ResponseEntity.ok(body);
    }

    /**
     * Mapped to /search with no produces restriction, so it handles requests whose Accept header
     * selects neither the v1 nor the v2 mapping, and it delegates to getSearchV2 with the same
     * arguments.
     */
    @GetMapping(value = "/search")
    @SessionRequired
    @com.vallalor.session.SessionRequired
    @ApiOperation(value = "Relevancy-Based Search",
                  notes = "Simple search with a query terms")
    public ResponseEntity<?> getSearchLatest(@RequestAttribute(name = "crass-user", required = false) User user,
                                       @RequestParam Optional<String> terms,
                                       @RequestParam Optional<Long> page,
                                       @RequestParam Optional<Integer> limit,
                                       @RequestParam Optional<String> order_by,
                                       @RequestParam Optional<String> filter
    ) {
        return getSearchV2(user, terms, page, limit, order_by, filter);
    }

    /**
     * Version 2: terms are optional, there is no content_type parameter, and any type named in the
     * filter is used both to validate the filter and to choose the pipeline.
     */
    @GetMapping(value = "/search", produces = "application/vnd.tableau.search-results.v2+json")
    @SessionRequired
    @com.vallalor.session.SessionRequired
    @ApiOperation(value = "Relevancy-Based Search",
        notes = "Simple search with a query terms")
    public ResponseEntity<?> getSearchV2(@RequestAttribute(name = "crass-user", required = false) User user,
        @RequestParam Optional<String> terms,
        @RequestParam Optional<Long> page,
        @RequestParam Optional<Integer> limit,
        @RequestParam Optional<String> order_by,
        @RequestParam Optional<String> filter
    ) {
        SearchRepresentationV2 representation = new SearchRepresentationV2();
        // Example: terms absent gives Search.MATCH_ALL and the representation keeps no terms;
        // terms=sales gives Search.forQuery("sales").
        Search search = terms.map(Search::forQuery).orElse(Search.MATCH_ALL);
        terms.ifPresent(representation::setTerms);

        // Same paging guard as v1, but here it also runs without terms, since a MATCH_ALL search
        // can page just as deep.
        if (PagingUtils.pagingLimitAboveESThreshold(page, limit)) {
            throw new IndexMaxResultWindowException("specifying a page past item10000 in the results is not supported, please apply additional filters");
        }
        page.ifPresent(representation::setPage);
        limit.ifPresent(representation::setLimit);
        order_by.ifPresent(representation::setOrderBy);
        filter.ifPresent(representation::setFilter);

        IPaging paging = IndexPaging.specify()
            .atIndex(representation.getPage())
            .withLimit(representation.getLimit())
            .build();

        SearchParamHandler handler = new SearchParamHandler();
        ResourceQueryParser.parseFilter(representation.getFilter(), handler);
        ResourceQueryParser.parseSort(representation.getOrderBy(), handler);

        // Pull filter out immediately so we can pass to getType in ContentTypeValidator
        FilterClause filterClause = handler.buildFilter();

        // When the filter names a type, ContentTypeValidator must accept that type together with
        // the filter's fields, otherwise the reply is 400 with the filter's text; a filter with no
        // type skips this check.
        Optional<String> type = ContentTypeValidator.getType(filterClause);
        if(type.isPresent() && !ContentTypeValidator.fieldsAndTypeAllowed(type.get(), contentRegistration, filterClause)) {
            return ResponseEntity.status(400).body("UnKnown value in filter clause: " + filterClause);
        }

        IQueryPipeline queryPipeline = queryPipelineProvider.getSearchQueryPipeline(type.orElse(null));

        // Unlike v1, the filter goes in unchanged; no separate type clause is added because any
        // type already sits inside it.
        SearchSpec searchSpec = new SearchSpec.SearchSpecBuilder()
        .withSearch(search)
        .withPaging(paging)
        .withSort(handler.buildSort())
        .withFilter(filterClause)
        .build();

        SearchResults searchResults = dataStore.search(user, searchSpec, queryPipeline);

        final SearchResultsRepresentationV2 body =
            SearchResultsRepresentationV2.from(searchResults, representation, uriProvider, contentRegistration);
        return ResponseEntity.ok(body);
    }

    /**
     * Always sets some filter on the builder: the parsed one, a bare type clause, or the type
     * clause ANDed with the parsed one. Example: content_type=T with an empty parse, which
     * isNoFilter() reports, gives just type:T; with a parsed clause F it gives the type clause and
     * F.
     */
    private void addFilterToSearchSpec(Optional<String> content_type,
        SearchSpec.SearchSpecBuilder searchSpecBuilder, FilterClause filterClause) {
        // If you have a content_type query parameter as well, be sure to AND it with the filter.
        if (content_type.isPresent()) {
            FilterClause typeFilterClause = new FieldFilterClause.Builder()
                .onField("type")
                .withComparison(":")
                .withValue(content_type.get())
                .build();

            if (!filterClause.isNoFilter()) {
                filterClause = typeFilterClause.and(filterClause);
            } else {
                filterClause = typeFilterClause;
            }
        }

        searchSpecBuilder.withFilter(filterClause);
    }

    /**
     * Returns true when content_type is absent, or when it is both registered and listed in
     * ContentTypeValidator.allowedTypes; only in that case is it stored on the representation. A
     * registered type outside allowedTypes still returns false, which the caller turns into 400.
     */
    private boolean handleContentType(Optional<String> content_type, SearchRepresentation representation) {
        if(!content_type.isPresent()) {
            return true;
        }

        ContentType type = contentRegistration.findType(content_type.get());
        if(type != null && ContentTypeValidator.allowedTypes.contains(content_type.get())) {
            representation.setContentType(content_type.get());
            return true;
        } else {
            return false;
        }
    }

}
