/*
 * Holds an error's message, id and extra details in public final fields and reads and writes them
 * as JSON. A type property names the subclass, so reading the JSON builds the matching class, and
 * a plain Error is built when the type property is missing. Equality compares the exact class and
 * all three fields, so an AnalyzerError never equals an Error with the same values.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Map;
import java.util.Objects;

/** An error of a flow operation: the localized message, its id and what else the error tells. */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type",
        defaultImpl = Error.class)
@JsonSubTypes({
        // Each name here is the value written to and read from the type property, so renaming one
        // changes the JSON.
        @JsonSubTypes.Type(value = NodeError.class, name = "NodeError"),
        @JsonSubTypes.Type(value = LoomCompilationError.class, name = "LoomCompilationError"),
        @JsonSubTypes.Type(value = UnsupportedDocumentFeaturesError.class, name = "UnsupportedDocumentFeaturesError"),
        @JsonSubTypes.Type(value = MaestroDocumentError.class, name = "MaestroDocumentError"),
        @JsonSubTypes.Type(value = AnalyzerError.class, name = "AnalyzerError"),
        @JsonSubTypes.Type(value = LoomSystemError.class, name = "LoomSystemError"),
        @JsonSubTypes.Type(value = InputConnectivityError.class, name = "InputConnectivityError")
})
public class Error {
    @JsonProperty("message")
    public final String message;
    @JsonProperty("id")
    public final String id;
    @JsonProperty("additionalInfo")
    public final Map<String, String> additionalInfo;

    @JsonCreator
    public Error(@JsonProperty("message") String message,
                 @JsonProperty("id") String id,
                 @JsonProperty("additionalInfo") Map<String, String> additionalInfo) {
        this.message = message;
        this.id = id;
        this.additionalInfo = additionalInfo;
    }

    @Override
    public String toString() {
        // Shows the subclass name but not additionalInfo.
        return getClass().getSimpleName() + "{id=" + id + ", message=" + message + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof keeps equals symmetric between Error and
        // its subclasses.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Error error = (Error) o;
        return Objects.equals(message, error.message) && Objects.equals(id, error.id)
                && Objects.equals(additionalInfo, error.additionalInfo);
    }

    @Override
    public int hashCode() {
        return Objects.hash(message, id, additionalInfo);
    }
}
