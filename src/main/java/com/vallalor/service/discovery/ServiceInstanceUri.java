/*
 * Formats a service instance uri by appending the instance id to the text that ServiceUri builds
 * from the service name.
 */
package com.vallalor.service.discovery;

/**
 * Names an instance of a service as "services/{name}/service_instances/{id}".
 */
public final class ServiceInstanceUri {

    private final String m_serviceName;
    private final String m_instanceId;

    public ServiceInstanceUri(String serviceName, String instanceId) {
        m_serviceName = serviceName;
        m_instanceId = instanceId;
    }

    @Override
    public String toString() {
        // Neither part is checked or escaped; the text is built as given.
        return new ServiceUri(m_serviceName) + "/service_instances/" + m_instanceId;
    }
}
