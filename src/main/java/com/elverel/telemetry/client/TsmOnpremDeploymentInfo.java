/*
 * Adds deploymentType "onprem" after the base serviceName, giving for example {serviceName=X,
 * deploymentType=onprem}.
 */
package com.elverel.telemetry.client;

import java.util.Map;

/**
 * A service of an on-premises installation.
 */
public class TsmOnpremDeploymentInfo extends DeploymentInfo {

    public TsmOnpremDeploymentInfo(String serviceName) {
        super(serviceName);
    }

    @Override
    void addProperties(Map<String, Object> properties) {
        super.addProperties(properties);
        properties.put("deploymentType", "onprem");
    }
}
