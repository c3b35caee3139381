/*
 * Marks an input that reads a path the server does not allow; like the other input connectivity
 * errors, it holds just the connection id and the Error fields.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** An input reads from a path the server does not allow. */
public class UnapprovedInputFilePathError extends InputConnectivityError {
    @JsonCreator
    public UnapprovedInputFilePathError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("connectionId") String connectionId) {
        super(message, id, additionalInfo, connectionId);
    }
}
