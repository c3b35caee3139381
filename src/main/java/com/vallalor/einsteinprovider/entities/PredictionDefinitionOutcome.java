/*
 * Holds an outcome's goal, label and name for a PredictionDefinition, either bound by Jackson or
 * copied from an AnalysisOutcome.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PredictionDefinitionOutcome implements Serializable {

    @JsonProperty("goal")
    private String m_goal;

    @JsonProperty("label")
    private String m_label;

    @JsonProperty("name")
    private String m_name;

    /**
     * Lets Jackson create the object empty before filling the fields.
     */
    public PredictionDefinitionOutcome() {}

    /**
     * Copies the three values once at construction, so later setter calls on either object do not
     * affect the other; a null analysisOutcome throws NullPointerException.
     */
    public PredictionDefinitionOutcome(AnalysisOutcome analysisOutcome) {
        this.m_goal = analysisOutcome.getGoal();
        this.m_label = analysisOutcome.getLabel();
        this.m_name = analysisOutcome.getName();
    }

    public String getGoal() {
        return m_goal;
    }

    public void setGoal(String goal) {
        this.m_goal = goal;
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
}
