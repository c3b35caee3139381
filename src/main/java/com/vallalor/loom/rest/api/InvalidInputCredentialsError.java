/*
 * Marks refused credentials on an input connection; it adds no fields, so only its type tells it
 * apart from its parent.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The credentials of an input connection were refused. */
public class InvalidInputCredentialsError extends InputConnectivityError {
    /**
     * Jackson builds it from the four JSON properties, and all of them pass through unchanged.
     */
    @JsonCreator
    public InvalidInputCredentialsError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("connectionId") String connectionId) {
        super(message, id, additionalInfo, connectionId);
    }
}
