/*
 * Marks an internal failure of the service; it carries only the message, id and additional info of
 * Error.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** An internal error of the flow service. */
public class LoomSystemError extends Error {
    @JsonCreator
    public LoomSystemError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo) {
        super(message, id, additionalInfo);
    }
}
