/*
 * Marks an input connection whose driver is missing; it keeps only the connection id and the Error
 * fields, so the type carries the meaning.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The driver of an input connection is not installed. */
public class MissingInputDriverError extends InputConnectivityError {
    @JsonCreator
    public MissingInputDriverError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("connectionId") String connectionId) {
        super(message, id, additionalInfo, connectionId);
    }
}
