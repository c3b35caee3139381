/*
 * Plain data holder for a database output step in this document format version, read and written
 * by Jackson through the annotated fields. It carries a connection id, a map of plain string
 * attributes, an operation type and two command lists kept as raw strings.
 */
package com.vallalor.loom.doc.fileformat.v2020_2_1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.OutputNode;

import java.util.Map;

public class WriteToDatabase extends OutputNode {
    @JsonProperty("connectionId")
    private String connectionId;

    @JsonProperty("attributes")
    private Map<String, String> attributes;

    @JsonProperty("outputOperationType")
    private OutputOperationType outputOperationType;

    /**
     * Null when the key is absent from the input; the getters return it as is, so callers must
     * handle a missing list.
     */
    @JsonProperty("preOutputCommands")
    private String[] preOutputCommands;

    @JsonProperty("postOutputCommands")
    private String[] postOutputCommands;

    /**
     * Stores each argument by reference, so later changes to the passed map or arrays show through
     * the getters.
     */
    public WriteToDatabase(Map<String, String> attributes, String connectionId, OutputOperationType outputOperationType,
                           String[] preOutputCommands, String[] postOutputCommands) {
        this.attributes = attributes;
        this.connectionId = connectionId;
        this.outputOperationType = outputOperationType;
        this.preOutputCommands = preOutputCommands;
        this.postOutputCommands = postOutputCommands;
    }

    /**
     * Left empty so Jackson can create the object and then fill the annotated fields; every field
     * stays null until that happens.
     */
    public WriteToDatabase() {
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public void setConnectionId(String connectionId) {
        this.connectionId = connectionId;
    }

    public void setAttributes(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public OutputOperationType getOutputOperationType() {
        return outputOperationType;
    }

    public void setOutputOperationType(OutputOperationType outputOperationType) {
        this.outputOperationType = outputOperationType;
    }

    public String[] getPreOutputCommands() {
        return preOutputCommands;
    }

    public void setPreOutputCommands(String[] commands) {
        preOutputCommands = commands;
    }

    public String[] getPostOutputCommands() {
        return postOutputCommands;
    }

    public void setPostOutputCommands(String[] commands) {
        postOutputCommands = commands;
    }
}
