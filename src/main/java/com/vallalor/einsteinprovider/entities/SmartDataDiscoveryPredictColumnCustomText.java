/*
 * Jackson-only pair of a template text and a string-to-string mapping, attached to a prediction
 * column.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

public class SmartDataDiscoveryPredictColumnCustomText implements Serializable {

    @JsonProperty("templateText")
    private String m_templateText;

    @JsonProperty("mapping")
    private Map<String, String> m_mapping;
}
