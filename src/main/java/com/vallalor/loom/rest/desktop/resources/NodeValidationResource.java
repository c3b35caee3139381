/*
 * Desktop-only endpoint that validates one node inside a flow document. The constructor builds its
 * own validation pipeline: a Debug-mode LoomCompiler wrapped in a DefaultNodeValidatorService.
 * That service is not shared through Spring, so every call from this controller goes to the one
 * instance built here. Per request, the handler resolves a base directory from the file path,
 * sanitizes the document, parses the node path, and then delegates with the locale and the
 * caller's flow edit session.
 */
package com.vallalor.loom.rest.desktop.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.NodePath;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.nodeValidation.NodeValidationRequest;
import com.vallalor.loom.rest.api.nodeValidation.NodeValidationResponse;
import com.vallalor.loom.rest.impl.DefaultNodeValidatorService;
import com.vallalor.loom.rest.services.NodeValidatorService;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.File;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "nodeValidation", description = "Node Validation API")
@RequestMapping("/api/nodeValidation")
@RestController("DesktopNodeValidationResource")
@Conditional(DesktopCondition.class)
public class NodeValidationResource {
  /**
   * Built in the constructor rather than injected, so it always uses the Debug compiler
   * configuration set up below.
   */
  private final NodeValidatorService nodeValidatorService;

  private final PrepAppContext appContext;

  /**
   * Spring supplies the compiler pieces, the adaptor factory, the sampling limits, the sanitizer
   * and the path and key factories. All of them except appContext are used only to build the
   * validator service.
   */
  @Autowired
  public NodeValidationResource(
      @Nonnull ExpressionCompiler federationCompiler,
      @Nonnull NodeCompilerFactory nodeCompilerFactory,
      VizportalAdaptorFactory adaptorFactory,
      PrepAppContext appContext,
      SamplingLimits samplingLimits,
      ErrorSanitizer errorSanitizer,
      @Nonnull RelativePathResolverFactory relativePathResolverFactory,
      @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory
  ) {
    // The compiler always runs in CompilationMode.Debug and uses the injected sampling limits.
    final LoomCompiler loomCompiler = new LoomCompiler(federationCompiler,
        CompilationMode.Debug, nodeCompilerFactory, samplingLimits);
    // The validator receives the same sanitizer, path resolver and key retriever factories that
    // were injected into this controller.
    this.nodeValidatorService = new DefaultNodeValidatorService(
        loomCompiler,
        adaptorFactory,
        errorSanitizer,
        relativePathResolverFactory,
        encryptionKeyRetrieverFactory);
    this.appContext = appContext;
  }

  /**
   * Validates the node named by the request path within the posted document.
   */
  @Timed
  @Operation(
      summary = "validateNode",
      operationId = "validateNode")
  @RequestMapping(method = RequestMethod.POST)
  @Instrumented("validateNode")
  public NodeValidationResponse validateNode(
      @Parameter(description = "nodeValidationRequest") @RequestBody
      final NodeValidationRequest nodeValidationRequest,
      final HttpServletRequest request
  ) throws LoomException {


    final DisplayProps displayProps = new DisplayProps();

    // A null or empty file path becomes "."; the resolved directory is passed as the validator's
    // base path.
    String localFileName = nodeValidationRequest.getFilePath();
    if (StringUtils.isEmpty(
        localFileName)) {
      // An empty file path falls back to the current directory.
      localFileName = ".";
    }
    final File loomDir = LoomFileUtils.getDirectory(localFileName);

    final LoomDoc loomDoc = nodeValidationRequest.getLoomDoc();
    // The document is sanitized before the node path is parsed, and unlike the document endpoint
    // no parameter overrides are applied.
    MaestroDocumentSanitizer.sanitize(loomDoc);
    // NodePath.from turns the request's node path into the form the validator uses to find the
    // target node.
    final NodePath nodePath = NodePath.from(nodeValidationRequest.getNodePath());
    // Only the flow edit session is taken from the app context here; no authentication info is
    // passed, unlike the document and flow endpoints.
    return nodeValidatorService.validateNode(nodePath, loomDoc, loomDir.toPath(), request.getLocale(), displayProps , appContext.getFlowEditSession());
  }

}
