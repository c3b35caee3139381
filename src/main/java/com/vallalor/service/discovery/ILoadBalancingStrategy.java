package com.vallalor.service.discovery;

import java.util.List;

/**
 * Chooses the instance of a service that a call goes to.
 */
@FunctionalInterface
public interface ILoadBalancingStrategy {

    /**
     * @param instances the candidate instances
     * @return the chosen instance, or null if there is none to choose
     */
    ServiceInstanceInfo chooseInstance(List<ServiceInstanceInfo> instances);
}
