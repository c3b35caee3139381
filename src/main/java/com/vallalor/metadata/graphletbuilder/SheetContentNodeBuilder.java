/*
 * Builds one Sheet node for a graphlet by recording scalar properties, permissions and typed edges
 * on the inherited ContentNodeBuilder state, each call naming the property or edge with a fixed
 * string. Setters and edge adders return this same builder so calls can chain, while the methods
 * ending in ToNew… return a freshly created child builder, so a chain continues on the child after
 * them. Each edge name offers up to three forms: link a builder you already hold, create and link
 * a new typed builder from a key, or refer to a target by its type name and id alone.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

/**
 * All state lives in ContentNodeBuilder and this subclass adds only typed wrappers, so every call
 * here goes into setPermissions, setScalar, addEdge, createConnectedType or addReference with
 * literal names.
 */
public class SheetContentNodeBuilder extends ContentNodeBuilder {
    /**
     * Permissions go through setPermissions rather than setScalar, so they are not written under a
     * property name; the cast back to this type throws ClassCastException if the inherited method
     * returns anything other than a SheetContentNodeBuilder.
     */
    public SheetContentNodeBuilder setSheetPermissions(Permissions sheetPermissions) {
        return (SheetContentNodeBuilder) setPermissions(sheetPermissions);
    }

    /**
     * The literal "name" is the only link between this setter and the stored property; the same
     * holds for every scalar setter below, so changing a literal changes which property is
     * written.
     */
    public SheetContentNodeBuilder setName(String name) {
        return (SheetContentNodeBuilder) setScalar("name", name);
    }

    public SheetContentNodeBuilder setDocumentViewId(String documentViewId) {
        return (SheetContentNodeBuilder) setScalar("documentViewId", documentViewId);
    }

    public SheetContentNodeBuilder setLuid(String luid) {
        return (SheetContentNodeBuilder) setScalar("luid", luid);
    }

    public SheetContentNodeBuilder setPath(String path) {
        return (SheetContentNodeBuilder) setScalar("path", path);
    }

    /**
     * The Instant goes to setScalar unchanged; this class does no formatting or truncation of
     * createdAt or updatedAt.
     */
    public SheetContentNodeBuilder setCreatedAt(Instant createdAt) {
        return (SheetContentNodeBuilder) setScalar("createdAt", createdAt);
    }

    public SheetContentNodeBuilder setUpdatedAt(Instant updatedAt) {
        return (SheetContentNodeBuilder) setScalar("updatedAt", updatedAt);
    }

    /**
     * The primitive long is boxed to a Long when handed to setScalar, so index can never be null
     * through this setter, unlike the String and Instant setters, which pass a null argument
     * straight through.
     */
    public SheetContentNodeBuilder setIndex(long index) {
        return (SheetContentNodeBuilder) setScalar("index", index);
    }

    /**
     * The tag builder is widened to ContentNodeBuilder, a cast that always succeeds, and linked
     * under "tags"; this class does no duplicate check before calling addEdge.
     */
    public SheetContentNodeBuilder addTagsEdge(TagContentNodeBuilder tagsValue) {
        return (SheetContentNodeBuilder) addEdge("tags", (ContentNodeBuilder) tagsValue);
    }

    /**
     * Returns the new Tag builder, not this Sheet builder, so later chained setters apply to the
     * tag; builderKey is the key for that child, and the class token fixes the returned type.
     */
    public TagContentNodeBuilder addTagsEdgeToNewTag(String builderKey) {
        return createConnectedType("Tag", builderKey, TagContentNodeBuilder.class, "tags");
    }

    /**
     * Only the target's type name "Tag" and its id are given, with no builder, so nothing about
     * the tag itself can be set from here.
     */
    public SheetContentNodeBuilder addExternalTagsEdge(String id) {
        return (SheetContentNodeBuilder) addReference("tags", "Tag", id);
    }

    /**
     * worksheetFields accepts only calculated-field builders, whereas datasourceFields and
     * sheetFieldInstances below accept any FieldContentNodeBuilder.
     */
    public SheetContentNodeBuilder addWorksheetFieldsEdge(CalculatedFieldContentNodeBuilder worksheetFieldsValue) {
        return (SheetContentNodeBuilder) addEdge("worksheetFields", (ContentNodeBuilder) worksheetFieldsValue);
    }

