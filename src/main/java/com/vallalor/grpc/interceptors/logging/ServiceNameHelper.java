package com.vallalor.grpc.interceptors.logging;

import org.slf4j.MDC;

/**
 * Finds the name of the running service.
 */
public final class ServiceNameHelper {

    /**
     * Environment variable that names the service when the logging context does not.
     */
    static final String SERVICE_NAME_ENV = "SERVICE_NAME";

    private ServiceNameHelper() {
    }

    /**
     * @return the serviceName of the logging context (set by ServerNameInterceptor while a call is
     * served), else the SERVICE_NAME environment variable; null if neither is set
     */
    public static String getServiceNameFromMDCOrEnv() {
        String serviceName = MDC.get(ServerNameInterceptor.MDC_SERVICE_NAME_KEY);
        if (serviceName == null || serviceName.isEmpty()) {
            serviceName = System.getenv(SERVICE_NAME_ENV);
        }
        return serviceName;
    }
}
