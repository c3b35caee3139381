/*
 * Describes a prediction definition by its id, label, name, prediction type and status as plain
 * strings, plus a PredictionDefinitionOutcome, each bound by Jackson from the key in its
 * annotation. Unlike History and Story, status here is a String, so whatever value the JSON holds
 * is kept without an enum check.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PredictionDefinition implements Serializable {

    @JsonProperty("id")
    private String m_id;

    @JsonProperty("outcome")
    private PredictionDefinitionOutcome m_outcome;

    @JsonProperty("predictionType")
    private String m_predictionType;

    @JsonProperty("label")
    private String m_label;

    @JsonProperty("name")
    private String m_name;

    @JsonProperty("status")
    private String m_status;

    public String getId() {
        return m_id;
    }

    public void setId(String id) {
        this.m_id = id;
    }

    public PredictionDefinitionOutcome getOutcome() {
        return m_outcome;
    }

    public void setOutcome(PredictionDefinitionOutcome outcome) {
        this.m_outcome = outcome;
    }

    public String getPredictionType() {
        return m_predictionType;
    }

    /**
     * The parameter is named outcome, but its value goes to predictionType, and the outcome field
     * is left as it was.
     */
    public void setPredictionType(String outcome) {
        this.m_predictionType = outcome;
    }

    public String getLabel() {
        return m_label;
    }

    public void setLabel(String label) {
        this.m_label = label;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public String getStatus() {
        return m_status;
    }

    public void setStatus(String status) {
        this.m_status = status;
    }
}
