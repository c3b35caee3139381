package com.vallalor.service.discovery;

import java.util.List;
import java.util.Map;

/**
 * Is told the instances of every service whenever any of them change.
 */
@FunctionalInterface
public interface IServiceClusterWatcher {
    void onClusterUpdate(Map<String, List<ServiceInstanceInfo>> instancesByService);
}
