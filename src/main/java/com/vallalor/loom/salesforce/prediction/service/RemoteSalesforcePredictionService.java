/*
 * Calls the remote prediction API through HttpUtils, passing the credentials provider and
 * connection key to each call, and maps JSON with one shared ObjectMapper that ignores unknown
 * properties and carries a custom serializer module. Definition listing maps each remote
 * definition to the local model. Definition settings and definition fields both come from one
 * definition's models endpoint, merging field mappings and actionable variables into a single
 * de-duplicated field list; settings also query each model to decide whether improvement factors
 * are supported. Prediction posts the data set's column names and rows and returns the parsed
 * predictions.
 */
package com.vallalor.loom.salesforce.prediction.service;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.salesforce.prediction.HttpUtils;
import com.vallalor.loom.salesforce.prediction.TypeUtils;
import com.vallalor.loom.salesforce.prediction.exceptions.SalesforcePredictionUnknownException;
import com.vallalor.loom.salesforce.prediction.service.model.DefinitionField;
import com.vallalor.loom.salesforce.prediction.service.model.DefinitionSettings;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionDefinition;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionResult;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionSettings;
import com.vallalor.loom.salesforce.prediction.service.remote.ModelsResponse;
import com.vallalor.loom.salesforce.prediction.service.remote.PredictionDefinitionResponse;
import com.vallalor.loom.salesforce.prediction.service.remote.PredictionRequest;
import com.vallalor.loom.salesforce.prediction.service.remote.PredictionsResponse;
import com.vallalor.loom.salesforce.prediction.service.remote.RemoteField;
import com.vallalor.loom.salesforce.prediction.service.remote.RemoteFieldMapping;
import com.vallalor.loom.salesforce.prediction.service.remote.RemoteModel;
import com.vallalor.loom.salesforce.prediction.service.remote.RemoteModelDefinition;
import com.vallalor.loom.salesforce.security.SalesforceCredentialsProvider;
import com.vallalor.loom.salesforce.security.model.SalesforceConnectionKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.impl.client.CloseableHttpClient;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Provides access to SalesForce prediction API and parses responses.
 */
public class RemoteSalesforcePredictionService implements SalesforcePredictionService {
  /**
   * Compared with the lower-cased algorithm type, so the remote value matches in any letter case.
   */
  public static final String GLM_ALGORITHM = "glm";

  private final SalesforceCredentialsProvider credentialsProvider;
  private final CloseableHttpClient client;

  /**
   * Used at the same time by batch tasks and parallel streams; its configuration is fixed once at
   * class load, as ObjectMapper needs for concurrent use.
   */
  private static final ObjectMapper MAPPER = new ObjectMapper()
      .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
      .registerModule(new SimpleModule().addSerializer(new SalesforceDataSetToRowsSerializer()));

  private static final Logger log = LoggerFactory.getLogger(RemoteSalesforcePredictionService.class);

  public RemoteSalesforcePredictionService(SalesforceCredentialsProvider credentialsProvider,
                                           CloseableHttpClient client) {
    this.credentialsProvider = credentialsProvider;
    this.client = client;
  }

  @Override
  public List<PredictionDefinition> getPredictionDefinitions(SalesforceConnectionKey connectionKey) {
    PredictionDefinitionResponse result = HttpUtils.httpGet(client, "predictiondefinitions", credentialsProvider,
        connectionKey,
        i -> MAPPER.readValue(i, PredictionDefinitionResponse.class));

    // A null body or a missing list gives an empty list instead of an error.
    if(result == null || result.getPredictionDefinitions() == null) {
      return Collections.emptyList();
    }

    // Each definition must carry an outcome, since its goal, label and name are read without a
    // null check.
    return result
      .getPredictionDefinitions()
      .stream()
      .map(p -> new PredictionDefinition(
          p.getId(),
          p.getName(),
          p.getLabel(),
          p.getOutcome().getGoal(),
          p.getOutcome().getLabel(),
          p.getOutcome().getName(),
          p.getCountOfActiveModels(),
          p.getPredictionType(),
          p.getLastModifiedDate(),
          p.getCreatedDate()))
      .collect(Collectors.toList());
  }

  @Override
  public DefinitionSettings getDefinitionSettings(String definitionId, SalesforceConnectionKey connectionKey) {
    InternalDefinitionSettings internalSettings = getInternalDefinitionSettings(definitionId, connectionKey);

    // Models are checked concurrently with one GET each; allMatch stops at the first model without
    // support, and an empty id set yields true.
    boolean supportsImprovements = internalSettings.modelIds
        .parallelStream()
        .allMatch(m -> supportsImprovements(m, connectionKey));

    return new DefinitionSettings(internalSettings.fields, supportsImprovements);
  }

  @Override
  public List<DefinitionField> getDefinitionFields(String definitionId, SalesforceConnectionKey connectionKey) {
    // Same models call as getDefinitionSettings, but without the per-model algorithm lookups.
    return getInternalDefinitionSettings(definitionId, connectionKey).fields;
  }

