/*
 * Maps session ids to the service instance serving them, with LOCAL_INSTANCE meaning the current
 * instance.
 */
package com.vallalor.datacomposition.querygateway.statemanagement;

public interface SessionInstanceMapping {
    String LOCAL_INSTANCE = "#LOCAL_INSTANCE";

    String getServiceInstanceForSession(String sessionId);

    void bindSessionToCurrentServiceInstance(String sessionId);
}
