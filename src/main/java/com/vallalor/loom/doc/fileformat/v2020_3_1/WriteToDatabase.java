/*
 * Database output step whose attributes and pre- and post-output commands are StringParameter
 * values, resolved only when read against a ParameterScope. getAttributes builds a fresh resolved
 * map on each call, while setAttributes accepts plain strings and wraps each one, so the stored
 * form and the read form differ. The command arrays are exposed unresolved, leaving their
 * resolution to the caller.
 */
package com.vallalor.loom.doc.fileformat.v2020_3_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.Collectors;

public class WriteToDatabase extends OutputNode {
    @JsonProperty("connectionId")
    private String connectionId;

    @JsonProperty("attributes")
    private Map<String, StringParameter> attributes;

    @JsonProperty("preOutputCommands")
    private StringParameter[] preOutputCommands;

    @JsonProperty("postOutputCommands")
    private StringParameter[] postOutputCommands;

    public WriteToDatabase(Map<String, StringParameter> attributes, String connectionId,
                           StringParameter[] preOutputCommands, StringParameter[] postOutputCommands) {
        this.attributes = attributes;
        this.connectionId = connectionId;
        this.preOutputCommands = preOutputCommands;
        this.postOutputCommands = postOutputCommands;
    }

    public WriteToDatabase() {
    }

    /**
     * Resolves every entry against the given scope into a new HashMap; nothing is cached, so each
     * call reads the scope again. A null attribute map yields an empty map, and an exception from
     * resolving any entry leaves the method before a map is returned.
     */
    public Map<String, String> getAttributes(ParameterScope scope) throws InvalidMaestroDocumentException {
        Map<String, String> resolvedAttrs = new HashMap<>();

        if (attributes == null)
            return resolvedAttrs;

        for (Map.Entry<String, StringParameter> e : attributes.entrySet())
            resolvedAttrs.put(e.getKey(), e.getValue().getValue(scope));

        return resolvedAttrs;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    /**
     * Wraps each plain value in a new StringParameter, and a null argument stores an empty map
     * rather than null; values must be non-null because Collectors.toMap rejects null values with
     * a NullPointerException.
     */
    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes == null ? new HashMap<>()
                : attributes.entrySet().stream()
                    .collect(Collectors.toMap(Map.Entry::getKey, (attrEntry) -> new StringParameter(attrEntry.getValue())));
    }

    public StringParameter[] getPreOutputCommands() {
        return preOutputCommands;
    }

    public void setPreOutputCommands(StringParameter[] commands) {
        preOutputCommands = commands;
    }

    public StringParameter[] getPostOutputCommands() {
        return postOutputCommands;
    }

    public void setPostOutputCommands(StringParameter[] commands) {
        postOutputCommands = commands;
    }
}
