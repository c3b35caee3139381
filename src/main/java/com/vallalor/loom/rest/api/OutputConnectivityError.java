/*
 * A NodeError for output-node connectivity failures that always reports property "/" and names the
 * node by its id. Jackson creates it through the annotated constructor from the message, id,
 * additionalInfo and nodeId properties, and the @JsonSubTypes list registers five subclasses by
 * name for polymorphic handling.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;

import java.util.Map;

import javax.annotation.Nonnull;

/** Node errors relating to connectivity with the "Output" node */
@JsonSubTypes({
        // Output connectivity errors
        @JsonSubTypes.Type(value = UnapprovedOutputFilePathError.class,
                name = "UnapprovedOutputFilePathError"),
        @JsonSubTypes.Type(value = PublishingNodeError.class,
                name = "PublishingNodeError"),
        @JsonSubTypes.Type(value = PublishDatasourcePermissionsNodeError.class,
                name = "PublishDatasourcePermissionsNodeError"),
        @JsonSubTypes.Type(value = WriteToDBNodeUsesWindowsAuthError.class,
                name = "WriteToDBNodeUsesWindowsAuthError"),
        @JsonSubTypes.Type(value = WriteToDatabaseDisabledError.class,
                name = "WriteToDatabaseDisabledError")
})
public class OutputConnectivityError extends NodeError {
    // nodeId fills the place where other NodeErrors put a full node path string, and the property
    // is fixed to "/".
    @JsonCreator
    public OutputConnectivityError(@JsonProperty("message") String message,
                         @JsonProperty("id") String id,
                         @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
                         @JsonProperty("nodeId") @Nonnull String nodeId) {
        super(message, id, additionalInfo, nodeId, "/");
    }
}
