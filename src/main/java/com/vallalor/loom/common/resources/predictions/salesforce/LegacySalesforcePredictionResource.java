/*
 * Deprecated read-only endpoints for prediction definitions, active only under prediction mode v1.
 * They share their base path with SalesforcePredictionResource but use GET and take no request
 * body. Both handlers pass SalesforceConnectionKey.EMPTY to SalesforcePredictionService, so they
 * always work against the one default connection rather than one the caller picks. The v2 resource
 * expects mode v2, so the two classes are not active together, which keeps their identical paths
 * from clashing. SalesforceExceptionMapper maps the service's exceptions.
 */
package com.vallalor.loom.common.resources.predictions.salesforce;

import com.codahale.metrics.annotation.Timed;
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
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/** @deprecated remove this class once it is no longer used. */
@Deprecated
@RestController
@Tag(name = "salesforcePrediction")
@RequestMapping({"/api/predictions/salesforce"})
@ConditionalOnApplicationProperty(
    value = "maestro.prediction.mode",
    expected = "v1")
public class LegacySalesforcePredictionResource {
  private SalesforcePredictionService predictionService;

  public LegacySalesforcePredictionResource(SalesforcePredictionService predictionService) {
    this.predictionService = predictionService;
  }

  @Timed
  @Operation(summary = "getDefinitions", operationId = "getDefinitions")
  @RequestMapping(value = "/definitions", method = RequestMethod.GET)
  @Instrumented("getDefinitions")
  public List<PredictionDefinition> getDefinitions() {
    return this.predictionService.getPredictionDefinitions(SalesforceConnectionKey.EMPTY);
  }

  @Timed
  @Operation(summary = "getDefinitionSettings", operationId = "getDefinitionSettings")
  @RequestMapping(value = "/definitions/{definitionId}", method = RequestMethod.GET)
  @Instrumented("getDefinitionSettings")
  public DefinitionSettings getDefinitionSettings(@PathVariable("definitionId") String definitionId) {
    // The path segment goes to the service as is, with no validation here.
    return this.predictionService.getDefinitionSettings(definitionId, SalesforceConnectionKey.EMPTY);
  }
}
