/*
 * Serves the REST endpoints under /api/flows, and Spring registers it only when the FlowEditorMode
 * condition matches. Each request hands off to one of three collaborators: DraftsService for a
 * flow's draft, FlowConnectionsService for connection credential embedding, or a Vizportal adaptor
 * for flow search. The one exception is reportPltMetrics, which checks client-reported page-load
 * timings against a fixed allow-list. It then emits the accepted timings as a single
 * instrumentation event.
 */
package com.vallalor.loom.floweditor.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.resources.model.connections.SetConnectionsEmbeddingModeRequest;
import com.vallalor.loom.floweditor.services.connections.FlowConnectionsEmbeddingMetadata;
import com.vallalor.loom.floweditor.services.connections.FlowConnectionsService;
import com.vallalor.loom.floweditor.services.drafts.Draft;
import com.vallalor.loom.floweditor.services.drafts.DraftMetadata;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.floweditor.services.flows.FlowMetadata;
import com.vallalor.loom.floworchestration.utils.Instrumenter;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "flows")
@RequestMapping("/api/flows")
@RestController
@Conditional(FlowEditorMode.class)
public class FlowsResource {

    private static final Logger logger = LoggerFactory.getLogger(FlowsResource.class);

    /**
     * Allow-list of metric names that reportPltMetrics will forward; it is package-visible and
     * unmodifiable, so adding a metric means editing the static block.
     */
    final static Set<String> knownMetrics;

    private final DraftsService draftsService;

    private final FlowConnectionsService flowConnectionsService;

    private final VizportalAdaptorFactory adaptorFactory ;

    static {
        // Built in a mutable set first and wrapped once, so no request can change the allow-list
        // afterwards.
        Set<String> theSet = new HashSet<>();
        theSet.add("WebApp.loadDraft");
        theSet.add("configurationLoaded");
        theSet.add("initScriptLoaded");
        theSet.add("initialRenderComplete");
        theSet.add("localizationLoaded");
        theSet.add("spinnerShown");
        knownMetrics = Collections.unmodifiableSet(theSet);
    }

    public FlowsResource(final DraftsService draftsService,
                         final FlowConnectionsService flowConnectionsService,
                         final VizportalAdaptorFactory adaptorFactory) {
        this.draftsService = draftsService;
        this.flowConnectionsService = flowConnectionsService;
        this.adaptorFactory = adaptorFactory;
    }

    @Timed
    @Operation(summary = "getFlowDraft", operationId = "getFlowDraft")
    @RequestMapping(value = "/{flowLuid}/draft", method = RequestMethod.GET)
    @Instrumented("getFlowDraft.draft")
    public Draft getFlowDraft(@PathVariable("flowLuid") final String flowLuid)  {
        // Returns the flow's existing draft or creates one, so a GET here can have the side effect
        // of creating a draft.
        return draftsService.getOrCreateDraftFromFlow(flowLuid);
    }


    @Timed
    @Operation(summary = "getAssociatedDraft", operationId = "getAssociatedDraft")
    @RequestMapping(value = "/{flowLuid}/associatedDraft", method = RequestMethod.GET)
    @Instrumented("getAssociatedDraft.associatedDraft")
    public DraftMetadata getAssociatedDraft(@PathVariable("flowLuid") final String flowLuid)  {
        // Unlike getFlowDraft, this only looks up metadata and never creates a draft.
        Optional<DraftMetadata> draftMetadataResult = draftsService.findDraftMetadataForFlow(flowLuid);
        if (draftMetadataResult.isPresent()) {
            return draftMetadataResult.get();
        } else {
            // An absent draft becomes a NotFoundException carrying the flow id.
            throw new NotFoundException("DraftForFlowNotFoundError", flowLuid);
        }
    }

    /**
     * Get the flows matching the given filters.
     * @throws VizportalApiException In case there is an issue talking to Vizportal.
     */
    @Timed
    @Operation(summary = "getFlows", operationId = "getFlows")
    @RequestMapping(value = "/search", method = RequestMethod.GET)
    @Instrumented("getFlows.search")
    public List<FlowMetadata> getFlows(@RequestParam Map<String, String> filters) throws VizportalApiException {
        // Every query parameter of the request is passed through as a filter, and a new adaptor is
        // created on each call. Each result is reduced to its id, name and project id.
        return adaptorFactory.create().findFlows(filters).stream()
                .map(f -> new FlowMetadata(f.getFlowId(), f.getFlowName(), f.getProjectId()))
                .collect(Collectors.toList());
    }

    @Operation(summary = "getConnectionsEmbeddingMetadata", operationId = "getConnectionsEmbeddingMetadata")
    @RequestMapping(value = "/{flowLuid}/connectionsEmbeddingMetadata", method = RequestMethod.GET)
    public FlowConnectionsEmbeddingMetadata getConnectionsEmbeddingMetadata(@PathVariable("flowLuid") final String flowLuid) {
        return flowConnectionsService.getFlowCredentialsEmbeddingMetadata(flowLuid);
    }

    @Operation(summary = "setConnectionEmbeddingModea", operationId = "setConnectionEmbeddingMode")
    @RequestMapping(value = "/{flowLuid}/setConnectionEmbeddingMode", method = RequestMethod.PUT)
    @Instrumented("setConnectionEmbeddingModea.setConnectionEmbeddingMode")
    public FlowConnectionsEmbeddingMetadata setConnectionEmbeddingMode(
            @PathVariable("flowLuid") final String flowLuid,
            @RequestBody SetConnectionsEmbeddingModeRequest request) {
        // Only the embedding mode choice is read from the request body; the flow id comes from the
        // path.
        return flowConnectionsService.setFlowCredentialsEmbeddingMetadata(flowLuid, request.getEmbeddingModeChoice());
    }

    @Timed
    @Operation(summary = "reportPltMetrics", operationId = "reportPltMetrics")
    @RequestMapping(value = "/reportPltMetrics", method = RequestMethod.POST)
    @Instrumented("flows.reportPltMetrics")
    public void reportPltMetrics(@RequestBody Map<String, Integer> metrics)  {
        // A null or empty body is logged and ignored rather than rejected, so the client still
        // gets a normal empty response.
        if (metrics == null || metrics.size() == 0) {
            logger.warn("reportPltMetrics called with no metrics.");
            return;
        }

        // Keeps only keys that are in the allow-list and have a non-null value. For example,
        // {"spinnerShown":120, "foo":5, "initScriptLoaded":null} keeps only "spinnerShown".
        List<String> knownMetricsReported = metrics.keySet()
                                                   .stream()
                                                   .filter(key -> knownMetrics.contains(key) && metrics.get(key) != null)
                                                   .collect(Collectors.toList());
        // In that example 1 of 3 entries is kept, so the warning fires; the individual dropped
        // names are not logged.
        if (knownMetricsReported.size() != metrics.size()) {
            logger.warn("some metrics were unknown or null");
        }
        // No event is emitted when nothing survives the filter.
        if (knownMetricsReported.size() == 0) {
            return;
        }

        // All accepted timings go into one "flow.plt" event, one property per metric name with its
        // integer value.
        Instrumenter.EventBuilder event = Instrumenter.createEvent("flow.plt");
        knownMetricsReported.forEach(key -> event.addProp(key, metrics.get(key)));
        Instrumenter.instrument(event);
    }

}
