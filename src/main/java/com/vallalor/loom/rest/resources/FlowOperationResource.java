/*
 * Gives clients four operations on flow runs: submit a flow document for processing, poll a run's
 * state by UUID, read its ADP stats, and cancel it. Document submission sanitises the incoming
 * document, passes it to the flow operation service with the current edit session and
 * authentication info, and then sends document-updated telemetry. The other three operations
 * delegate straight to the status or flow operation service. The controller is registered only
 * under EnableRestApiCondition.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.adp.AdpStatus;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.rest.api.FlowState;
import com.vallalor.loom.rest.api.flowOperations.FlowsMetadataResponse;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.UUID;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "flowOperations", description = "Flow Operations API")
@RequestMapping(value = FlowOperationResource.PATH)
@RestController
@Conditional(EnableRestApiCondition.class)
public class FlowOperationResource {
    /**
     * Path to this resource.
     */
    public static final String PATH = "/api/flowOperations";

    @Nonnull
    private final StatusService statusService;

    @Nonnull
    private final FlowOperationService flowOperationService;

    @Nonnull
    private final TelemetryService telemetryService;

    @Nonnull
    private final PrepAppContext appContext;

    /**
     * All four collaborators are required and assigned once, so every request shares the same
     * instances.
     */
    @Autowired
    public FlowOperationResource(@Nonnull FlowOperationService flowOperationService,
                                 @Nonnull TelemetryService telemetryService,
                                 @Nonnull StatusService statusService,
                                 @Nonnull PrepAppContext appContext)
    {
        this.flowOperationService = flowOperationService;
        this.telemetryService = telemetryService;
        this.statusService = statusService;
        this.appContext = appContext;
    }

    /**
     * Accepts the document as the POST body, with optional localFilePath and compilationMode query
     * parameters that arrive as null when absent.
     */
    @Timed
    @Operation(summary = "getFlows",
                operationId = "getFlows")
    @RequestMapping(value = "/flows", method = RequestMethod.POST)
    @Instrumented("getFlows.flows")
    public FlowsMetadataResponse getFlows(@RequestParam(value = "localFilePath", required = false) String localFilePath,
                                          @Parameter(description = "docArg")
                                          @RequestBody LoomDoc loomDoc,
                                          @RequestParam(value = "compilationMode", required = false) CompilationMode compMode,
                                          HttpServletRequest request)
            throws LoomException
    {
        // TODO - catch issues from the sanitizer
        // TODO - need to validate that the incoming docs are paramterized - if not, we should error
        MaestroDocumentSanitizer.sanitize(loomDoc);

        // The session is read once and the same instance goes to both the service call and the
        // telemetry call, so both see the same edit session.
        FlowEditSession flowEditSession = appContext.getFlowEditSession();
        FlowsMetadataResponse response = flowOperationService.getFlows(localFilePath, loomDoc,
            compMode, request, appContext.getAuthenticationInfo(),
            flowEditSession);

        // The flag is true when the response has no error info. For example, a response with error
        // info set sends false to telemetry.
        boolean hasErrorInfo = response.getErrorInfo() == null;
        // Telemetry is sent only after getFlows returns normally; if it throws a LoomException,
        // nothing is sent.
        telemetryService.sendDocumentUpdatedTelemetry(loomDoc, hasErrorInfo, flowEditSession);

        return response;
    }

    /**
     * Optional version, excludeStats and excludeSchema parameters arrive as null when omitted and
     * are passed through unchanged for the service to interpret.
     */
    @Timed
    @Operation(summary = "getStatus",
                operationId = "getStatus")
    @RequestMapping(value = "/{uuid}", method = RequestMethod.GET)
    @Instrumented("getStatus")
    public FlowState getStatus(@PathVariable(value = "uuid", required = false) UUID uuid,
                               @RequestParam(value = "version", required = false) Long versionParam,
                               @RequestParam(value = "excludeStats", required = false) Boolean excludeStatsParam,
                               @RequestParam(value = "excludeSchema", required = false) Boolean excludeSchemaParam,
                               HttpServletRequest httpRequest)
            throws LoomException
    {
        // The request locale is passed so the service can localise the returned state.
        return flowOperationService.getStatus(uuid, versionParam, excludeStatsParam, excludeSchemaParam,
        httpRequest.getLocale(), appContext.getFlowEditSession());
    }

    @Timed
    @Operation(summary = "getAdpStatus",
                operationId = "getAdpStatus")
    @RequestMapping(value = "/{uuid}/adpstats", method = RequestMethod.GET)
    @Instrumented("getAdpStatus.adpstats")
    public AdpStatus getAdpStatus(@PathVariable("uuid") UUID uuid) {
        // Uses the status service rather than the flow operation service and does not involve the
        // edit session.
        return statusService.getAdpStatus(uuid);
    }

    @Timed
    @Operation(summary = "Cancel request",
                operationId = "cancel")
    @RequestMapping(value = "/{uuid}", method = RequestMethod.DELETE)
    @Instrumented("cancelRequest")
    public boolean cancel(@PathVariable("uuid") UUID uuid) throws LoomException {
        // Returns the service's boolean result for the run with this UUID as the response body.
        return flowOperationService.cancel(uuid);
    }
}
