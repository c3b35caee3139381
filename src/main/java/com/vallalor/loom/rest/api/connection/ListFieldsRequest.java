/*
 * Holds a list-fields request decoded from JSON: parameterised connection attributes, the relation
 * whose fields are wanted, an optional parameter scope, and whether the connection should be
 * closed afterwards. Unlike ConnectRequest, attribute resolution takes the scope as an argument
 * rather than reading the stored one.
 */
package com.vallalor.loom.rest.api.connection;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.Relation;

import java.util.HashMap;
import java.util.Map;

public class ListFieldsRequest {
    private HashMap<String, StringParameter> connectionAttributes;
    private Relation relation;
    private ParameterScope parameterScope;
    /**
     * Primitive, so a request that omits closeConnection deserializes it as false.
     */
    private boolean closeConnection;

    @JsonCreator
    public ListFieldsRequest(@JsonProperty("connectionAttributes") HashMap<String, StringParameter> connectionAttributes,
                             @JsonProperty("relation") Relation relation,
                             @JsonProperty("parameterScope") ParameterScope parameterScope,
                             @JsonProperty("closeConnection") boolean closeConnection) {
        this.connectionAttributes = connectionAttributes;
        this.relation = relation;
        this.parameterScope = parameterScope;
        this.closeConnection = closeConnection;
    }

    /**
     * Resolves every attribute into a fresh map using only the scope passed in; the stored
     * parameterScope is used only when the caller passes getParameterScope(). A null
     * connectionAttributes map throws NullPointerException, and a failing resolution propagates
     * InvalidMaestroDocumentException.
     */
    public HashMap<String, String> getConnectionAttributes(ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        HashMap<String, String> resolvedConnectionAttributes = new HashMap<>();
        for (Map.Entry<String, StringParameter> attributeEntry : connectionAttributes.entrySet()) {
            resolvedConnectionAttributes.put(
                    attributeEntry.getKey(),
                    attributeEntry.getValue().getValue(parameterScope));
        }
        return resolvedConnectionAttributes;
    }

    public Relation getRelation() { return relation; }

    public ParameterScope getParameterScope() { return parameterScope; }

        public boolean getCloseConnection() {
        return closeConnection;
    }
}
