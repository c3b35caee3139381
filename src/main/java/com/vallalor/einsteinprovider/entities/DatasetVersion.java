/*
 * Maps a dataset version reference by id and URL. The any-setter keeps any other JSON key in a map
 * and the any-getter writes it back, so unknown keys survive a round trip. NON_NULL drops unset
 * fields on output.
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
public class DatasetVersion implements Serializable {

    @JsonProperty("id")
    private String m_id;

    @JsonProperty("url")
    private String m_url;

    @JsonIgnore
    private Map<String, Object> m_additionalProperties = new HashMap<>();

    @JsonProperty("id")
    public String getId() {
        return m_id;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.m_id = id;
    }

    @JsonProperty("url")
    public String getUrl() {
        return m_url;
    }

    @JsonProperty("url")
    public void setUrl(String url) {
        this.m_url = url;
    }

    /**
     * Returns the map itself rather than a copy, so a caller's edits show up in later
     * serialization.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.m_additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.m_additionalProperties.put(name, value);
    }
}
