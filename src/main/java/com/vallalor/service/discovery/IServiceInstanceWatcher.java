package com.vallalor.service.discovery;

import java.util.List;

/**
 * Is told the instances of a service whenever they change.
 */
@FunctionalInterface
public interface IServiceInstanceWatcher {
    void onInstancesUpdate(String service, List<ServiceInstanceInfo> instances);
}
