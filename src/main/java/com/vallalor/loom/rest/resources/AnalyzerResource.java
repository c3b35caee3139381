/*
 * REST controller for analyzer jobs, registered only when EnableDesktopEditCondition matches. Its
 * single endpoint, PUT /api/analyzers/jobs/{uuid}, answers every call with HTTP 501 and a
 * cancellation body built from the given id.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerRequest.AnalyzerCancellationResponse;
import com.vallalor.loom.rest.api.configuration.SessionInfoProvider;
import com.vallalor.loom.rest.spring.EnableDesktopEditCondition;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Resource for API endpoints under the "analyzers" tag
 */
@Tag(name = "analyzers", description = "Analyzers API")
@RequestMapping(value = "/api/analyzers")
@RestController
@Conditional(EnableDesktopEditCondition.class)
public class AnalyzerResource
{
  /**
   * Spring sets this once through the constructor; the two fields below are filled by field
   * injection after construction.
   */
  @Nonnull
  LoomEngine loomEngine;

  @Autowired
  VizportalAdaptorFactory vizportalAdaptorFactory;

  @Autowired
  SessionInfoProvider sessionInfoProvider;

  @Autowired
  public AnalyzerResource(@Nonnull LoomEngine loomEngine)
  {
    this.loomEngine = loomEngine;
  }

  @Timed
  @Operation(summary = "cancelAnalyzer", operationId = "cancelAnalyzer")
  @RequestMapping(value = "/jobs/{uuid}", method = RequestMethod.PUT)
  @Instrumented("jobs.cancelAnalyzer")
  public ResponseEntity<AnalyzerCancellationResponse> cancelAnalyzer(@PathVariable("uuid") String uuid, HttpServletRequest request)
  {
    // The uuid is echoed back exactly as given, with no lookup or format check, and the flag is
    // always false.
    AnalyzerCancellationResponse cancellationResponse = new AnalyzerCancellationResponse(uuid, false);
    // The status is fixed, so clients get 501 Not Implemented whatever the job id or request.
    return new ResponseEntity<>(cancellationResponse, HttpStatus.NOT_IMPLEMENTED);
  }
}
