package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * What an analyzer reports; later results of one analyzer have higher versions. Errors the
 * analyzer met along the way travel with the result.
 */
public abstract class AnalysisResult {
    @JsonProperty("version")
    private final long version;

    @JsonProperty("errors")
    private final List<AnalyzerException> errors;

    protected AnalysisResult(long version) {
        this(version, new ArrayList<>());
    }

    protected AnalysisResult(long version, List<AnalyzerException> errors) {
        this.version = version;
        this.errors = errors;
    }

    public long getVersion() {
        return version;
    }

    public List<AnalyzerException> getErrors() {
        return errors;
    }
}
