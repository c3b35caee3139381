package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** The body of a REST error response: the localized, sanitized message and its universal id. */
public class RestErrorMsg {
    @JsonProperty("message")
    public final String errorMessage;
    @JsonProperty("id")
    public final String id;

    @JsonCreator
    public RestErrorMsg(@JsonProperty("message") String message, @JsonProperty("id") String id) {
        this.errorMessage = message;
        this.id = id;
    }

    @Override
    public String toString() {
        return id + ": " + errorMessage;
    }
}
