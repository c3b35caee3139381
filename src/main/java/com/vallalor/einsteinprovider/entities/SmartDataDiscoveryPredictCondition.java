/*
 * Jackson-only entry of a prediction's middleValues list, holding a numeric value with its list of
 * columns.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SmartDataDiscoveryPredictCondition implements Serializable {

    @JsonProperty("value")
    private Double m_value;

    @JsonProperty("columns")
    private List<SmartDataDiscoveryPredictColumn> m_columns;
}