    /**
     * The single create-new method for worksheetFields, matching the one builder type its adder
     * accepts.
     */
    public CalculatedFieldContentNodeBuilder addWorksheetFieldsEdgeToNewCalculatedField(String builderKey) {
        return createConnectedType("CalculatedField", builderKey, CalculatedFieldContentNodeBuilder.class, "worksheetFields");
    }

    /**
     * Any FieldContentNodeBuilder is accepted, so the concrete field type comes from the builder
     * passed in rather than from this method.
     */
    public SheetContentNodeBuilder addDatasourceFieldsEdge(FieldContentNodeBuilder datasourceFieldsValue) {
        return (SheetContentNodeBuilder) addEdge("datasourceFields", (ContentNodeBuilder) datasourceFieldsValue);
    }

    /**
     * datasourceFields has one ToNew method per concrete field type, nine in all from BinField to
     * HierarchyField; each pairs a type name literal with its class token, e.g. "BinField" with
     * BinFieldContentNodeBuilder.class, and returns that child builder.
     */
    public BinFieldContentNodeBuilder addDatasourceFieldsEdgeToNewBinField(String builderKey) {
        return createConnectedType("BinField", builderKey, BinFieldContentNodeBuilder.class, "datasourceFields");
    }

    public CalculatedFieldContentNodeBuilder addDatasourceFieldsEdgeToNewCalculatedField(String builderKey) {
        return createConnectedType("CalculatedField", builderKey, CalculatedFieldContentNodeBuilder.class, "datasourceFields");
    }

    public ColumnFieldContentNodeBuilder addDatasourceFieldsEdgeToNewColumnField(String builderKey) {
        return createConnectedType("ColumnField", builderKey, ColumnFieldContentNodeBuilder.class, "datasourceFields");
    }

    public CombinedFieldContentNodeBuilder addDatasourceFieldsEdgeToNewCombinedField(String builderKey) {
        return createConnectedType("CombinedField", builderKey, CombinedFieldContentNodeBuilder.class, "datasourceFields");
    }

    public CombinedSetFieldContentNodeBuilder addDatasourceFieldsEdgeToNewCombinedSetField(String builderKey) {
        return createConnectedType("CombinedSetField", builderKey, CombinedSetFieldContentNodeBuilder.class, "datasourceFields");
    }

    public DatasourceFieldContentNodeBuilder addDatasourceFieldsEdgeToNewDatasourceField(String builderKey) {
        return createConnectedType("DatasourceField", builderKey, DatasourceFieldContentNodeBuilder.class, "datasourceFields");
    }

    public GroupFieldContentNodeBuilder addDatasourceFieldsEdgeToNewGroupField(String builderKey) {
        return createConnectedType("GroupField", builderKey, GroupFieldContentNodeBuilder.class, "datasourceFields");
    }

    public SetFieldContentNodeBuilder addDatasourceFieldsEdgeToNewSetField(String builderKey) {
        return createConnectedType("SetField", builderKey, SetFieldContentNodeBuilder.class, "datasourceFields");
    }

    public HierarchyFieldContentNodeBuilder addDatasourceFieldsEdgeToNewHierarchyField(String builderKey) {
        return createConnectedType("HierarchyField", builderKey, HierarchyFieldContentNodeBuilder.class, "datasourceFields");
    }

