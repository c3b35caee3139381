package com.vallalor.loom.floweditor.resources.model.healthCheck;

/** A service the flow editor depends on, as the health check reports it. */
public class DependencyService {
    private final String name;
    private final String status;
    private final String lastCheckTime;

    public DependencyService(String name, String status, String lastCheckTime) {
        this.name = name;
        this.status = status;
        this.lastCheckTime = lastCheckTime;
    }

    public String getName() {
        return name;
    }

    /** "UP" or "DOWN". */
    public String getStatus() {
        return status;
    }

    public String getLastCheckTime() {
        return lastCheckTime;
    }
}
