/*
 * Describes the deployment that sends trace data. It tags the type as online or onprem, along with
 * the service name and either a pod id or a cluster id under its own key.
 */
package com.elverel.endeavour.client;

/** The deployment (online pod or on-premises cluster) and service that send trace data. */
public class DeploymentResource extends Resource {
  private DeploymentResource(String type, String service, String idKey, String id) {
    put("deployment.type", type);
    put("service.name", service);
    put(idKey, id);
  }

  public static DeploymentResource createOnlineDeploymentResource(String service, String podId) {
    return new DeploymentResource("online", service, "deployment.pod_id", podId);
  }

  public static DeploymentResource createOnpremDeploymentResource(String service, String clusterId) {
    return new DeploymentResource("onprem", service, "deployment.cluster_id", clusterId);
  }
}
