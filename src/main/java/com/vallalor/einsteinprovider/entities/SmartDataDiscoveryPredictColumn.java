/*
 * Jackson-only record of one column inside a prediction condition: its name, label, column value
 * and input value as strings, plus a custom-text block. No accessors are declared.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class SmartDataDiscoveryPredictColumn implements Serializable {

    @JsonProperty("columnName")
    private String m_columnName;

    @JsonProperty("columnLabel")
    private String m_columnLabel;

    @JsonProperty("columnValue")
    private String m_columnValue;

    @JsonProperty("inputValue")
    private String m_inputValue;

    @JsonProperty("customText")
    private SmartDataDiscoveryPredictColumnCustomText m_customText;

}
