/*
 * Holds a model's algorithm type and type as strings bound from "algorithmType" and "type".
 * ImmutableModel embeds one of these, and neither value is checked or limited.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PredictionProperty implements Serializable {

    @JsonProperty("algorithmType")
    private String m_algorithmType;

    @JsonProperty("type")
    private String m_type;

    public String getAlgorithmType() {
        return m_algorithmType;
    }

    public void setAlgorithmType(String algorithmType) {
        this.m_algorithmType = algorithmType;
    }

    public String getType() {
        return m_type;
    }

    public void setType(String type) {
        this.m_type = type;
    }
}
