package com.vallalor.service.discovery;

import java.util.Set;

/**
 * Is told the hosts that run service instances whenever they change.
 */
@FunctionalInterface
public interface IServiceHostWatcher {
    void onHostsUpdate(Set<String> hosts);
}
