package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

/**
 * Has the same nine-type "fields" edge as CombinedFieldContentNodeBuilder, plus delimiter and
 * combinationType, which are both stored as plain strings through setScalar.
 */
public class CombinedSetFieldContentNodeBuilder extends ContentNodeBuilder {

    /**
     * Set name = String.
     */
    public CombinedSetFieldContentNodeBuilder setName(String name) { return (CombinedSetFieldContentNodeBuilder) setScalar("name", name); }

    /**
     * Set fullyQualifiedName = String.
     */
    public CombinedSetFieldContentNodeBuilder setFullyQualifiedName(String fullyQualifiedName) { return (CombinedSetFieldContentNodeBuilder) setScalar("fullyQualifiedName", fullyQualifiedName); }

    /**
     * Set description = String.
     */
    public CombinedSetFieldContentNodeBuilder setDescription(String description) { return (CombinedSetFieldContentNodeBuilder) setScalar("description", description); }

    /**
     * Set isHidden = boolean.
     */
    public CombinedSetFieldContentNodeBuilder setIsHidden(boolean isHidden) {
        return (CombinedSetFieldContentNodeBuilder) setScalar("isHidden", isHidden);
    }

    /**
     * Set folderName = String.
     */
    public CombinedSetFieldContentNodeBuilder setFolderName(String folderName) { return (CombinedSetFieldContentNodeBuilder) setScalar("folderName", folderName); }

    /**
     * Set delimiter = String.
     */
    public CombinedSetFieldContentNodeBuilder setDelimiter(String delimiter) { return (CombinedSetFieldContentNodeBuilder) setScalar("delimiter", delimiter); }

    /**
     * Set combinationType = String.
     */
    public CombinedSetFieldContentNodeBuilder setCombinationType(String combinationType) { return (CombinedSetFieldContentNodeBuilder) setScalar("combinationType", combinationType); }

    /**
     * Add edge to fields: BinField, CalculatedField, ColumnField, CombinedField, CombinedSetField, DatasourceField, GroupField, SetField, HierarchyField
     */
    public CombinedSetFieldContentNodeBuilder addFieldsEdge(FieldContentNodeBuilder nodeBuilder) {
        // The cast is checked at run time: a FieldContentNodeBuilder that is not also a
        // ContentNodeBuilder throws ClassCastException here.
        return (CombinedSetFieldContentNodeBuilder) addEdge("fields", (ContentNodeBuilder) nodeBuilder);
    }

    /**
     * Add edge to fields: BinField
     */
    public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String name) {
        // Returns the new child's builder, not this one, so a chain that continues after this call
        // configures the BinField.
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
        // The type literal and builder class are passed together. Keep them matching when adding a
        // target type, as with "ColumnField" and ColumnFieldContentNodeBuilder.class.
        return createConnectedType("ColumnField", name, ColumnFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: CombinedField
     */
    public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String name) {
        return createConnectedType("CombinedField", name, CombinedFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Add edge to fields: CombinedSetField
     */
    public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String name) {
        // The target type is this class's own type, so a combined set field can contain other
        // combined set fields.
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
    public CombinedSetFieldContentNodeBuilder addExternalFieldsBinFieldEdge(String name) {
        // The external variants all use the edge name "fields" and differ only in the type
        // literal. That literal is the only thing distinguishing the nine targets, so it must be
        // spelled exactly like the matching addFieldsEdgeToNew literal.
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "BinField", name);
    }

    /**
     * Add edge to fields: CalculatedField
     */
    public CombinedSetFieldContentNodeBuilder addExternalFieldsCalculatedFieldEdge(String name) {
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "CalculatedField", name);
    }

    /**
     * Add edge to fields: ColumnField
     */
    public CombinedSetFieldContentNodeBuilder addExternalFieldsColumnFieldEdge(String name) {
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "ColumnField", name);
    }

    /**
     * Add edge to fields: CombinedField
     */
    public CombinedSetFieldContentNodeBuilder addExternalFieldsCombinedFieldEdge(String name) {
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "CombinedField", name);
    }

    /**
     * Add edge to fields: CombinedSetField
     */
    public CombinedSetFieldContentNodeBuilder addExternalFieldsCombinedSetFieldEdge(String name) {
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "CombinedSetField", name);
    }

    /**
     * Add edge to fields: DatasourceField
     */
    public CombinedSetFieldContentNodeBuilder addExternalFieldsDatasourceFieldEdge(String name) {
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "DatasourceField", name);
    }

    /**
     * Add edge to fields: GroupField
     */
    public CombinedSetFieldContentNodeBuilder addExternalFieldsGroupFieldEdge(String name) {
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "GroupField", name);
    }

    /**
     * Add edge to fields: SetField
     */
    public CombinedSetFieldContentNodeBuilder addExternalFieldsSetFieldEdge(String name) {
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "SetField", name);
    }

    /**
     * Add edge to fields: HierarchyField
     */
    public CombinedSetFieldContentNodeBuilder addExternalFieldsHierarchyFieldEdge(String name) {
        return (CombinedSetFieldContentNodeBuilder) addReference("fields", "HierarchyField", name);
    }

    /**
     * Add typed content node with given name
     */
    public CombinedSetFieldContentNodeBuilder(String name) {
        // The one-argument constructor fixes the type to "CombinedSetField". The two-argument one
        // accepts any type string.
        super("CombinedSetField", name);
    }

    public CombinedSetFieldContentNodeBuilder(String type, String name) {
        super(type, name);
    }

    /**
     * Builds from an existing ContentKey instead of from a type and name.
     */
    public CombinedSetFieldContentNodeBuilder(ContentKey key) {
        super(key);
    }

}
