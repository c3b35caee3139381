/*
 * Builds a FlowColumnInputField content node through chained calls that set the name and fieldId
 * scalars and add column and childFields edges. Each edge name has three entry points that all use
 * that same edge string. addEdge takes an existing builder. createConnectedType takes the target
 * type name, id and class, and its result is returned cast to that class. addReference takes only
 * a type name and id. The setters return this class's type, so chaining holds only while the
 * inherited calls return this builder.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class FlowColumnInputFieldContentNodeBuilder
        extends com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder {
    public FlowColumnInputFieldContentNodeBuilder setName(String name) {
        return (FlowColumnInputFieldContentNodeBuilder)setScalar("name", name);
    }

    public FlowColumnInputFieldContentNodeBuilder setFieldId(String fieldId) {
        return (FlowColumnInputFieldContentNodeBuilder)setScalar("fieldId", fieldId);
    }

    public FlowColumnInputFieldContentNodeBuilder addColumnEdge(ColumnContentNodeBuilder colNode) {
        return (FlowColumnInputFieldContentNodeBuilder)addEdge("column", colNode);
    }

    /**
     * Returns the target builder rather than this one, so a chain carries on with the column. The
     * type string "Column" and the class argument must agree, because the result is cast to
     * ColumnContentNodeBuilder.
     */
    public ColumnContentNodeBuilder addColumnEdgeToNewColumn(String id) {
        return (ColumnContentNodeBuilder)createConnectedType("Column", id,
                ColumnContentNodeBuilder.class, "column");
    }

    public FlowColumnInputFieldContentNodeBuilder addExternalColumnEdge(String id) {
        return (FlowColumnInputFieldContentNodeBuilder)addReference("column", "Column", id);
    }

    public FlowColumnInputFieldContentNodeBuilder addChildFieldsEdge(FlowOutputFieldContentNodeBuilder flowNode) {
        // The explicit cast lets an argument typed as FlowOutputFieldContentNodeBuilder reach
        // addEdge. It fails at run time if the object passed is not a ContentNodeBuilder.
        return (FlowColumnInputFieldContentNodeBuilder)addEdge("childFields", (ContentNodeBuilder)flowNode);
    }

    public FlowColumnOutputFieldContentNodeBuilder addChildFieldsEdgeToNewFlowColumnOutputField(
            String id) {
        return
            (FlowColumnOutputFieldContentNodeBuilder)createConnectedType("FlowColumnOutputField",
                id, FlowColumnOutputFieldContentNodeBuilder.class, "childFields");
    }

    public FlowFieldOutputFieldContentNodeBuilder addChildFieldsEdgeToNewFlowFieldOutputField(
            String id) {
        return (FlowFieldOutputFieldContentNodeBuilder)createConnectedType("FlowFieldOutputField", id,
                FlowFieldOutputFieldContentNodeBuilder.class, "childFields");
    }

    public FlowColumnInputFieldContentNodeBuilder addExternalChildFieldsFlowColumnOutputFieldEdge(
            String id) {
        return (FlowColumnInputFieldContentNodeBuilder)addReference("childFields",
            "FlowColumnOutputField", id);
    }

    public FlowColumnInputFieldContentNodeBuilder addExternalChildFieldsFlowFieldOutputFieldEdge(
            String id) {
        return (FlowColumnInputFieldContentNodeBuilder)addReference("childFields",
            "FlowFieldOutputField", id);
    }

    /**
     * Fixes the type to "FlowColumnInputField", the same string other builders pass to
     * createConnectedType when they make this node.
     */
    public FlowColumnInputFieldContentNodeBuilder(String id) {
        super("FlowColumnInputField", id);
    }

    /**
     * Lets a caller give its own type string in place of the fixed one.
     */
    public FlowColumnInputFieldContentNodeBuilder(String type, String id) {
        super(type, id);
    }

    public FlowColumnInputFieldContentNodeBuilder(ContentKey key) {
        super(key);
    }
}
