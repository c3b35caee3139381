/*
 * Holds optional settings, filled through setters, and turns them into the extra properties added
 * to every telemetry event.
 */
package com.elverel.telemetry.client;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Properties the client adds to every reported event. Unset ones are left out.
 */
public class ComputedPropertiesSettings {

    private ProductFamily productFamily;
    private String productVersion;
    private String hostName;
    private DeploymentInfo deploymentInfo;

    public void setProductFamily(ProductFamily productFamily) {
        this.productFamily = productFamily;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    public void setDeploymentInfo(DeploymentInfo deploymentInfo) {
        this.deploymentInfo = deploymentInfo;
    }

    /**
     * TelemetryClient.start calls this once. The LinkedHashMap keeps the order productFamily,
     * productVersion, hostName, then the deployment keys. A family of SERVER is stored as the
     * string "SERVER", and null settings add no key.
     */
    Map<String, Object> toProperties() {
        Map<String, Object> properties = new LinkedHashMap<>();
        if (productFamily != null) {
            properties.put("productFamily", productFamily.name());
        }
        if (productVersion != null) {
            properties.put("productVersion", productVersion);
        }
        if (hostName != null) {
            properties.put("hostName", hostName);
        }
        if (deploymentInfo != null) {
            deploymentInfo.addProperties(properties);
        }
        return properties;
    }
}