    /**
     * An external reference needs the target's type name as well as its id, so each of the nine
     * field types has its own addExternal method; here "datasourceFields", "BinField" and the id
     * name a bin field this chain holds no builder for.
     */
    public SheetContentNodeBuilder addExternalDatasourceFieldsBinFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "BinField", id);
    }

    public SheetContentNodeBuilder addExternalDatasourceFieldsCalculatedFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "CalculatedField", id);
    }

    public SheetContentNodeBuilder addExternalDatasourceFieldsColumnFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "ColumnField", id);
    }

    public SheetContentNodeBuilder addExternalDatasourceFieldsCombinedFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "CombinedField", id);
    }

    public SheetContentNodeBuilder addExternalDatasourceFieldsCombinedSetFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "CombinedSetField", id);
    }

    public SheetContentNodeBuilder addExternalDatasourceFieldsDatasourceFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "DatasourceField", id);
    }

    public SheetContentNodeBuilder addExternalDatasourceFieldsGroupFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "GroupField", id);
    }

    public SheetContentNodeBuilder addExternalDatasourceFieldsSetFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "SetField", id);
    }

    public SheetContentNodeBuilder addExternalDatasourceFieldsHierarchyFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("datasourceFields", "HierarchyField", id);
    }

    /**
     * sheetFieldInstances mirrors datasourceFields: the same accepted builder type, the same nine
     * ToNew methods and the same nine external reference methods, differing only in the edge name
     * literal.
     */
    public SheetContentNodeBuilder addSheetFieldInstancesEdge(FieldContentNodeBuilder sheetFieldInstancesValue) {
        return (SheetContentNodeBuilder) addEdge("sheetFieldInstances", (ContentNodeBuilder) sheetFieldInstancesValue);
    }

    /**
     * Returns the new child, so chaining moves off the sheet; the edge name literal is the only
     * difference from addDatasourceFieldsEdgeToNewBinField.
     */
    public BinFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewBinField(String builderKey) {
        return createConnectedType("BinField", builderKey, BinFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    public CalculatedFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewCalculatedField(String builderKey) {
        return createConnectedType("CalculatedField", builderKey, CalculatedFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    public ColumnFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewColumnField(String builderKey) {
        return createConnectedType("ColumnField", builderKey, ColumnFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    public CombinedFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewCombinedField(String builderKey) {
        return createConnectedType("CombinedField", builderKey, CombinedFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    public CombinedSetFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewCombinedSetField(String builderKey) {
        return createConnectedType("CombinedSetField", builderKey, CombinedSetFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    public DatasourceFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewDatasourceField(String builderKey) {
        return createConnectedType("DatasourceField", builderKey, DatasourceFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    public GroupFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewGroupField(String builderKey) {
        return createConnectedType("GroupField", builderKey, GroupFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    public SetFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewSetField(String builderKey) {
        return createConnectedType("SetField", builderKey, SetFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    public HierarchyFieldContentNodeBuilder addSheetFieldInstancesEdgeToNewHierarchyField(String builderKey) {
        return createConnectedType("HierarchyField", builderKey, HierarchyFieldContentNodeBuilder.class, "sheetFieldInstances");
    }

    /**
     * Each external method here pairs "sheetFieldInstances" with one field type name; passing an
     * id under the wrong type name is not caught in this class.
     */
    public SheetContentNodeBuilder addExternalSheetFieldInstancesBinFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "BinField", id);
    }

    public SheetContentNodeBuilder addExternalSheetFieldInstancesCalculatedFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "CalculatedField", id);
    }

    public SheetContentNodeBuilder addExternalSheetFieldInstancesColumnFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "ColumnField", id);
    }

    public SheetContentNodeBuilder addExternalSheetFieldInstancesCombinedFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "CombinedField", id);
    }

    public SheetContentNodeBuilder addExternalSheetFieldInstancesCombinedSetFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "CombinedSetField", id);
    }

    public SheetContentNodeBuilder addExternalSheetFieldInstancesDatasourceFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "DatasourceField", id);
    }

    public SheetContentNodeBuilder addExternalSheetFieldInstancesGroupFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "GroupField", id);
    }

    public SheetContentNodeBuilder addExternalSheetFieldInstancesSetFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "SetField", id);
    }

    public SheetContentNodeBuilder addExternalSheetFieldInstancesHierarchyFieldEdge(String id) {
        return (SheetContentNodeBuilder) addReference("sheetFieldInstances", "HierarchyField", id);
    }

    /**
     * Fixes the type name to "Sheet", the usual way to start a sheet node from a key alone.
     */
    public SheetContentNodeBuilder(String key) {
        super("Sheet", key);
    }

    /**
     * Lets the caller supply any type name while keeping the Sheet methods, so the node's type
     * name and this class can differ.
     */
    public SheetContentNodeBuilder(String typeName, String key) {
        super(typeName, key);
    }

    /**
     * Builds from an existing ContentKey, which the parent constructor receives as given.
     */
    public SheetContentNodeBuilder(ContentKey contentKey) {
        super(contentKey);
    }
}
