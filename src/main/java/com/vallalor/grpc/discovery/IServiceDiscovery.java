package com.vallalor.grpc.discovery;

import java.util.List;

/**
 * Finds the instances of a service by its name.
 */
public interface IServiceDiscovery {

    /**
     * @param serviceName the service
     * @return one instance of the service, or null if there is none
     */
    IServiceLocation getSingleInstance(String serviceName);

    /**
     * @param serviceName the service
     * @return every instance of the service; empty if there is none
     */
    List<IServiceLocation> getAllInstances(String serviceName);

    /**
     * Finds one instance at its port of the given type. Discoveries that know a single port per
     * instance ignore the type.
     */
    default IServiceLocation getSingleInstance(String serviceName, String portType) {
        return getSingleInstance(serviceName);
    }

    /**
     * Finds every instance at its port of the given type. Discoveries that know a single port per
     * instance ignore the type.
     */
    default List<IServiceLocation> getAllInstances(String serviceName, String portType) {
        return getAllInstances(serviceName);
    }
}
