/*
 * Marks a flow that failed to compile; it adds no fields to Error, so only its type sets it apart.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The flow did not compile. */
public class LoomCompilationError extends Error {
    @JsonCreator
    public LoomCompilationError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo) {
        super(message, id, additionalInfo);
    }
}
