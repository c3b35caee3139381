package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** The state a cache or flow request reports: its id, status, errors, domain and analyzer results. */
public class CacheRequestState {
    @JsonProperty("uuid")
    public final UUID uuid;
    @JsonProperty("status")
    public final Status status;
    @JsonProperty("errorInfo")
    public final ErrorInfo errorInfo;
    @JsonProperty("domain")
    public final Domain domain;
    @JsonProperty("analyzerResult")
    public final Map<String, AnalysisResult> analyzerResult;

    public CacheRequestState(UUID uuid, Status status, ErrorInfo errorInfo, Domain domain,
                             Map<String, AnalysisResult> analyzerResult) {
        this.uuid = uuid;
        this.status = status;
        this.errorInfo = errorInfo;
        this.domain = domain;
        this.analyzerResult = analyzerResult;
    }

    /** The analyzers' results keyed by analyzer name, in the order they came; null gives null. */
    public static Map<String, AnalysisResult> resultsFromAnalyzerAndResults(List<AnalyzerAndResult> results) {
        if (results == null) {
            return null;
        }
        Map<String, AnalysisResult> byName = new LinkedHashMap<>();
        for (AnalyzerAndResult result : results) {
            byName.put(result.analyzer.getName(), result.result);
        }
        return byName;
    }
}
