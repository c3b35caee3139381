package com.vallalor.loom.rest.api.schema;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.IntermediateField;

import java.util.List;
import java.util.Map;

/**
 * The fields of a whole flow: every field once (intermediateFields), and per node its schema, whose
 * fields are indexes into that list. Setters return this so calls can be chained.
 */
public class FullFlowMetadata {
    @JsonProperty("intermediateFields")
    private List<IntermediateField> intermediateFields;
    @JsonProperty("nodeToSchema")
    private Map<String, FlowNodeMetadata> nodeToSchema;

    public List<IntermediateField> getIntermediateFields() {
        return intermediateFields;
    }

    public FullFlowMetadata setIntermediateFields(List<IntermediateField> intermediateFields) {
        this.intermediateFields = intermediateFields;
        return this;
    }

    public Map<String, FlowNodeMetadata> getNodeToSchema() {
        return nodeToSchema;
    }

    public FullFlowMetadata setNodeToSchema(Map<String, FlowNodeMetadata> nodeToSchema) {
        this.nodeToSchema = nodeToSchema;
        return this;
    }
}
