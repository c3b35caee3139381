/*
 * Holds a connect request decoded from JSON: a connection id, connection attributes whose values
 * are parameters, and the scope used to resolve those parameters into plain strings.
 */
package com.vallalor.loom.rest.api.connection;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.HashMap;
import java.util.Map;

public class ConnectRequest {
    private String connectionId;
    private HashMap<String, StringParameter> connectionAttributes;
    private ParameterScope parameterScope;

    /**
     * Jackson builds the request through this constructor; a key missing from the JSON arrives as
     * null.
     */
    @JsonCreator
    public ConnectRequest(@JsonProperty("connectionId") String connectionId,
                          @JsonProperty("connectionAttributes") HashMap<String, StringParameter> connectionAttributes,
                          @JsonProperty("parameterScope") ParameterScope parameterScope) {
        this.connectionId = connectionId;
        this.connectionAttributes = connectionAttributes;
        this.parameterScope = parameterScope;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /**
     * Builds a new map on each call and resolves each attribute against whatever parameterScope
     * holds at that moment, so a scope set later through setParameterScope is used. A null
     * attributes map throws NullPointerException, and the first failing resolution propagates
     * InvalidMaestroDocumentException with no map returned.
     */
    public HashMap<String, String> getConnectionAttributes() throws InvalidMaestroDocumentException {
        HashMap<String, String> resolvedConnectionAttributes = new HashMap<>();
        for (Map.Entry<String, StringParameter> attributeEntry : connectionAttributes.entrySet()) {
            resolvedConnectionAttributes.put(
                    attributeEntry.getKey(),
                    attributeEntry.getValue().getValue(parameterScope));
        }
        return resolvedConnectionAttributes;
    }

    /**
     * Lets the caller replace the scope after deserialization and before attributes are resolved.
     */
    public void setParameterScope(ParameterScope parameterScope) {
        this.parameterScope = parameterScope;
    }
}
