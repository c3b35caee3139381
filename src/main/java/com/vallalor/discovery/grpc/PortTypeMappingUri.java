/*
 * Builds a port's URI text on demand from the instance's service and id plus the port type,
 * recomputing it on each toString call.
 */
package com.vallalor.discovery.grpc;

import com.vallalor.service.discovery.ServiceInstanceInfo;
import com.vallalor.service.discovery.ServiceInstanceUri;

/**
 * The URI of one port of a service instance:
 * "services/{service}/service_instances/{instance id}/port_type_mappings/{port type}".
 */
final class PortTypeMappingUri {
    private final ServiceInstanceInfo m_instance;
    private final String m_portType;

    PortTypeMappingUri(ServiceInstanceInfo instance, String portType) {
        m_instance = instance;
        m_portType = portType;
    }

    @Override
    public String toString() {
        // The port type is appended as given, with no escaping or null check.
        return new ServiceInstanceUri(m_instance.getService(), m_instance.getId()) + "/port_type_mappings/" + m_portType;
    }
}
