package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

/**
 * The "fields" edge accepts nine field types, including CombinedField itself, so combined fields
 * can contain other combined fields.
 */
public class CombinedFieldContentNodeBuilder extends ContentNodeBuilder {

    /**
     * Set name = String.
     */
    public CombinedFieldContentNodeBuilder setName(String name) { return (CombinedFieldContentNodeBuilder) setScalar("name", name); }

    /**
     * Set fullyQualifiedName = String.
     */
    public CombinedFieldContentNodeBuilder setFullyQualifiedName(String fullyQualifiedName) { return (CombinedFieldContentNodeBuilder) setScalar("fullyQualifiedName", fullyQualifiedName); }

    /**
     * Set description = String.
     */
    public CombinedFieldContentNodeBuilder setDescription(String description) { return (CombinedFieldContentNodeBuilder) setScalar("description", description); }

    /**
     * Set isHidden = boolean.
     */
    public CombinedFieldContentNodeBuilder setIsHidden(boolean isHidden) {
        return (CombinedFieldContentNodeBuilder) setScalar("isHidden", isHidden);
    }

    /**
     * Set folderName = String.
     */
    public CombinedFieldContentNodeBuilder setFolderName(String folderName) { return (CombinedFieldContentNodeBuilder) setScalar("folderName", folderName); }

    /**
     * Add edge to fields: BinField, CalculatedField, ColumnField, CombinedField, CombinedSetField, DatasourceField, GroupField, SetField, HierarchyField
     */
    public CombinedFieldContentNodeBuilder addFieldsEdge(FieldContentNodeBuilder nodeBuilder) {
        // The cast is checked at run time: a FieldContentNodeBuilder that is not also a
        // ContentNodeBuilder throws ClassCastException here.
        return (CombinedFieldContentNodeBuilder) addEdge("fields", (ContentNodeBuilder) nodeBuilder);
    }

    /**
     * Add edge to fields: BinField
     */
    public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String name) {
        // Each addFieldsEdgeToNew method passes a type literal together with a builder class. When
        // adding a target type, keep the two in step: for example, "BinField" goes with
        // BinFieldContentNodeBuilder.class.
        return createConnectedType("BinField", name, BinFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: CalculatedField
     */
    public CalculatedFieldContentNodeBuilder addFieldsEdgeToNewCalculatedField(String name) {
        return createConnectedType("CalculatedField", name, CalculatedFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: ColumnField
     */
    public ColumnFieldContentNodeBuilder addFieldsEdgeToNewColumnField(String name) {
        return createConnectedType("ColumnField", name, ColumnFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: CombinedField
     */
    public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String name) {
        // Creates a child CombinedField under "fields". Chained calls then apply to the child, not
        // to this node.
        return createConnectedType("CombinedField", name, CombinedFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: CombinedSetField
     */
    public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String name) {
        return createConnectedType("CombinedSetField", name, CombinedSetFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: DatasourceField
     */
    public DatasourceFieldContentNodeBuilder addFieldsEdgeToNewDatasourceField(String name) {
        return createConnectedType("DatasourceField", name, DatasourceFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: GroupField
     */
    public GroupFieldContentNodeBuilder addFieldsEdgeToNewGroupField(String name) {
        return createConnectedType("GroupField", name, GroupFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: SetField
     */
    public SetFieldContentNodeBuilder addFieldsEdgeToNewSetField(String name) {
        return createConnectedType("SetField", name, SetFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: HierarchyField
     */
    public HierarchyFieldContentNodeBuilder addFieldsEdgeToNewHierarchyField(String name) {
        return createConnectedType("HierarchyField", name, HierarchyFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: BinField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsBinFieldEdge(String name) {
        // The external variants all use the edge name "fields" and differ only in the type
        // literal. That literal is the only thing telling the nine target types apart.
        return (CombinedFieldContentNodeBuilder) addReference("fields", "BinField", name);
    }

    /**
     * Add edge to fields: CalculatedField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsCalculatedFieldEdge(String name) {
        return (CombinedFieldContentNodeBuilder) addReference("fields", "CalculatedField", name);
    }

    /**
     * Add edge to fields: ColumnField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsColumnFieldEdge(String name) {
        return (CombinedFieldContentNodeBuilder) addReference("fields", "ColumnField", name);
    }

    /**
     * Add edge to fields: CombinedField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsCombinedFieldEdge(String name) {
        return (CombinedFieldContentNodeBuilder) addReference("fields", "CombinedField", name);
    }

    /**
     * Add edge to fields: CombinedSetField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsCombinedSetFieldEdge(String name) {
        return (CombinedFieldContentNodeBuilder) addReference("fields", "CombinedSetField", name);
    }

    /**
     * Add edge to fields: DatasourceField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsDatasourceFieldEdge(String name) {
        return (CombinedFieldContentNodeBuilder) addReference("fields", "DatasourceField", name);
    }

    /**
     * Add edge to fields: GroupField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsGroupFieldEdge(String name) {
        return (CombinedFieldContentNodeBuilder) addReference("fields", "GroupField", name);
    }

    /**
     * Add edge to fields: SetField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsSetFieldEdge(String name) {
        return (CombinedFieldContentNodeBuilder) addReference("fields", "SetField", name);
    }

    /**
     * Add edge to fields: HierarchyField
     */
    public CombinedFieldContentNodeBuilder addExternalFieldsHierarchyFieldEdge(String name) {
        return (CombinedFieldContentNodeBuilder) addReference("fields", "HierarchyField", name);
    }

    /**
     * Add typed content node with given name
     */
    public CombinedFieldContentNodeBuilder(String name) {
        // The one-argument constructor fixes the type to "CombinedField". The two-argument one
        // accepts any type string.
        super("CombinedField", name);
    }

    public CombinedFieldContentNodeBuilder(String type, String name) {
        super(type, name);
    }

    /**
     * Builds from an existing ContentKey instead of from a type and name.
     */
    public CombinedFieldContentNodeBuilder(ContentKey key) {
        super(key);
    }

}
