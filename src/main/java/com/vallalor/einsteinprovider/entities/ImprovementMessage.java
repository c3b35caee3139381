/*
 * Binds an improvement message's prompt, details and alert key, and keeps every other JSON key in
 * a map so unknown keys are carried along rather than rejected.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class ImprovementMessage {
    @JsonProperty("prompt")
    private String m_prompt;

    @JsonProperty("details")
    private String m_details;

    @JsonProperty("alertKey")
    private String m_alertKey;

    @JsonIgnore
    private Map<String, Object> m_additionalProperties = new HashMap<String, Object>();

    public String getPrompt() {
        return m_prompt;
    }

    public String getDetails() {
        return m_details;
    }

    public String getAlertKey() {
        return m_alertKey;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.m_additionalProperties;
    }

    /**
     * Jackson calls this once for each input key that matches no declared property, and a repeated
     * key replaces the earlier value.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.m_additionalProperties.put(name, value);
    }
}
