/*
 * Describes one model by its id and its PredictionProperty, bound by Jackson from the "id" and
 * "predictionProperty" keys; ModelsQueryResult holds a list of these.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ImmutableModel implements Serializable {

    @JsonProperty("id")
    private String m_id;
    /**
     * Stays null when the input omits the key.
     */
    @JsonProperty("predictionProperty")
    private PredictionProperty m_predictionProperty;

    public String getId() {
        return m_id;
    }

    public void setId(String id) {
        this.m_id = id;
    }

    public PredictionProperty getPredictionProperty() {
        return m_predictionProperty;
    }

    public void setPredictionProperty(PredictionProperty predictionProperty) {
        this.m_predictionProperty = predictionProperty;
    }
}
