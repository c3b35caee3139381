/*
 * Jackson-only holder for a "labels" list of strings and a "values" list of doubles; with no
 * accessors, only Jackson reaches them.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ModelCoefficient implements Serializable {

    @JsonProperty("labels")
    private List<String> m_labels;

    @JsonProperty("values")
    private List<Double> m_values;
}
