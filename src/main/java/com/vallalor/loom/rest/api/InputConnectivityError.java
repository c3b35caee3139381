/*
 * Base of the errors about an input connection: it adds the connection's id to the Error fields,
 * and its three input-side subclasses only narrow the type.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.util.Map;

/** An input connection of the flow could not be connected to; connectionId names it. */
@JsonSubTypes({
        // Each entry binds a subclass to the type name Jackson uses for it; a new subclass needs
        // an entry here to be resolved by name.
        @JsonSubTypes.Type(value = MissingInputDriverError.class, name = "MissingInputDriverError"),
        @JsonSubTypes.Type(value = InvalidInputCredentialsError.class, name = "InvalidInputCredentialsError"),
        @JsonSubTypes.Type(value = UnapprovedInputFilePathError.class, name = "UnapprovedInputFilePathError")
})
public class InputConnectivityError extends Error {
    @JsonProperty("connectionId")
    public final String connectionId;

    @JsonCreator
    public InputConnectivityError(@JsonProperty("message") String message,
                                  @JsonProperty("id") String id,
                                  @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
                                  @JsonProperty("connectionId") String connectionId) {
        super(message, id, additionalInfo);
        this.connectionId = connectionId;
    }
}
