/*
 * Wraps the "prediction" object of each list entry as one SmartDataDiscoveryPredict.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SmartDataDiscoveryPrediction implements Serializable {

    @JsonProperty("prediction")
    private SmartDataDiscoveryPredict m_prediction;
}
