package com.vallalor.loom.analyzers.api;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The calculations a pattern analyzer (date parse, split) generated for a field, with the formats
 * they were built from (null when the analysis uses no formats).
 */
public class PatternGenerationResult extends AnalysisResult {
    @JsonProperty("calcs")
    private final List<String> calcs;

    @JsonProperty("formats")
    private final List<String> formats;

    public PatternGenerationResult(long version, List<String> calcs, List<String> formats) {
        super(version);
        this.calcs = calcs;
        this.formats = formats;
    }
}
