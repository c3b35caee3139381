/*
 * Answers a facet-count request by running one search collapsed on the requested facet field and
 * turning the results into facet counts. Optional search terms and a filter string narrow the
 * search. The filter is parsed into a clause whose content type, if it names one, must be
 * registered and also selects the query pipeline. The optional user from the request attribute
 * goes to the data store along with the search spec.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.authentication.User;
import com.vallalor.voltron.datastore.Collapse;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.datastore.SearchResults;
import com.vallalor.voltron.datastore.SearchSpec;
import com.vallalor.voltron.expressions.model.FilterClause;
import com.vallalor.voltron.expressions.model.IndexPaging;
import com.vallalor.voltron.expressions.model.Search;
import com.vallalor.voltron.location.IUriProvider;
import com.vallalor.voltron.representation.FacetsRepresentation;
import com.vallalor.voltron.representation.FacetsResultsRepresentation;
import com.vallalor.voltron.request.IQueryPipeline;
import com.vallalor.voltron.request.QueryPipelineProvider;
import com.vallalor.voltron.resource.queryhandler.FacetsParamHandler;
import com.vallalor.voltron.resource.queryhandler.ResourceQueryParser;
import com.vallalor.voltron.session.SessionRequired;
import com.vallalor.voltron.types.registration.IContentRegistration;

import io.swagger.annotations.ApiOperation;

import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/facets")
public class FacetsResource {

    private final IContentDataStore dataStore;
    private final IUriProvider uriProvider;
    private final IContentRegistration contentRegistration;
    private final QueryPipelineProvider queryPipelineProvider;
    /**
     * Size of the one page requested; no further pages are fetched, so at most 9999 collapsed hits
     * come back.
     */
    private final int limitForFacetContent = 9999;

    public FacetsResource(IContentDataStore dataStore, IUriProvider uriProvider,
                          IContentRegistration contentRegistration, QueryPipelineProvider queryPipelineProvider) {
        this.dataStore = dataStore;
        this.uriProvider = uriProvider;
        this.contentRegistration = contentRegistration;
        this.queryPipelineProvider = queryPipelineProvider;
    }

    @GetMapping
    @SessionRequired
    @com.vallalor.session.SessionRequired
    @ApiOperation(value = "Relevancy-Based Facet Count", produces = MediaType.APPLICATION_JSON_VALUE, notes = "Get Facet Count")
    public ResponseEntity<?> getFacets(@RequestAttribute(name = "crass-user", required = false) User user,
                                       @RequestParam String facet,
                                       @RequestParam Optional<String> terms,
                                       @RequestParam Optional<String> filter) {

        // A blank facet (null, empty or whitespace) returns 200 with an empty result rather than
        // an error.
        if (StringUtils.isBlank(facet)) {
            return ResponseEntity.ok(FacetsResultsRepresentation.empty());
        }

        //generate facets representation from incoming request params
        FacetsRepresentation representation = new FacetsRepresentation();
        representation.setFacet(facet);
        filter.ifPresent(representation::setFilter);

        // Without terms every document matches and only the filter narrows the results.
        Search search = terms.isPresent() ? Search.forQuery(terms.get()) : Search.MATCH_ALL;

        FacetsParamHandler handler = new FacetsParamHandler();
        ResourceQueryParser.parseFilter(representation.getFilter(), handler);
        FilterClause filterClause = handler.buildFilter();
        Optional<String> type = ContentTypeValidator.getType(filterClause);

        // typeExists is true when no type was found, so type.get() here always has a value; a
        // filter naming an unregistered type answers 400 with Unknown type followed by that name.
        if (!ContentTypeValidator.typeExists(type, contentRegistration)) {
            return ResponseEntity.status(400).body("Unknown type: " + type.get());
        }

        // Collapsing on the facet field groups the hits by that field's value.
        Collapse collapse = new Collapse.Builder()
                .withCollapseField(facet)
                .build();

        SearchSpec.SearchSpecBuilder searchSpecBuilder = new SearchSpec.SearchSpecBuilder()
                .withSearch(search)
                .withFilter(filterClause)
                .withPaging(IndexPaging.firstPage(limitForFacetContent))
                .withCollapse(collapse)
                .withTrackTotalHits(true);

        // get facet query pipeline based on the type from the filter
        IQueryPipeline queryPipeline = queryPipelineProvider.getSearchQueryPipeline(type.orElse(null));

        SearchResults searchResults = dataStore.search(user, searchSpecBuilder.build(), queryPipeline);
        FacetsResultsRepresentation body = FacetsResultsRepresentation.from(searchResults, representation, uriProvider, contentRegistration);

        return ResponseEntity.ok(body);
    }

}
