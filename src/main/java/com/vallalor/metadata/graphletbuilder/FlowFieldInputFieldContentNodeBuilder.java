/*
 * Builds a FlowFieldInputField content node. Chained calls set the name and fieldId scalars and
 * add a field edge and childFields edges. The single "field" edge name can point at nine field
 * kinds: BinField, CalculatedField, ColumnField, CombinedField, CombinedSetField, DatasourceField,
 * GroupField, SetField and HierarchyField. Each kind has its own createConnectedType factory and
 * its own addReference variant. The childFields edge offers the same column and field output-field
 * options as FlowColumnInputFieldContentNodeBuilder, so both input-field kinds feed output fields
 * the same way.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class FlowFieldInputFieldContentNodeBuilder
        extends com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder {
    public FlowFieldInputFieldContentNodeBuilder setName(String name) {
        return (FlowFieldInputFieldContentNodeBuilder)setScalar("name", name);
    }

    public FlowFieldInputFieldContentNodeBuilder setFieldId(String fieldId) {
        return (FlowFieldInputFieldContentNodeBuilder)setScalar("fieldId", fieldId);
    }

    /**
     * Accepts any FieldContentNodeBuilder and casts it to ContentNodeBuilder for addEdge. The call
     * fails at run time if the object passed is not a ContentNodeBuilder.
     */
    public FlowFieldInputFieldContentNodeBuilder addFieldEdge(FieldContentNodeBuilder fieldNode) {
        return (FlowFieldInputFieldContentNodeBuilder)addEdge("field", (ContentNodeBuilder)fieldNode);
    }

    /**
     * All nine factories below use the edge name "field" and differ only in the type string and
     * class. For example, this call passes "BinField" with BinFieldContentNodeBuilder.class and
     * returns that builder, not this one.
     */
    public BinFieldContentNodeBuilder addFieldEdgeToNewBinField(String id) {
        return (BinFieldContentNodeBuilder)createConnectedType("BinField", id,
                BinFieldContentNodeBuilder.class, "field");
    }

    public CalculatedFieldContentNodeBuilder addFieldEdgeToNewCalculatedField(String id) {
        return (CalculatedFieldContentNodeBuilder)createConnectedType("CalculatedField", id,
                CalculatedFieldContentNodeBuilder.class, "field");
    }

    public ColumnFieldContentNodeBuilder addFieldEdgeToNewColumnField(String id) {
        return (ColumnFieldContentNodeBuilder)createConnectedType("ColumnField", id,
                ColumnFieldContentNodeBuilder.class, "field");
    }

    public CombinedFieldContentNodeBuilder addFieldEdgeToNewCombinedField(String id) {
        return (CombinedFieldContentNodeBuilder)createConnectedType("CombinedField", id,
                CombinedFieldContentNodeBuilder.class, "field");
    }

    public CombinedSetFieldContentNodeBuilder addFieldEdgeToNewCombinedSetField(String id) {
        return (CombinedSetFieldContentNodeBuilder)createConnectedType("CombinedSetField", id,
                CombinedSetFieldContentNodeBuilder.class, "field");
    }

    public DatasourceFieldContentNodeBuilder addFieldEdgeToNewDatasourceField(String id) {
        return (DatasourceFieldContentNodeBuilder)createConnectedType("DatasourceField", id,
                DatasourceFieldContentNodeBuilder.class, "field");
    }

    public GroupFieldContentNodeBuilder addFieldEdgeToNewGroupField(String id) {
        return (GroupFieldContentNodeBuilder)createConnectedType("GroupField", id,
                GroupFieldContentNodeBuilder.class, "field");
    }

    public SetFieldContentNodeBuilder addFieldEdgeToNewSetField(String id) {
        return (SetFieldContentNodeBuilder)createConnectedType("SetField", id,
                SetFieldContentNodeBuilder.class, "field");
    }

    /**
     * The type string and class must stay paired, because the returned value is cast to
     * HierarchyFieldContentNodeBuilder.
     */
    public HierarchyFieldContentNodeBuilder addFieldEdgeToNewHierarchyField(String id) {
        return (HierarchyFieldContentNodeBuilder)createConnectedType("HierarchyField", id,
                HierarchyFieldContentNodeBuilder.class, "field");
    }

    /**
     * The external variants mirror the factories one for one. Each pairs the "field" edge with one
     * type name, so the id alone never has to carry the field kind.
     */
    public FlowFieldInputFieldContentNodeBuilder addExternalFieldBinFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "BinField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalFieldCalculatedFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "CalculatedField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalFieldColumnFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "ColumnField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalFieldCombinedFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "CombinedField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalFieldCombinedSetFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "CombinedSetField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalFieldDatasourceFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "DatasourceField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalFieldGroupFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "GroupField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalFieldSetFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "SetField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalFieldHierarchyFieldEdge(String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("field", "HierarchyField", id);
    }

    /**
     * Takes a FlowOutputFieldContentNodeBuilder and casts it for addEdge. Either concrete
     * output-field builder can be passed here, and the target kind is then left to the object
     * passed.
     */
    public FlowFieldInputFieldContentNodeBuilder addChildFieldsEdge(FlowOutputFieldContentNodeBuilder flowNode) {
        return (FlowFieldInputFieldContentNodeBuilder)addEdge("childFields", (ContentNodeBuilder)flowNode);
    }

    /**
     * Returns the new output-field builder, so the chain continues on the child. The edge is
     * recorded from this node under "childFields".
     */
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

    /**
     * Names a FlowColumnOutputField child by id alone. Use the other variant for
     * FlowFieldOutputField children.
     */
    public FlowFieldInputFieldContentNodeBuilder addExternalChildFieldsFlowColumnOutputFieldEdge(
            String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("childFields",
            "FlowColumnOutputField", id);
    }

    public FlowFieldInputFieldContentNodeBuilder addExternalChildFieldsFlowFieldOutputFieldEdge(
            String id) {
        return (FlowFieldInputFieldContentNodeBuilder)addReference("childFields",
            "FlowFieldOutputField", id);
    }

    /**
     * Fixes the node type to "FlowFieldInputField", the string FlowContentNodeBuilder and
     * FlowColumnOutputFieldContentNodeBuilder pass when creating this node.
     */
    public FlowFieldInputFieldContentNodeBuilder(String id) {
        super("FlowFieldInputField", id);
    }

    /**
     * Passes the caller's type string through unchanged, so the field setters can be used on a
     * node of another type.
     */
    public FlowFieldInputFieldContentNodeBuilder(String type, String id) {
        super(type, id);
    }

    /**
     * Takes the type and id already held in the ContentKey.
     */
    public FlowFieldInputFieldContentNodeBuilder(ContentKey key) {
        super(key);
    }
}
