package com.elverel.config;

/**
 * Holds how this service is registered with the deployment's service registry. A generic holder
 * stands for a service that is not registered under a name of its own.
 */
public final class ServiceRegistrationHolder {

    private final String m_serviceName;

    private ServiceRegistrationHolder(String serviceName) {
        m_serviceName = serviceName;
    }

    /**
     * @return a holder of no particular registration
     */
    public static ServiceRegistrationHolder createGenericHolder() {
        return new ServiceRegistrationHolder(null);
    }

    @Override
    public String toString() {
        return m_serviceName == null ? "ServiceRegistrationHolder{generic}" : "ServiceRegistrationHolder{" + m_serviceName + "}";
    }
}
