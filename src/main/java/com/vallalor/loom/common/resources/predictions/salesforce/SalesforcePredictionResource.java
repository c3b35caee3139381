/*
 * Current prediction-definition endpoints, active when maestro.prediction.mode is expected to be
 * v2, on the same base path as the legacy resource. Unlike the legacy GET endpoints, both handlers
 * are POST, so the caller can send a SalesforceConnectionKeyRequest body naming the connection to
 * use. convertToConnectionKey turns each body into a SalesforceConnectionKey, which goes with the
 * call to SalesforcePredictionService. Errors from the service go through
 * SalesforceExceptionMapper.
 */
package com.vallalor.loom.common.resources.predictions.salesforce;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.resources.predictions.salesforce.model.SalesforceConnectionKeyRequest;
import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.salesforce.prediction.service.SalesforcePredictionService;
import com.vallalor.loom.salesforce.prediction.service.model.DefinitionSettings;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionDefinition;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Contains REST API definitions for the Salesforce-related functionality of the
 * PredictResource
 */
@RestController
@Tag(name = "salesforcePrediction")
@RequestMapping({"/api/predictions/salesforce"})
@ConditionalOnApplicationProperty(
    value = "maestro.prediction.mode",
    expected = "v2")
public class SalesforcePredictionResource {
  private SalesforcePredictionService predictionService;

  public SalesforcePredictionResource(SalesforcePredictionService predictionService) {
    this.predictionService = predictionService;
  }

  @Timed
  @Operation(summary = "getDefinitions", operationId = "getDefinitions")
  @RequestMapping(value = "/definitions", method = RequestMethod.POST)
  @Instrumented("getDefinitions")
  public List<PredictionDefinition> getDefinitions(@RequestBody SalesforceConnectionKeyRequest request) {
    // A body without attributes already fails while Jackson builds the request, before the service
    // is called.
    return this.predictionService.getPredictionDefinitions(convertToConnectionKey(request));
  }

  @Timed
  @Operation(summary = "getDefinitionSettings", operationId = "getDefinitionSettings")
  @RequestMapping(value = "/definitions/{definitionId}", method = RequestMethod.POST)
  @Instrumented("getDefinitionSettings")
  public DefinitionSettings getDefinitionSettings(@PathVariable("definitionId") String definitionId, @RequestBody SalesforceConnectionKeyRequest request) {
    return this.predictionService.getDefinitionSettings(definitionId, convertToConnectionKey(request));
  }

  // Copies both request fields into the key unchanged. For example, connectionId "c1" with
  // attributes {"org":"a"} becomes a key of "c1" and that map. A null connectionId passes through
  // as null.
  private SalesforceConnectionKey convertToConnectionKey(SalesforceConnectionKeyRequest request) {
    return new SalesforceConnectionKey(request.getConnectionId(), request.getAttributes());
  }
}
