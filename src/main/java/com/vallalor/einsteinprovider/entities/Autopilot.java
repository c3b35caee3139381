/*
 * Maps an autopilot settings object whose only named key is "enabled". The any-setter keeps every
 * other key in m_additionalProperties and the any-getter writes them back out, so unknown keys
 * survive a read-write round trip. NON_NULL leaves a null enabled out of the output.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class Autopilot implements Serializable {

    @JsonProperty("enabled")
    private Boolean m_enabled;

    @JsonIgnore
    private Map<String, Object> m_additionalProperties = new HashMap<>();

    @JsonProperty("enabled")
    public Boolean getEnabled() {
        return m_enabled;
    }

    @JsonProperty("enabled")
    public void setEnabled(Boolean enabled) {
        this.m_enabled = enabled;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.m_additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.m_additionalProperties.put(name, value);
    }
}
