/*
 * Binds the "errorCode" key of an error body to a string; the getter and setter are annotated to
 * the same key.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Error implements Serializable {
    
    @JsonProperty("errorCode")
    private String m_errorCode;

    @JsonProperty("errorCode")
    public String getErrorCode() {
        return m_errorCode;
    }

    @JsonProperty("errorCode")
    public void setErrorCode(String errorCode) {
        this.m_errorCode = errorCode;
    }
}
