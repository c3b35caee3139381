/*
 * Represents one data alert read from or written to JSON: its type, key and status flags, the
 * version and user of the last status change, a subject, a message and a free-form related-data
 * map. The String overload of setType turns names into DataAlertTypeEnum constants, and the full
 * constructor relies on it. The three status getters return primitive booleans unboxed from boxed
 * fields.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.CaseFormat;
import com.google.common.base.Enums;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Class that encapsulates a data alert.
 */
public class DataAlert implements Serializable {

    @JsonProperty("id")
    private String m_id;

    @JsonProperty("type")
    private DataAlertTypeEnum m_type;

    @JsonProperty("key")
    private String m_key;

    @JsonProperty("dismissed")
    private Boolean m_dismissed;

    @JsonProperty("accepted")
    private Boolean m_accepted;

    @JsonProperty("applicable")
    private Boolean m_applicable;

    @JsonProperty("lastStatusChangeDate")
    private Date m_lastStatusChangeDate;

    @JsonProperty("lastStatusChangeBy")
    private User m_lastStatusChangeBy;

    @JsonProperty("lastStatusChangeVersion")
    private Integer m_lastStatusChangeVersion;

    @JsonProperty("lastApplicableVersion")
    private Integer m_lastApplicableVersion;

    @JsonProperty("subject")
    private String m_subject;

    @JsonProperty("message")
    private String m_message;

    /**
     * Starts as an empty map, so getRelatedData returns a non-null map unless setRelatedData has
     * been given null.
     */
    @JsonProperty("relatedData")
    private Map<String, Object> m_relatedData = new HashMap<>();

    public DataAlert(){}

    /**
     * Leaves the last-status-change date, user and version unset. The type goes through the String
     * setType, so a null type throws NullPointerException there and an unknown name is stored as
     * null.
     */
    public DataAlert(String id, String type, String key, Boolean dismissed, Boolean accepted, Boolean applicable, Integer lastApplicableVersion, String subject, String message){
        this.m_id = id;
        setType(type);
        this.m_key = key;
        this.m_dismissed = dismissed;
        this.m_accepted = accepted;
        this.m_applicable = applicable;
        this.m_lastApplicableVersion = lastApplicableVersion;
        this.m_subject = subject;
        this.m_message = message;
    }

    public String getId() {
        return m_id;
    }

    public void setId(String id) {
        this.m_id = id;
    }

    public DataAlertTypeEnum getType() {
        return m_type;
    }

    public void setType(DataAlertTypeEnum type) {
        this.m_type = type;
    }

    public void setType(String type) {
        String convertedType = type;
        // Handle JSON types in upper camel case to convert to uppercase underscore
        if(!type.contains("_"))
            convertedType = CaseFormat.UPPER_CAMEL.to(CaseFormat.UPPER_UNDERSCORE, type.replaceAll(" ", ""));
        this.m_type = Enums.getIfPresent(DataAlertTypeEnum.class, convertedType).orNull();
    }

    /**
     * Unboxes m_dismissed, so calling this before the flag is set throws NullPointerException;
     * getAccepted and getApplicable behave the same way.
     */
    public boolean getDismissed() {
        return m_dismissed;
    }

    public void setDismissed(Boolean dismissed) {
        this.m_dismissed = dismissed;
    }

    public boolean getAccepted() {
        return m_accepted;
    }

    public void setAccepted(Boolean accepted) {
        this.m_accepted = accepted;
    }

    public boolean getApplicable() {
        return m_applicable;
    }

    public void setApplicable(Boolean applicable) {
        this.m_applicable = applicable;
    }

    public String getKey() {
        return m_key;
    }

    public void setKey(String key) {
        this.m_key = key;
    }

    public Integer getLastApplicableVersion() {
        return m_lastApplicableVersion;
    }

    public void setLastApplicableVersion(Integer lastApplicableVersion) {
        this.m_lastApplicableVersion = lastApplicableVersion;
    }

    public String getSubject() {
        return m_subject;
    }

    public void setSubject(String subject) {
        this.m_subject = subject;
    }

    public String getMessage() {
        return m_message;
    }

    public void setMessage(String message) {
        this.m_message = message;
    }

    public Map<String, Object> getRelatedData() {
        return m_relatedData;
    }

    public void setRelatedData(Map<String, Object> relatedData) {
        this.m_relatedData = relatedData;
    }
}
