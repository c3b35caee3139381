package com.vallalor.service.discovery;

/**
 * Names a service as "services/{name}".
 */
public final class ServiceUri {

    static final String PREFIX = "services/";

    private final String m_serviceName;

    public ServiceUri(String serviceName) {
        m_serviceName = serviceName;
    }

    public String getServiceName() {
        return m_serviceName;
    }

    /**
     * @param uri a service uri, e.g. "services/search"
     * @return the parsed uri, or null if the text is not a service uri
     */
    public static ServiceUri parse(String uri) {
        if (uri == null || !uri.startsWith(PREFIX)) {
            return null;
        }
        String name = uri.substring(PREFIX.length());
        if (name.isEmpty() || name.contains("/")) {
            return null;
        }
        return new ServiceUri(name);
    }

    @Override
    public String toString() {
        return PREFIX + m_serviceName;
    }
}
