/*
 * Single-instance mapping: every session counts as held by this instance, so lookups return
 * LOCAL_INSTANCE and binding stores nothing.
 */
package com.vallalor.datacomposition.querygateway.statemanagement;

public class InMemorySessionInstanceMapping implements SessionInstanceMapping {

    @Override
    public String getServiceInstanceForSession(String sessionId) {
        return LOCAL_INSTANCE;
    }

    @Override
    public void bindSessionToCurrentServiceInstance(String sessionId) {
        // no-op for stateful instance
    }
}
