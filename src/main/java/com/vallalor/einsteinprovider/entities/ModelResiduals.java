/*
 * Jackson-only holder for four lists of doubles: actual values, predicted values, sorted quantiles
 * and sorted standardized residuals. No accessors are declared, so only Jackson reaches them
 * through the annotated fields.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ModelResiduals implements Serializable {
    @JsonProperty("actualValues")
    private List<Double> m_actualValues;

    @JsonProperty("predictedValues")
    private List<Double> m_predictedValues;

    @JsonProperty("sortedQuantiles")
    private List<Double> m_sortedQuantiles;

    @JsonProperty("sortedStandardizedResiduals")
    private List<Double> m_sortedStandardizedResiduals;
}
