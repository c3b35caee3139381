/*
 * Immutable response body with no Jackson annotations; its four values are exposed only through
 * getters, which bean-style serialization names service, status, time and dependencies.
 */
package com.vallalor.loom.floweditor.resources.model.healthCheck;

import java.util.List;

/** The answer of the flow editor's health check: its own state and that of its dependencies. */
public class FlowEditorHealthCheckResponse {
    private final String service;
    private final String status;
    private final String time;
    private final List<DependencyService> dependencies;

    public FlowEditorHealthCheckResponse(String service, String status, String time,
                                         List<DependencyService> dependencies) {
        this.service = service;
        this.status = status;
        this.time = time;
        // The list is stored as given, not copied, so later changes the caller makes to it show in
        // the response.
        this.dependencies = dependencies;
    }

    public String getService() {
        return service;
    }

    /**
     * The editor's own status, separate from the statuses listed in dependencies.
     */
    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public List<DependencyService> getDependencies() {
        return dependencies;
    }
}
