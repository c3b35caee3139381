/*
 * Plain Jackson bean for a threshold: a type string and a numeric value, each read and written
 * under the key on its annotation, with a null type left out when serialized.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The score above which a binary model predicts the success value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class ClassificationThreshold implements Serializable {
    @JsonProperty("type")
    private String m_type;

    /**
     * A primitive, so it is always written and reads as 0.0 when the key is absent from the input.
     */
    @JsonProperty("value")
    private double m_value;

    @JsonProperty("type")
    public String getType() { return m_type; }

    @JsonProperty("type")
    public void setType(String type) { m_type = type; }

    @JsonProperty("value")
    public double getValue() { return m_value; }

    @JsonProperty("value")
    public void setValue(double value) { m_value = value; }
}
