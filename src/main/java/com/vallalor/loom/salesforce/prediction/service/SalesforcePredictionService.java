package com.vallalor.loom.salesforce.prediction.service;

import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.salesforce.prediction.service.model.DefinitionField;
import com.vallalor.loom.salesforce.prediction.service.model.DefinitionSettings;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionDefinition;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionResult;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionSettings;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;

import java.util.List;

/**
 * Provides access to SalesForce prediction API.
 */
public interface SalesforcePredictionService {
  /**
   * Gets available prediction definitions for a given connection.
   */
  List<PredictionDefinition> getPredictionDefinitions(SalesforceConnectionKey connectionKey);

  /**
   * Gets fields information available for prediction definition.
   * Returned fields can be required as input or used as predictions.
   */
  DefinitionSettings getDefinitionSettings(String definitionId, SalesforceConnectionKey connectionKey);

  /**
   * Gets fields information available for prediction definition as input.
   */
  List<DefinitionField> getDefinitionFields(String definitionId, SalesforceConnectionKey connectionKey);

  /**
   * Predicts values based on prediction configuration for a given {@link DataSet}.
   * DataSet should consists of all required definition fields.
   * Each {@link PredictionResult} represents result e.g. probability etc for one row in DataSet.
   */
  List<PredictionResult> predict(String definitionId,
                                 DataSet data,
                                 PredictionSettings settings,
                                 SalesforceConnectionKey connectionKey);
}
