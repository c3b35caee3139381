package com.vallalor.service.discovery;

import java.util.Set;

/**
 * Is told the known services whenever they change.
 */
@FunctionalInterface
public interface IServiceWatcher {
    void onServicesUpdate(Set<ServiceInfo> services);
}
