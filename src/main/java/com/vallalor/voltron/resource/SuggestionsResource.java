/*
 * Serves suggestion lookups: a required term string runs as a query search with a capped limit
 * through the data store's suggestions pipeline, and the results are wrapped in a suggestions
 * representation. No filter, sort or content type is applied.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.datastore.SearchSpec;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.logging.IndexMaxResultWindowException;
import com.vallalor.voltron.representation.SearchRepresentationV2;
import com.vallalor.voltron.representation.SuggestionsResultsRepresentation;
import com.vallalor.voltron.request.QueryPipelineProvider;
import com.vallalor.voltron.session.SessionRequired;
import com.vallalor.voltron.types.registration.IContentRegistration;
import com.vallalor.voltron.utils.PagingUtils;

import io.swagger.annotations.ApiOperation;

import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class SuggestionsResource {

    /**
     * Result count used when the request has no limit.
     */
    private final Integer DEFAULT_LIMIT = 10;
    private final IContentDataStore dataStore;
    private final IUriProvider uriProvider;
    private final IContentRegistration contentRegistration;
    private final QueryPipelineProvider queryPipelineProvider;

    public SuggestionsResource(IContentDataStore dataStore, IUriProvider uriProvider,
                               IContentRegistration contentRegistration,
                               QueryPipelineProvider queryPipelineProvider) {
        this.dataStore = dataStore;
        this.uriProvider = uriProvider;
        this.contentRegistration = contentRegistration;
        this.queryPipelineProvider = queryPipelineProvider;
    }

    /**
     * Validation fails by exception rather than a 400 body: blank or missing terms raise
     * IllegalArgumentException, and a limit above PagingUtils.INDEX_MAX_RESULT_WINDOW raises
     * IndexMaxResultWindowException. Only the limit is bounded; the page stays at the
     * representation's default.
     */
    @GetMapping(value = "/suggestions", produces = "application/vnd.tableau.suggestions-results.v1+json")
    @SessionRequired
    @com.vallalor.session.SessionRequired
    @ApiOperation(value = "Content Suggestions", notes = "Content Suggestions")
    public ResponseEntity<?> getSuggestions(@RequestAttribute(name = "crass-user",
                                                              required = false) User user,
                                            @RequestParam Optional<String> terms,
                                            @RequestParam Optional<Integer> limit) {
        // Terms param is required
        if (StringUtils.isBlank(terms.orElse(null))) {
            throw new IllegalArgumentException("Missing terms parameter");
        }
        // Example: no limit gives 10; limit=50 gives 50.
        Integer pageLimit = limit.orElse(DEFAULT_LIMIT);
        if (pageLimit > PagingUtils.INDEX_MAX_RESULT_WINDOW) {
            throw new IndexMaxResultWindowException("Specifying limit greater than 10000 is not supported");
        }

        SearchRepresentationV2 representation = new SearchRepresentationV2();
        // terms.get() cannot fail here because the blank check already rejected an empty Optional.
        representation.setTerms(terms.get());
        representation.setLimit(pageLimit);

        // Paging is read back from the representation, so the search uses the same page and limit
        // that the response echoes.
        SearchSpec searchSpec = new SearchSpec.SearchSpecBuilder()
            .withSearch(terms.map(Search::forQuery).get())
            .withPaging(IndexPaging
                .specify().atIndex(representation.getPage()).withLimit(representation.getLimit()).build())
            .build();

        // The suggestions pipeline is fixed; unlike search, it is not chosen by content type.
        SearchResults searchResults =
            dataStore.search(user, searchSpec, queryPipelineProvider.getSuggestionsPipeline());

        final SuggestionsResultsRepresentation body =
            SuggestionsResultsRepresentation.from(searchResults, representation, uriProvider, contentRegistration);
        return ResponseEntity.ok(body);
    }
}
