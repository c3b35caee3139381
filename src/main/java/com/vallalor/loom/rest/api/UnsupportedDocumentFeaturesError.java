/*
 * Marks a flow that uses document features this release does not know; it carries only the Error
 * fields, so callers tell it apart by type.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The flow uses document features this release does not know. */
public class UnsupportedDocumentFeaturesError extends Error {
    @JsonCreator
    public UnsupportedDocumentFeaturesError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo) {
        super(message, id, additionalInfo);
    }
}
