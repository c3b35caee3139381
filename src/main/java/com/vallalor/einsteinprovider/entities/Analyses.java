/*
 * Maps an analysis result from JSON: the model and metadata stay loose maps, while the input
 * profile and improvements bind to typed classes. Only model, input profile and improvements have
 * accessors. Insights, insight count, result code, cache-bucket flag, metadata and offset are
 * filled by Jackson through their field annotations, and no getter exposes them.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Analyses implements Serializable {

    @JsonProperty("model")
    private Map<String, Object> m_model;

    @JsonProperty("inputProfile")
    private AnalysesInputProfile m_inputProfile;

    @JsonProperty("improvements")
    private List<Improvement> m_improvements;

    /**
     * Elements are untyped Objects, so each insight is whatever Jackson builds for generic JSON,
     * such as maps and lists.
     */
    @JsonProperty("insights")
    private List<Object> m_insights;

    @JsonProperty("insightsCount")
    private Integer m_insightsCount;

    @JsonProperty("resultCode")
    private Integer m_resultCode;

    @JsonProperty("needsNewCacheBucket")
    private Boolean m_needsNewCacheBucket;

    @JsonProperty("metadata")
    private Map<String, Object> m_metadata;

    @JsonProperty("insightsOffset")
    private Integer m_insightsOffset;

    public Map<String, Object> getModel() {
        return m_model;
    }

    public void setModel(Map<String, Object> model) {
        this.m_model = model;
    }

    public AnalysesInputProfile getInputProfile() {
        return m_inputProfile;
    }

    public void setInputProfile(AnalysesInputProfile inputProfile) {
        this.m_inputProfile = inputProfile;
    }

    public List<Improvement> getImprovements() {
        return m_improvements;
    }

    public void setImprovements(List<Improvement> improvements) {
        this.m_improvements = improvements;
    }
}
