/*
 * Desktop-only REST entry points that run or compile a flow document sent by the client. Each
 * handler sanitizes the document first, and the start handler also folds parameter overrides into
 * it. The handler then hands the message to FlowOperationService along with the request locale and
 * the current user's authentication info and flow edit session, both taken from PrepAppContext.
 * The handlers keep no state between calls; the work and its result come from the service.
 */
package com.vallalor.loom.rest.desktop.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.rest.api.flowOperations.FlowOperationResponse;
import com.vallalor.loom.rest.api.flowRequest.FlowRequestMsg;
import com.vallalor.loom.rest.services.FlowOperationService;
import com.vallalor.loom.rest.services.StatusService;
import com.vallalor.loom.rest.services.TelemetryService;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.concurrent.ExecutionException;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "flowOperations", description = "Flow Operations API")
@RequestMapping("/api/flowOperations")
@RestController("DesktopFlowOperationResource")
@Conditional(DesktopCondition.class)
public class FlowOperationResource {

  /**
   * All four collaborators are constructor-injected and marked non-null; the handlers dereference
   * them without checks.
   */
  @Nonnull
  private final StatusService statusService;

  @Nonnull
  private final FlowOperationService flowOperationService;

  @Nonnull
  private final TelemetryService telemetryService;

  @Nonnull
  private final PrepAppContext appContext;

  @Autowired
  public FlowOperationResource(
      @Nonnull final FlowOperationService flowOperationService,
      @Nonnull final TelemetryService telemetryService,
      @Nonnull final StatusService statusService,
      @Nonnull final PrepAppContext appContext) {
    this.flowOperationService = flowOperationService;
    this.telemetryService = telemetryService;
    this.statusService = statusService;
    this.appContext = appContext;
  }


  /**
   * Starts a flow operation. Before the service sees the document, overrides carried by the run-to
   * specifiers are merged into its parameter scope.
   */
  @Timed
  @Operation(
      summary = "startRequest",
      operationId = "startRequest")
  @RequestMapping(method = RequestMethod.POST)
  @Instrumented("startRequest")
  public FlowOperationResponse startRequest(
      @Parameter(description = "flowRequest") @RequestBody final FlowRequestMsg flowRequestMsg,
      final HttpServletRequest request
  ) throws LoomException, ExecutionException, InterruptedException {

    // A null body skips the preparation steps and is passed to the service unchanged.
    if (flowRequestMsg != null) {
      // The merged scope is written back onto the document, so the document the service receives
      // already has the override values applied.
      final ParameterScope mergedParameters =
          flowOperationService.mergeParameterOverridesFromRunToSpecifiersOntoParameterScope(
              flowRequestMsg.getRunToSpecifiers(), flowRequestMsg.getDoc().getParameters());
      flowRequestMsg.getDoc().setParameters(mergedParameters);
      // Sanitizing comes after the merge, so the merged parameters go through the sanitizer too.
      MaestroDocumentSanitizer.sanitize(flowRequestMsg.getDoc());
    }
    // The edit session and authentication info are read from the app context on each request
    // rather than held in this controller.
    final FlowEditSession flowEditSession = appContext.getFlowEditSession();
    // Only this endpoint passes the literal false and null arguments. The service's own response
    // is returned unchanged.
    return flowOperationService.startRequest(
        flowRequestMsg, request.getLocale(), false, appContext.getAuthenticationInfo(), flowEditSession, null);

  }

  /**
   * Compiles the flow without running it. No parameter overrides are merged here; the document is
   * only sanitized.
   */
  @Timed
  @Operation(
      summary = "compileFlow",
      operationId = "compileFlow")
  @RequestMapping(value="/compileFlow", method=RequestMethod.POST)
  @Instrumented("compileFlow")
  public FlowOperationResponse compileFlow(
      @Parameter(description="flowRequest") @RequestBody
      final FlowRequestMsg flowRequestMsg,
      final HttpServletRequest request
  ) throws LoomException, ExecutionException, InterruptedException {

    if (flowRequestMsg != null) {
      MaestroDocumentSanitizer.sanitize(flowRequestMsg.getDoc());
    }
    return flowOperationService.compileFlow(
        flowRequestMsg, request.getLocale(), appContext.getAuthenticationInfo(), appContext.getFlowEditSession());
  }

}
