package com.vallalor.service.discovery;

import java.util.List;
import java.util.Set;

/**
 * A source of service instances, such as configuration, that a discovery client reads.
 */
public interface IServiceRegistry {

    /**
     * @return the services this registry knows
     */
    Set<ServiceInfo> getServices();

    /**
     * @return the current instances of the service; empty if the registry knows none
     */
    List<ServiceInstanceInfo> getInstances(String service);
}
