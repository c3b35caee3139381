/*
 * Maps a dataset reference with its id, name and URL and its current version's id and URL. The
 * any-setter puts keys other than these five into m_additionalProperties, and the any-getter emits
 * them again, so they survive a round trip. NON_NULL omits unset fields when writing.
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
public class Dataset implements Serializable {

    @JsonProperty("id")
    private String m_id;

    @JsonProperty("name")
    private String m_name;

    @JsonProperty("url")
    private String m_url;

    @JsonProperty("currentVersionId")
    private String m_currentVersionId;

    @JsonProperty("currentVersionUrl")
    private String m_currentVersionUrl;

    /**
     * Ignored as a property, so the any-getter writes the map's entries flat at the object's top
     * level rather than as a nested object.
     */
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

    @JsonProperty("name")
    public String getName() {
        return m_name;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.m_name = name;
    }

    @JsonProperty("currentVersionId")
    public String getCurrentVersionId() {
        return m_currentVersionId;
    }

    @JsonProperty("currentVersionId")
    public void setCurrentVersionId(String currentVersionId) {
        m_currentVersionId = currentVersionId;
    }

    @JsonProperty("currentVersionUrl")
    public String getCurrentVersionUrl() {
        return m_currentVersionUrl;
    }

    @JsonProperty("currentVersionUrl")
    public void setCurrentVersionUrl(String currentVersionUrl) {
        m_currentVersionUrl = currentVersionUrl;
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
     * Returns the map itself, so a caller that changes it changes what is serialized.
     */
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.m_additionalProperties;
    }

    /**
     * A repeated unknown key overwrites the earlier value, as HashMap.put does.
     */
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.m_additionalProperties.put(name, value);
    }

}
