/*
 * Marks an output step whose data source the user may not publish; it passes its node id and Error
 * fields to OutputConnectivityError and adds nothing.
 */
package com.vallalor.loom.rest.api;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The user may not publish the output step's data source. */
public class PublishDatasourcePermissionsNodeError extends OutputConnectivityError {
    @JsonCreator
    public PublishDatasourcePermissionsNodeError(@JsonProperty("message") String message,
            @JsonProperty("id") String id,
            @JsonProperty("additionalInfo") Map<String, String> additionalInfo,
            @JsonProperty("nodeId") String nodeId) {
        super(message, id, additionalInfo, nodeId);
    }
}
