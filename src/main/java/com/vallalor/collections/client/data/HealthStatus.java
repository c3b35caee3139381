/*
 * Health report of the service: a version, a loosely typed dependency list and a status string,
 * plus a statusCode field with no key annotation that callers set through setStatusCode.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HealthStatus {
    
    @SerializedName("version")
    private String version;
    
    /**
     * Held as a List of Object, so the structure of each dependency is not checked.
     */
    @SerializedName("dependencies")
    private List<Object> dependendencies;
    
    @SerializedName("status")
    private String status;
    
    private int statusCode;
    
    public HealthStatus() {
        
    }

    public String getVersion() {
        return version;
    }
    
    public List<Object> getDependencies() {
        return dependendencies;
    }
    
    public String getStatus() {
        return status;
    }
    
    public void setStatusCode(int code) {
        statusCode = code;
    }
    
    public int getStatusCode() {
        return statusCode;
    }
    
}
