package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * Outcome of an analysis. Every value is kept as a string, so callers parse min, max and scale
 * themselves.
 */
public class AnalysisOutcome implements Serializable {

    @SuppressWarnings("unused")
    @JsonProperty("name")
    private String m_name;

    @JsonProperty("displayName")
    private String m_displayName;

    @JsonProperty("type")
    private String m_type;

    @JsonProperty("goal")
    private String m_goal;

    @JsonProperty("predictionType")
    private String m_predictionType;

    @JsonProperty("label")
    private String m_label;

    /**
     * Kept as a string. For a continuous outcome, convert it before comparing; string order
     * differs from numeric order.
     */
    @JsonProperty("min")
    private String m_min;

    @JsonProperty("max")
    private String m_max;

    @JsonProperty("scale")
    private String m_scale;

    @JsonProperty("successValue")
    private String m_successValue;

    @JsonProperty("failureValue")
    private String m_failureValue;

    /**
     * Null when targetVariables is absent from the JSON.
     */
    @JsonProperty("targetVariables")
    private List<String> m_targetVariables;

    // The name as it is in the source table
    public String getName() { return m_name; }
    public void setName(String name) { m_name = name; }

    // Name to be displayed in reports
    public String getDisplayName() { return m_displayName; }
    public void setDisplayName(String displayName) { m_displayName = displayName; }

    // The field type like 'text' or 'datetime'
    public String getType() { return m_type; }
    public void setType(String type) { m_type = type; }

    public String getGoal() { return m_goal; }
    public void setGoal(String goal) { m_goal = goal; }

    public String getPredictionType() { return m_predictionType; }
    public void setPredictionType(String predictionType) { m_predictionType = predictionType; }

    // The friendly label of the source column from the dataset.
    public String getLabel() { return m_label; }
    public void setLabel(String label) { m_label = label; }

    // Minimum value of field if the outcome is continuous.
    public String getMin() { return m_min; }
    public void setMin(String min) { m_min = min; }

    // Maximum value of field if the outcome is continuous.
    public String getMax() { return m_max; }
    public void setMax(String max) { m_max = max; }

    /**
     * No setter. m_scale is filled only through its field annotation.
     */
    public String getScale() { return m_scale; }

    // Holds the success value.
    public void setSuccessValue(String successValue) { m_successValue = successValue; }
    /**
     * JSON name successValue, separate from the success property of AnalysisOutcomeForSetup.
     */
    public String getSuccessValue() { return m_successValue; }

    // Holds the failure value.
    public void setFailureValue(String failureValue) { m_failureValue = failureValue; }
    public String getFailureValue() { return m_failureValue; }

    // Holds the list of column names targeted by the outcome.
    public void setTargetVariables(List<String> targetVariables) { m_targetVariables = targetVariables; }
    public List<String> getTargetVariables() { return m_targetVariables; }
}