  @Override
  public List<PredictionResult> predict(String definitionId,
                                        DataSet data,
                                        PredictionSettings settings,
                                        SalesforceConnectionKey connectionKey) {
    // A request that cannot be written as JSON surfaces as an unknown prediction error after a
    // warning is logged.
    try {
      // Column names are sent in the data set's column order, next to the data itself, so the
      // remote side can line values up with fields.
      List<String> columnNames = data.getColumns()
          .stream()
          .map(Column::getName)
          .collect(Collectors.toList());

      PredictionRequest request = new PredictionRequest(definitionId, columnNames, data, settings);
      PredictionsResponse response = HttpUtils.httpPost(client, "predict", credentialsProvider, connectionKey,
          MAPPER.writeValueAsString(request),
          i -> MAPPER.readValue(i, PredictionsResponse.class));

      return response.getPredictions();
    }catch (JsonProcessingException ex) {
      log.warn("Error when parsing json", ex);
      throw new SalesforcePredictionUnknownException();
    }
  }

  /**
   * Checks if prediction supports improvement factors.
   *
   * @return true when the algorithm type is unknown, otherwise whether the model uses the GLM algorithm
   */
  private boolean supportsImprovements(String modelId, SalesforceConnectionKey connectionKey) {
    RemoteModelDefinition result = HttpUtils.httpGet(client, String.format("models/%s", modelId),
        credentialsProvider, connectionKey,
        i -> MAPPER.readValue(i, RemoteModelDefinition.class));
    // A missing response, a missing property block or a blank algorithm type all count as
    // supported; for example, a model that reports no algorithm keeps the overall result true,
    // while "GLM" and "glm" both match.
    if (result == null || result.getPredictionProperty() == null
        || StringUtils.isBlank(result.getPredictionProperty().getAlgorithmType())) {
      return true;
    }

    return GLM_ALGORITHM.equals(result.getPredictionProperty().getAlgorithmType().toLowerCase());
  }

  private InternalDefinitionSettings getInternalDefinitionSettings(String definitionId,
                                                                   SalesforceConnectionKey connectionKey) {
    // One GET per definition; its result feeds both the field list and the set of model ids.
    ModelsResponse result = HttpUtils.httpGet(client, String.format("predictiondefinitions/%s/models", definitionId),
        credentialsProvider,
        connectionKey,
        i -> MAPPER.readValue(i, ModelsResponse.class));

    // No models means no fields and no model ids, which getDefinitionSettings then reports as
    // supporting improvements.
    if (result == null || result.getModels() == null) {
      return new InternalDefinitionSettings(Collections.emptyList(), Collections.emptySet());
    }

    List<DefinitionField> fields = new ArrayList<>();
    Set<String> modelIds = new HashSet<>();
    // A field name shared by several models is kept only once, and the first occurrence wins: if
    // model A maps "Amount" and model B lists "Amount" as actionable, only A's label and type are
    // kept. Order follows the models, with mappings before actionable variables.
    HashSet<String> seenFields = new HashSet<>();
    for (RemoteModel model : result.getModels()) {
      // Models without an id still add fields but are never queried for improvement support.
      if (model.getModel() != null && StringUtils.isNotBlank(model.getModel().getId())) {
        modelIds.add(model.getModel().getId());
      }
      // Every model must carry a field mapping list, as it is iterated without a null check, while
      // actionable variables may be absent.
      for (RemoteFieldMapping mapping : model.getFieldMappingList()) {
        if (!seenFields.contains(mapping.getModelField().getName())) {
          seenFields.add(mapping.getModelField().getName());
          fields.add(parse(mapping.getModelField()));
        }
      }

      if (model.getActionableVariables() != null) {
        for (RemoteField field : model.getActionableVariables()) {
          if (!seenFields.contains(field.getName())) {
            seenFields.add(field.getName());
            fields.add(parse(field));
          }
        }
      }
    }

    return new InternalDefinitionSettings(fields, modelIds);
  }

  /**
   * The remote type string is converted through TypeUtils; the name and label pass through
   * unchanged.
   */
  private DefinitionField parse(RemoteField field) {
    return new DefinitionField(
        field.getName(),
        field.getLabel(),
        TypeUtils.parseType(field.getType()));
  }

  /**
   * Holder for the merged fields and the model ids found among one definition's models.
   */
  private static class InternalDefinitionSettings {
    private final List<DefinitionField> fields;
    public final Set<String> modelIds;

    public InternalDefinitionSettings(List<DefinitionField> fields, Set<String> modelIds) {
      // Fields are copied into an immutable list, so callers of getDefinitionFields cannot change
      // it; modelIds is stored as given.
      this.fields = ImmutableList.copyOf(fields);
      this.modelIds = modelIds;
    }
  }
}
