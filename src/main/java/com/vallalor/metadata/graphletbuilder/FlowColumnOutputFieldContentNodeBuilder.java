/*
 * Builds a FlowColumnOutputField content node by chained calls that set the name and fieldId
 * scalars and add column and parentFields edges. Each edge can be attached in three ways that
 * share one edge string: addEdge with an existing builder, createConnectedType with a type name,
 * id and class, or addReference with only a type name and id. Every setter casts the inherited
 * result back to this class, so a chain stays typed as this builder.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class FlowColumnOutputFieldContentNodeBuilder
        extends com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder {
    public FlowColumnOutputFieldContentNodeBuilder setName(String name) {
        return (FlowColumnOutputFieldContentNodeBuilder)setScalar("name", name);
    }

    public FlowColumnOutputFieldContentNodeBuilder setFieldId(String fieldId) {
        return (FlowColumnOutputFieldContentNodeBuilder)setScalar("fieldId", fieldId);
    }

    public FlowColumnOutputFieldContentNodeBuilder addColumnEdge(ColumnContentNodeBuilder colNode) {
        return (FlowColumnOutputFieldContentNodeBuilder)addEdge("column", colNode);
    }

    public ColumnContentNodeBuilder addColumnEdgeToNewColumn(String id) {
        return (ColumnContentNodeBuilder)createConnectedType("Column", id,
                ColumnContentNodeBuilder.class, "column");
    }

    public FlowColumnOutputFieldContentNodeBuilder addExternalColumnEdge(String id) {
        return (FlowColumnOutputFieldContentNodeBuilder)addReference("column", "Column", id);
    }

    public FlowColumnOutputFieldContentNodeBuilder addParentFieldsEdge(FlowInputFieldContentNodeBuilder flowNode) {
        // The parameter is typed FlowInputFieldContentNodeBuilder, and it is cast to
        // ContentNodeBuilder for addEdge. The call fails at run time if the object passed is not a
        // ContentNodeBuilder.
        return (FlowColumnOutputFieldContentNodeBuilder)addEdge("parentFields", (ContentNodeBuilder)flowNode);
    }

    /**
     * Returns the created FlowFieldInputField builder, not this one, so further calls in a chain
     * act on the parent field.
     */
    public FlowFieldInputFieldContentNodeBuilder addParentFieldsEdgeToNewFlowFieldInputField(
            String id) {
        return (FlowFieldInputFieldContentNodeBuilder)createConnectedType("FlowFieldInputField", id,
                FlowFieldInputFieldContentNodeBuilder.class, "parentFields");
    }

    /**
     * The type string "FlowColumnInputField" matches the one
     * FlowColumnInputFieldContentNodeBuilder's id-only constructor passes to its superclass.
     */
    public FlowColumnInputFieldContentNodeBuilder addParentFieldsEdgeToNewFlowColumnInputField(
            String id) {
        return (FlowColumnInputFieldContentNodeBuilder)createConnectedType("FlowColumnInputField", id,
                FlowColumnInputFieldContentNodeBuilder.class, "parentFields");
    }

    public FlowColumnOutputFieldContentNodeBuilder addExternalParentFieldsFlowFieldInputFieldEdge(
            String id) {
        return (FlowColumnOutputFieldContentNodeBuilder)addReference("parentFields",
            "FlowFieldInputField", id);
    }

    public FlowColumnOutputFieldContentNodeBuilder addExternalParentFieldsFlowColumnInputFieldEdge(
            String id) {
        return (FlowColumnOutputFieldContentNodeBuilder)addReference("parentFields",
            "FlowColumnInputField", id);
    }

    /**
     * The id-only constructor fixes the node type to "FlowColumnOutputField". Use the two-argument
     * form to choose another type.
     */
    public FlowColumnOutputFieldContentNodeBuilder(String id) {
        super("FlowColumnOutputField", id);
    }

    public FlowColumnOutputFieldContentNodeBuilder(String type, String id) {
        super(type, id);
    }

    public FlowColumnOutputFieldContentNodeBuilder(ContentKey key) {
        super(key);
    }
}
