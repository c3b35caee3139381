package com.vallalor.microservices.context;

/**
 * Identity of the service that made the current call.
 */
public interface IClientInfo {

    /**
     * @return the name of the calling service
     */
    String getCallingServiceName();

    /**
     * @return how the calling service was authenticated, e.g. by shared secret or mutual TLS
     */
    String getCallerAuthentication();
}
