/*
 * Marks a flow document that could not be read; the type alone sets it apart, since it carries
 * only the Error fields.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The flow document could not be read. */
public class MaestroDocumentError extends Error {
    @JsonCreator
    public MaestroDocumentError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo) {
        super(message, id, additionalInfo);
    }
}
