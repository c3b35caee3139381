package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What an analyzer reports; later results of one analyzer have higher versions.
 */
public abstract class AnalysisResult {
    @JsonProperty("version")
    private final long version;

    protected AnalysisResult(long version) {
        this.version = version;
    }

    public long getVersion() {
        return version;
    }
}
