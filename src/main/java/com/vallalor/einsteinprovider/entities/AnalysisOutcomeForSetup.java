/*
 * Extends the outcome bean with "success" and "failure" keys used in setup payloads, alongside the
 * inherited success and failure values.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

// Outcome fields sent during setup
public class AnalysisOutcomeForSetup extends AnalysisOutcome implements Serializable {

    /**
     * This is separate from the inherited m_successValue because it binds the JSON key "success",
     * so both keys can appear in one payload.
     */
    @JsonProperty("success")
    @SuppressWarnings("unused")
    private String m_success;

    @JsonProperty("failure")
    @SuppressWarnings("unused")
    private String m_failure;

    public void setSuccess(String success) { m_success = success; }
    public String getSuccess() { return m_success; }
    public void setFailure(String failure) { m_failure = failure; }
    public String getFailure() { return m_failure; }
}
