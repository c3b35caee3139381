/*
 * Adds no fields to Error. Its own class lets a JSON error whose type property reads AnalyzerError
 * be built as this class.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** An analyzer failed. */
public class AnalyzerError extends Error {
    @JsonCreator
    public AnalyzerError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo) {
        super(message, id, additionalInfo);
    }
}
