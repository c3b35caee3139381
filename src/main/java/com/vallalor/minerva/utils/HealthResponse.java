package com.vallalor.minerva.utils;

/** The data engine's health: its report as JSON, its process id and its load. */
public class HealthResponse {
    public final String jsonHealthInfo;
    public final int processId;
    public final int load;

    public HealthResponse(String jsonHealthInfo, int processId, int load) {
        this.jsonHealthInfo = jsonHealthInfo;
        this.processId = processId;
        this.load = load;
    }
}
