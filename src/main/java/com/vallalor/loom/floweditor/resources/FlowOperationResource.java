/*
 * Provides web-editing entry points that run or compile a flow from a document sent by the client.
 * Both handlers sanitize the document and stamp the message with a placeholder local file path
 * under the current draft's embedded-files location. They then pass it to the flow operation
 * service, together with the request locale and the caller's authentication and edit session from
 * the application context. Running first folds parameter overrides from the run-to specifiers into
 * the document's parameters and rejects batch and hybrid compilation modes; compiling does
 * neither.
 */
package com.vallalor.loom.floweditor.resources;

import com.codahale.metrics.annotation.Timed;
import com.google.common.collect.Lists;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.rest.api.flowOperations.FlowOperationResponse;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/***********************************************************************************************************************
 * FlowOperationResource
 *
 */
@Tag(name = "flowOperations", description = "Flow Operations API")
@RequestMapping("/api/flowOperations")
@Conditional(FlowEditorMode.class)
@RestController("FlowEditorFlowOperationResource")
public class FlowOperationResource {
    @Nonnull
    private final StatusService statusService;
    @Nonnull
    private final FlowOperationService flowOperationService;
    @Nonnull
    private final TelemetryService telemetryService;
    @Nonnull
    private final DraftsService draftsService;
    /**
     * Supplies the flow edit session and authentication info that both handlers pass on.
     */
    @Nonnull
    private final PrepAppContext appContext;

    /**
     * Compilation modes refused by startRequest; a null mode is not in the list and is allowed
     * through.
     */
    private static final List<CompilationMode> FORBIDDEN_COMPILATION_MODES
            = Lists.newArrayList(CompilationMode.Batch, CompilationMode.Hybrid);

    @Autowired
    public FlowOperationResource(
            @Nonnull final FlowOperationService flowOperationService,
            @Nonnull final TelemetryService telemetryService,
            @Nonnull final StatusService statusService,
            @Nonnull final DraftsService draftsService,
            @Nonnull final PrepAppContext appContext) {
        this.flowOperationService = flowOperationService;
        this.telemetryService = telemetryService;
        this.statusService = statusService;
        this.draftsService = draftsService;
        this.appContext = appContext;
    }

    @Timed
    @Operation(summary = "startRequest", operationId = "startRequest")
    @RequestMapping(method = RequestMethod.POST)
    @Instrumented("startRequest")
    public FlowOperationResponse startRequest(
            @Parameter(description = "flowRequest")
            @RequestBody FlowRequestMsg flowRequestMsg,
            HttpServletRequest request) throws LoomException, ExecutionException, InterruptedException {
        if (flowRequestMsg != null) {
            // Overrides carried by the run-to specifiers are merged onto the document's current
            // parameter scope, and the merged scope replaces the document's parameters, so
            // execution sees the overridden values.
            final ParameterScope mergedParameters = this.flowOperationService.mergeParameterOverridesFromRunToSpecifiersOntoParameterScope(flowRequestMsg.getRunToSpecifiers(), flowRequestMsg.getDoc().getParameters());
            flowRequestMsg.getDoc().setParameters(mergedParameters);

            // Runs after the merge, so the sanitizer also covers the merged parameters; this
            // single-argument form differs from the drafts endpoints, which pass true.
            MaestroDocumentSanitizer.sanitize(flowRequestMsg.getDoc());
        }
        // The session identifies the draft being edited; its draft id locates that draft's
        // embedded files.
        final FlowEditSession flowEditSession = this.appContext.getFlowEditSession();

        // Creating a fake local file name to pass through to HQ
        // This file name should not be used for embedded files.
        final Path location = draftsService.getEmbeddedFilesLocation(flowEditSession.getDraftId());
        // For example, a location of /data/drafts/abc gives /data/drafts/abc/fakeLocalFile; only
        // the path string is built, and no file is created.
        final Path fakeFile = Paths.get(location.toString(), "fakeLocalFile");
        flowRequestMsg.setLocalFileName(fakeFile.toString());

        // Reject forbidden compilation modes:
        final CompilationMode compilationMode = flowRequestMsg.getCompMode();
        // Checked after sanitizing and path stamping but before the service call, so a rejected
        // mode starts no work.
        if (compilationMode != null && FORBIDDEN_COMPILATION_MODES.contains(compilationMode)) {
            // Unchecked exception whose message names the refused mode.
            throw new IllegalArgumentException("Illegal compilation mode in web editing for flowOperations endpoint: " + compilationMode);
        }

        // Passes false and a null last argument alongside the message, locale, authentication info
        // and edit session.
        return flowOperationService.startRequest(
                flowRequestMsg,
                request.getLocale(),
                false,
                this.appContext.getAuthenticationInfo(),
                flowEditSession,
                null);
    }

    /************************************************************************************************************************
     * Compiles the flow from the document in the request.
     *
     */
    @Timed
    @Operation(summary = "compileFlow", operationId = "compileFlow")
    @RequestMapping(value = "/compileFlow", method = RequestMethod.POST)
    @Instrumented("compileFlow")
    public FlowOperationResponse compileFlow(
            @Parameter(description = "flowRequest")
            @RequestBody FlowRequestMsg flowRequestMsg,
            HttpServletRequest request)
            throws LoomException, ExecutionException, InterruptedException {

        if (flowRequestMsg != null) {
            // Sanitizes without first merging run-to parameter overrides, unlike startRequest.
            MaestroDocumentSanitizer.sanitize(flowRequestMsg.getDoc());
        }
        final FlowEditSession flowEditSession = this.appContext.getFlowEditSession();

        // Creating a fake local file name to pass through to HQ
        // This file name should not be used for embedded files.
        final Path location = draftsService.getEmbeddedFilesLocation(flowEditSession.getDraftId());
        final Path fakeFile = Paths.get(location.toString(), "fakeLocalFile");
        // Same placeholder path as in startRequest, derived the same way from the session's draft
        // id.
        flowRequestMsg.setLocalFileName(fakeFile.toString());

        // Unlike startRequest, no compilation-mode filter is applied before this service call.
        return flowOperationService.compileFlow(
                flowRequestMsg,
                request.getLocale(),
                this.appContext.getAuthenticationInfo(),
                this.appContext.getFlowEditSession());
    }
}
