/*
 * Prediction settings for the Salesforce service, bound by Jackson to six fields: the connection
 * id, the prediction definition, the outcome name, two optional counts and a map from column to
 * field. Instances come from JSON through the no-arg constructor or from code through the full
 * constructor. The class has getters but no setters, and it has no equals or hashCode, so two
 * instances are equal only if they are the same object.
 */
package com.vallalor.loom.doc.fileformat.v2021_1_3;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * A prediction definition of a Salesforce connection: the outcome it predicts, how many top
 * predictors and improvements to add, and which Salesforce field each input column maps to.
 */
public class SalesforcePredictionSettings extends PredictionSettings {
    @JsonProperty("connectionId")
    String connectionId;

    @JsonProperty("predictionDefinition")
    String predictionDefinition;

    @JsonProperty("outcomeName")
    String outcomeName;

    /**
     * The type is Integer and not int, so an absent count stays null instead of becoming zero.
     */
    @JsonProperty("topPredictors")
    Integer topPredictors;

    @JsonProperty("topImprovements")
    Integer topImprovements;

    @JsonProperty("fieldMappings")
    Map<String, SalesforceField> fieldMappings;

    public SalesforcePredictionSettings() {
    }

    /**
     * The arguments come in a different order from the fields: connectionId is fifth, after the
     * two counts.
     */
    public SalesforcePredictionSettings(String predictionDefinition, String outcomeName,
                                        Integer topPredictors, Integer topImprovements,
                                        String connectionId,
                                        Map<String, SalesforceField> fieldMappings) {
        this.predictionDefinition = predictionDefinition;
        this.outcomeName = outcomeName;
        this.topPredictors = topPredictors;
        this.topImprovements = topImprovements;
        this.connectionId = connectionId;
        this.fieldMappings = fieldMappings;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getPredictionDefinition() {
        return predictionDefinition;
    }

    public String getOutcomeName() {
        return outcomeName;
    }

    public Integer getTopPredictors() {
        return topPredictors;
    }

    public Integer getTopImprovements() {
        return topImprovements;
    }

    public Map<String, SalesforceField> getFieldMappings() {
        return fieldMappings;
    }
}
