/*
 * Desktop-only endpoint that checks a whole flow document before use. It applies any parameter
 * overrides from the request to the document, sanitizes it, and picks a base directory from the
 * request's file path, using the current directory when the path is empty. It then passes the
 * document, directory, locale and validation options to LoomDocValidatorService with the caller's
 * authentication info and flow edit session. The service's response is returned as is.
 */
package com.vallalor.loom.rest.desktop.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.rest.api.loomDocValidation.LoomDocValidationRequest;
import com.vallalor.loom.rest.api.loomDocValidation.LoomDocValidationResponse;
import com.vallalor.loom.rest.services.LoomDocValidatorService;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.File;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "loomDocValidation", description = "Loom Doc Validation API")
@RequestMapping("/api/loomDocValidation")
@Conditional(DesktopCondition.class)
@RestController("DesktopLoomDocValidationResource")
public class LoomDocValidationResource {
  private final LoomDocValidatorService loomDocValidatorService;
  private final PrepAppContext appContext;

  @Autowired
  public LoomDocValidationResource(
      final LoomDocValidatorService loomDocValidatorService,
      final PrepAppContext appContext) {
    this.loomDocValidatorService = loomDocValidatorService;
    this.appContext = appContext;
  }

  /**
   * Validates the posted document. The overrides are applied before sanitizing, so the sanitizer
   * sees the values that will actually be validated.
   */
  @Timed
  @Operation(
      summary = "validateLoomDoc",
      operationId = "validateLoomDoc")
  @RequestMapping(method = RequestMethod.POST)
  @Instrumented("validateLoomDoc")
  public LoomDocValidationResponse validateLoomDoc(
      @Parameter(description = "docValidationRequest") @RequestBody
      final LoomDocValidationRequest loomDocValidationRequest,
      final HttpServletRequest request
  ) throws LoomException {


    if (loomDocValidationRequest != null) {
      // When overrides are present they become the current values of the document's parameters;
      // when they are null the document's own values are kept.
      if (loomDocValidationRequest.getParameterOverrides() != null) {
        loomDocValidationRequest.getLoomDoc().getParameters()
            .setCurrentValues(loomDocValidationRequest.getParameterOverrides());
      }
      MaestroDocumentSanitizer.sanitize(loomDocValidationRequest.getLoomDoc());
    }

    // A new default DisplayProps is built for each request; nothing from the client affects it.
    final DisplayProps displayProps = new DisplayProps();

    String localFileName = loomDocValidationRequest.getFilePath();
    // StringUtils.isEmpty is true for both null and "", so either case falls back to ".".
    if (StringUtils.isEmpty(
            localFileName)) {
        // An empty file path falls back to the current directory.
        localFileName = ".";
      }
    // The validator gets the directory derived from this path as its base path, not the path
    // itself.
    final File loomDir = LoomFileUtils.getDirectory(localFileName);

    final LoomDoc loomDoc = loomDocValidationRequest.getLoomDoc();
    // Whether output-overwrite status is checked, and which output nodes are checked, both come
    // straight from the request.
    final boolean validateOutputOverwriteStatus = loomDocValidationRequest.getValidateOutputOverwriteStatus();
    final List<String> outputNodesToValidate = loomDocValidationRequest.getOutputNodesToValidate();
    return loomDocValidatorService.validateLoomDoc(
        loomDoc, loomDir.toPath(), request.getLocale(), displayProps , validateOutputOverwriteStatus, outputNodesToValidate,
        appContext.getAuthenticationInfo(), appContext.getFlowEditSession());
  }


}
