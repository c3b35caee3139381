/*
 * Serves GET /autocomplete. The controller is registered when the property is "true" or is absent.
 * It copies the terms and optional limit into two objects: a representation that is echoed back in
 * the response, and a CompletionRequest. It then runs the data store's autocomplete with the
 * pipeline from the provider and wraps the completion data, together with the representation, as
 * the response body.
 */
package com.vallalor.voltron.resource;

import com.vallalor.voltron.datastore.CompletionData;
import com.vallalor.voltron.datastore.CompletionRequest;
import com.vallalor.voltron.datastore.IContentDataStore;
import com.vallalor.voltron.representation.AutocompleteRepresentation;
import com.vallalor.voltron.representation.AutocompleteResultsRepresentation;
import com.vallalor.voltron.request.IQueryPipeline;
import com.vallalor.voltron.request.QueryPipelineProvider;

import io.swagger.annotations.ApiOperation;

import java.util.Optional;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/autocomplete")
@ConditionalOnProperty(
        value = "contentexploration.templates.autocomplete.enabled",
        havingValue = "true",
        matchIfMissing = true
)
public class AutocompleteResource {
    private final IContentDataStore dataStore;
    private final QueryPipelineProvider queryPipelineProvider;

    public AutocompleteResource(
            IContentDataStore dataStore,
            QueryPipelineProvider queryPipelineProvider
    ) {
        this.dataStore = dataStore;
        this.queryPipelineProvider = queryPipelineProvider;
    }

    @GetMapping
    @ApiOperation(
            value = "Autocomplete",
            produces = "application/vnd.tableau.autocomplete-results.v1+json",
            notes = "Autocomplete with a user input"
    )
    public ResponseEntity<?> getAutocomplete(
            @RequestParam Optional<String> terms,
            @RequestParam Optional<Integer> limit) {

        // When no terms parameter is given, this returns an empty result at once, without calling
        // the data store or the pipeline.
        if (!terms.isPresent()) {
            return ResponseEntity.ok(AutocompleteResultsRepresentation.empty());
        }

        AutocompleteRepresentation representation = new AutocompleteRepresentation();
        representation.setTerms(terms.get());
        // The limit is copied only when it is given. Otherwise the representation and the request
        // keep whatever default values they hold.
        limit.ifPresent(representation::setLimit);

        CompletionRequest request = new CompletionRequest();
        request.setQuery(terms.get());
        limit.ifPresent(request::setLimit);

        // The pipeline is passed into the data store rather than run here, so the data store
        // decides how it is run.
        IQueryPipeline queryPipeline = queryPipelineProvider.getAutocompletePipeline();
        CompletionData completionData = dataStore.autocomplete(request, queryPipeline);

        AutocompleteResultsRepresentation body = AutocompleteResultsRepresentation.from(completionData, representation);
        return ResponseEntity.ok(body);
    }
}
