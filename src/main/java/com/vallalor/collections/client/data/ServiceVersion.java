/*
 * Holds the service's version string, read from the serviceVersion key and returned by getVersion.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

public class ServiceVersion {
    
    @SerializedName("serviceVersion")
    private String serviceVersion;

    public ServiceVersion() {
        
    }
    
    public String getVersion() {
        return serviceVersion;
    }
    
}
