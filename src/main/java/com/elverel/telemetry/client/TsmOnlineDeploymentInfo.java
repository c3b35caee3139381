package com.elverel.telemetry.client;

import java.util.Map;

/**
 * A service of the online deployment, named by its pod; pod name and uuid may be null.
 */
public class TsmOnlineDeploymentInfo extends DeploymentInfo {

    private final String podName;
    private final String podUuid;

    public TsmOnlineDeploymentInfo(String serviceName, String podName, String podUuid) {
        super(serviceName);
        this.podName = podName;
        this.podUuid = podUuid;
    }

    @Override
    void addProperties(Map<String, Object> properties) {
        super.addProperties(properties);
        properties.put("deploymentType", "online");
        properties.put("podName", podName);
        properties.put("podUuid", podUuid);
    }
}
