/*
 * Top of the prediction tree: Jackson binds the "predictions" array into a list of
 * SmartDataDiscoveryPrediction wrappers.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class SmartDataDiscoveryPredictList implements Serializable {

    @JsonProperty("predictions")
    private List<SmartDataDiscoveryPrediction> m_predictions;
}
