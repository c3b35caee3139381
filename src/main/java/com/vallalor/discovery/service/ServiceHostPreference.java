package com.vallalor.discovery.service;

/**
 * Which instances of a service a caller is given: those of any host, only those of its own host,
 * or those of its own host when there are any. Set by the settings
 * {@code servicediscovery.grpc.include.*} with the values "any", "local_only" and "local_preferred".
 */
public enum ServiceHostPreference {
    SERVICE_HOST_ANY,
    SERVICE_HOST_LOCAL_ONLY,
    SERVICE_HOST_LOCAL_PREFERRED;

    /**
     * @return the preference a setting names; any host when it is unset or unknown
     */
    public static ServiceHostPreference fromString(String value) {
        if (value == null) {
            return SERVICE_HOST_ANY;
        }
        switch (value.trim().toLowerCase()) {
            case "local_only":
                return SERVICE_HOST_LOCAL_ONLY;
            case "local_preferred":
                return SERVICE_HOST_LOCAL_PREFERRED;
            default:
                return SERVICE_HOST_ANY;
        }
    }
}
