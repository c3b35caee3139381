/*
 * Jackson-only record of one prediction: total, other and baseLine numbers, a small-term count,
 * and a middleValues list of SmartDataDiscoveryPredictCondition entries. No accessors are
 * declared.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SmartDataDiscoveryPredict implements Serializable {

    @JsonProperty("total")
    private Double m_total;

    @JsonProperty("other")
    private Double m_other;

    @JsonProperty("smallTermCount")
    private Integer m_smallTermCount;

    @JsonProperty("baseLine")
    private Double m_baseLine;

    @JsonProperty("middleValues")
    private List<SmartDataDiscoveryPredictCondition> m_middleValues;
}
