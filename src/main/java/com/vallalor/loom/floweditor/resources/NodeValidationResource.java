/*
 * Validates a single node of a flow document, under /api/nodeValidation. The constructor wires one
 * validator for the lifetime of the resource: a LoomCompiler in Debug compilation mode with the
 * given expression compiler, node compiler factory and sampling limits, wrapped in a
 * DefaultNodeValidatorService. Each request sanitizes the submitted document and parses the node
 * path from the request. It then validates that node against the current draft's embedded-files
 * directory, locale and edit session.
 */
package com.vallalor.loom.floweditor.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.floweditor.config.FlowEditorMode;
import com.vallalor.loom.floweditor.services.drafts.DraftsService;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.nodeValidation.NodeValidationRequest;
import com.vallalor.loom.rest.api.nodeValidation.NodeValidationResponse;
import com.vallalor.loom.rest.impl.DefaultNodeValidatorService;
import com.vallalor.loom.rest.services.NodeValidatorService;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "nodeValidation")
@RequestMapping("/api/nodeValidation")
@RestController("FlowEditorNodeValidationResource")
@Conditional(FlowEditorMode.class)
public class NodeValidationResource {

    /**
     * Built in the constructor rather than injected, so changing the compilation mode or validator
     * wiring happens there and affects every request.
     */
    private final NodeValidatorService nodeValidatorService;

    private final PrepAppContext appContext;

    @Nonnull
    private final DraftsService draftsService;

    @Autowired
    public NodeValidationResource(@Nonnull ExpressionCompiler federationCompiler,
                                  @Nonnull NodeCompilerFactory nodeCompilerFactory,
                                  VizportalAdaptorFactory adaptorFactory,
                                  PrepAppContext appContext,
                                  SamplingLimits samplingLimits,
                                  ErrorSanitizer errorSanitizer,
                                  @Nonnull RelativePathResolverFactory relativePathResolverFactory,
                                  @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
                                  @Nonnull DraftsService draftsService) {
        // Debug mode is fixed here; the compiler and validator are shared by all requests handled
        // by this bean.
        LoomCompiler loomCompiler = new LoomCompiler(federationCompiler, CompilationMode.Debug, nodeCompilerFactory, samplingLimits);
        this.nodeValidatorService = new DefaultNodeValidatorService(loomCompiler,
                adaptorFactory,
                errorSanitizer,
                relativePathResolverFactory,
                encryptionKeyRetrieverFactory);
        this.appContext = appContext;
        this.draftsService = draftsService;
    }

    @Timed
    @Operation(summary = "validateNode", operationId = "validateNode")
    @RequestMapping(method = RequestMethod.POST)
    @Instrumented("validateNode")
    public NodeValidationResponse validateNode(@Parameter(description = "nodeValidationRequest") @RequestBody NodeValidationRequest nodeValidationRequest,
                                               HttpServletRequest request) {
        // A fresh DisplayProps is used per request, so no display state carries over between
        // validations.
        DisplayProps displayProps = new DisplayProps();

        // embedded files directory of the current draft
        FlowEditSession flowEditSession = appContext.getFlowEditSession();
        // Local file references in the node are resolved against this draft-specific directory.
        Path draftsEmbeddedFilesDir = draftsService.getEmbeddedFilesLocation(flowEditSession.getDraftId());

        LoomDoc loomDoc = nodeValidationRequest.getLoomDoc();
        // Sanitizes the document in place before the node path is parsed and validation runs.
        MaestroDocumentSanitizer.sanitize(loomDoc);

        // The request carries the node path in raw form; NodePath.from converts it into the
        // structured path the validator expects.
        NodePath nodePath = NodePath.from(nodeValidationRequest.getNodePath());

        return nodeValidatorService.validateNode(nodePath, loomDoc, draftsEmbeddedFilesDir, request.getLocale(), displayProps, appContext.getFlowEditSession());
    }
}
