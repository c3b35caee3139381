package com.vallalor.grpc.discovery;

import java.util.Set;

/**
 * Finds the instance of a service that runs as a given process number on a given host.
 */
public interface IDirectServiceProcessDiscovery {

    /**
     * @return the instance on the host with the process number, or null if there is none
     */
    IServiceLocation getInstanceOnHost(String serviceName, String host, int procNum);

    IServiceLocation getInstanceOnHost(String serviceName, String portType, String host, int procNum);

    /**
     * @return an instance on any of the hosts with the process number, or null if there is none
     */
    IServiceLocation getInstanceOnHosts(String serviceName, Set<String> hosts, int procNum);

    IServiceLocation getInstanceOnHosts(String serviceName, String portType, Set<String> hosts, int procNum);
}
