/*
 * Carries one history entry of an analysis as Jackson binds it. Label, status, creators, dates,
 * outcome and setup map come from the JSON keys named in their @JsonProperty annotations, while
 * id, error code and message bind through their public accessors by bean name. createdBy,
 * lastModifiedBy and setup have no accessors, so only Jackson reads or writes them, through the
 * annotated private fields.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;
import java.util.Map;

public class History implements Serializable {
    private String m_id;
    @JsonProperty("label")
    private String m_label;

    @JsonProperty("status")
    private AnalysisSetupStatusEnum m_status;

    @JsonProperty("createdBy")
    private User m_createdBy;
    @JsonProperty("lastModifiedBy")
    private User m_lastModifiedBy;

    @JsonProperty("createdDate")
    private Date m_createdDate;

    @JsonProperty("lastModifiedDate")
    private Date m_lastModifiedDate;

    @JsonProperty("outcome")
    private AnalysisOutcome m_outcome;

    @JsonProperty("setup")
    private Map<String, Object> m_setup;

    private Integer m_errorCode;
    private String m_message;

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

    /**
     * The getter and setter repeat the field's "status" name, so the field and both accessors map
     * to one JSON property.
     */
    @JsonProperty("status")
    public AnalysisSetupStatusEnum getStatus() {
        return m_status;
    }

    @JsonProperty("status")
    public void setStatus(AnalysisSetupStatusEnum status) {
        this.m_status = status;
    }

    public Date getCreatedDate() {
        return m_createdDate;
    }

    public void setCreatedDate(Date createdDate) {
        this.m_createdDate = createdDate;
    }

    public Date getLastModifiedDate() {
        return m_lastModifiedDate;
    }

    public void setLastModifiedDate(Date lastModifiedDate) {
        this.m_lastModifiedDate = lastModifiedDate;
    }

    public AnalysisOutcome getOutcome() {
        return m_outcome;
    }

    public void setOutcome(AnalysisOutcome outcome) {
        this.m_outcome = outcome;
    }

    public Integer getErrorCode() {
        return m_errorCode;
    }

    @JsonIgnore
    public void setErrorCode(Integer errorCode) {
        this.m_errorCode = errorCode;
    }

    public String getMessage() {
        return m_message;
    }

    public void setMessage(String message) {
        this.m_message = message;
    }
}
