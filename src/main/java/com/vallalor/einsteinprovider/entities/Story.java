/*
 * Carries a story's identity, dates, setup map, input source, outcome, autopilot and
 * classification-threshold settings, plus an error code and message, as Jackson reads and writes
 * them. Unannotated fields bind by bean name through their public accessors. historiesUrl,
 * createdBy and lastModifiedBy exist only as annotated private fields with no accessors, so only
 * Jackson reads or writes them.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class Story implements Serializable {
    /**
     * These fields have no annotations, so Jackson maps them through their getters and setters.
     * Their JSON keys are id, label, setup, createdDate, lastModifiedDate and runId, and renaming
     * an accessor renames the key.
     */
    private String m_id;
    private String m_label;
    private Map<String, Object> m_setup;
    private Date m_createdDate;
    private Date m_lastModifiedDate;
    private String m_runId;

    /**
     * Bound as "status" through getStatus and setStatus as an AnalysisSetupStatusEnum, unlike the
     * String status of PredictionDefinition.
     */
    private AnalysisSetupStatusEnum m_status;

    @JsonProperty("folder")
    private AssetReference m_folder;

    @JsonProperty("historiesUrl")
    private String m_historiesUrl;

    /**
     * Typed as AbstractAnalysisSource, so the class Jackson builds here on read depends on that
     * type's own Jackson setup.
     */
    @JsonProperty("input")
    private AbstractAnalysisSource m_input;

    @JsonProperty("createdBy")
    private User m_createdBy;
    @JsonProperty("lastModifiedBy")
    private User m_lastModifiedBy;

    @JsonProperty("outcome")
    private AnalysisOutcome m_outcome;

    @JsonProperty("autopilot")
    private Autopilot m_autopilot;

    private String m_message;
    private Integer m_errorCode;

    @JsonProperty("classificationThreshold")
    private ClassificationThreshold m_classificationThreshold;

    public AnalysisOutcome getOutcome() {
        return m_outcome;
    }

    public void setOutcome(AnalysisOutcome outcome) {
        this.m_outcome = outcome;
    }

    public AbstractAnalysisSource getInput() {
        return m_input;
    }

    public void setInput(AbstractAnalysisSource input) {
        this.m_input = input;
    }

    public AssetReference getFolder() {
        return m_folder;
    }

    public void setFolder(AssetReference folder) {
        this.m_folder = folder;
    }

    public String getMessage() {
        return this.m_message;
    }

    public void setMessage(String message) {
        this.m_message = message;
    }

    public Integer getErrorCode() {
        return m_errorCode;
    }

    @JsonIgnore
    public void setErrorCode(Integer errorCode) {
        this.m_errorCode = errorCode;
    }

    public String getRunId() {
        return this.m_runId;
    }

    public void setRunId(String runId) {
        this.m_runId = runId;
    }

    public Date getLastModifiedDate() {
        return m_lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.m_lastModifiedDate = lastModifiedDate;
    }

    public Date getCreatedDate() {
        return m_createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.m_createdDate = createdDate;
    }

    public String getId() {
        return m_id;
    }

    public void setId(String id) {
        this.m_id = id;
    }

    public String getLabel() {
        return m_label;
    }

    public void setLabel(String label) {
        this.m_label = label;
    }

    public Map<String, Object> getSetup() {
        return m_setup;
    }

    public void setSetup(Map<String, Object> setup) {
        this.m_setup = setup;
    }

    public AnalysisSetupStatusEnum getStatus() {
        return m_status;
    }

    public void setStatus(AnalysisSetupStatusEnum status) {
        this.m_status = status;
    }

    /**
     * The field and both accessors share the "autopilot" name, so Jackson treats them as one
     * property; the same holds for classificationThreshold below.
     */
    @JsonProperty("autopilot")
    public Autopilot getAutopilot() {
        return m_autopilot;
    }

    @JsonProperty("autopilot")
    public void setAutopilot(Autopilot autopilot) {
        this.m_autopilot = autopilot;
    }

    @JsonProperty("classificationThreshold")
    public ClassificationThreshold getClassificationThreshold() {
        return m_classificationThreshold;
    }

    @JsonProperty("classificationThreshold")
    public void setClassificationThreshold(ClassificationThreshold classificationThreshold) {
        this.m_classificationThreshold = classificationThreshold;
    }
}
