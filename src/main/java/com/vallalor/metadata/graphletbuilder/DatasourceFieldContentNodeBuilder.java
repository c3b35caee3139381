package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

/**
 * Builds a DatasourceField node. Setters and edge methods return this builder so calls can be
 * chained. The ToNew methods instead return the new child they create. All nine field kinds share
 * the single edge name remoteField, so only the type string or builder class passed along says
 * which kind is meant.
 */
public class DatasourceFieldContentNodeBuilder extends ContentNodeBuilder
{
    /**
     * The display name of this field
     */
    public DatasourceFieldContentNodeBuilder setName(String name)
    {
        // The cast narrows the base return type so chained calls keep this class's methods. If the
        // base method returned a builder of another class, it would throw ClassCastException at
        // run time.
        return (DatasourceFieldContentNodeBuilder) setScalar("name", name);
    }

    /**
     * The fully-qualified name of this field
     */
    public DatasourceFieldContentNodeBuilder setFullyQualifiedName(String fullyQualifiedName)
    {
        return (DatasourceFieldContentNodeBuilder) setScalar("fullyQualifiedName", fullyQualifiedName);
    }

    /**
     * The user-provided description of this field
     */
    public DatasourceFieldContentNodeBuilder setDescription(String description)
    {
        return (DatasourceFieldContentNodeBuilder) setScalar("description", description);
    }

    /**
     * This field is hidden
     */
    public DatasourceFieldContentNodeBuilder setIsHidden(boolean isHidden)
    {
        // A primitive boolean cannot be null, so this always passes true or false.
        return (DatasourceFieldContentNodeBuilder) setScalar("isHidden", isHidden);
    }

    /**
     * The name of the folder this field appears in
     */
    public DatasourceFieldContentNodeBuilder setFolderName(String folderName)
    {
        return (DatasourceFieldContentNodeBuilder) setScalar("folderName", folderName);
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public DatasourceFieldContentNodeBuilder addRemoteFieldEdge(FieldContentNodeBuilder remoteField)
    {
        // Casting through Object skips the compile-time check that FieldContentNodeBuilder is a
        // ContentNodeBuilder. An argument that is not one fails only here, with
        // ClassCastException. A null argument passes both casts unchanged.
        return (DatasourceFieldContentNodeBuilder) addEdge("remoteField", (ContentNodeBuilder) (Object) remoteField);
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public BinFieldContentNodeBuilder addRemoteFieldEdgeToNewBinField(String key)
    {
        // The result is the new child builder, not this one, so later calls in a chain apply to
        // the child. The type string and the class are passed separately, and nothing here checks
        // that they agree.
        return (BinFieldContentNodeBuilder) createConnectedType("BinField", key, BinFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public CalculatedFieldContentNodeBuilder addRemoteFieldEdgeToNewCalculatedField(String key)
    {
        return (CalculatedFieldContentNodeBuilder) createConnectedType("CalculatedField", key, CalculatedFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public ColumnFieldContentNodeBuilder addRemoteFieldEdgeToNewColumnField(String key)
    {
        return (ColumnFieldContentNodeBuilder) createConnectedType("ColumnField", key, ColumnFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public CombinedFieldContentNodeBuilder addRemoteFieldEdgeToNewCombinedField(String key)
    {
        return (CombinedFieldContentNodeBuilder) createConnectedType("CombinedField", key, CombinedFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public CombinedSetFieldContentNodeBuilder addRemoteFieldEdgeToNewCombinedSetField(String key)
    {
        return (CombinedSetFieldContentNodeBuilder) createConnectedType("CombinedSetField", key, CombinedSetFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public DatasourceFieldContentNodeBuilder addRemoteFieldEdgeToNewDatasourceField(String key)
    {
        // A DatasourceField may point at another DatasourceField through remoteField. The type
        // string must stay equal to the default set in the one-argument constructor.
        return (DatasourceFieldContentNodeBuilder) createConnectedType("DatasourceField", key, DatasourceFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public GroupFieldContentNodeBuilder addRemoteFieldEdgeToNewGroupField(String key)
    {
        return (GroupFieldContentNodeBuilder) createConnectedType("GroupField", key, GroupFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public SetFieldContentNodeBuilder addRemoteFieldEdgeToNewSetField(String key)
    {
        return (SetFieldContentNodeBuilder) createConnectedType("SetField", key, SetFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * The internal Field that this DatasourceField represents
     */
    public HierarchyFieldContentNodeBuilder addRemoteFieldEdgeToNewHierarchyField(String key)
    {
        return (HierarchyFieldContentNodeBuilder) createConnectedType("HierarchyField", key, HierarchyFieldContentNodeBuilder.class, "remoteField");
    }

    /**
     * This adds an edge referencing an external BinField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldBinFieldEdge(String key)
    {
        // Unlike the ToNew methods, this makes no child builder. Only the edge name, the target
        // type string and its key are handed on, and this builder is returned.
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "BinField", key);
    }

    /**
     * This adds an edge referencing an external CalculatedField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldCalculatedFieldEdge(String key)
    {
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "CalculatedField", key);
    }

    /**
     * This adds an edge referencing an external ColumnField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldColumnFieldEdge(String key)
    {
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "ColumnField", key);
    }

    /**
     * This adds an edge referencing an external CombinedField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldCombinedFieldEdge(String key)
    {
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "CombinedField", key);
    }

    /**
     * This adds an edge referencing an external CombinedSetField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldCombinedSetFieldEdge(String key)
    {
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "CombinedSetField", key);
    }

    /**
     * This adds an edge referencing an external DatasourceField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldDatasourceFieldEdge(String key)
    {
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "DatasourceField", key);
    }

    /**
     * This adds an edge referencing an external GroupField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldGroupFieldEdge(String key)
    {
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "GroupField", key);
    }

    /**
     * This adds an edge referencing an external SetField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldSetFieldEdge(String key)
    {
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "SetField", key);
    }

    /**
     * This adds an edge referencing an external HierarchyField.
     */
    public DatasourceFieldContentNodeBuilder addExternalRemoteFieldHierarchyFieldEdge(String key)
    {
        return (DatasourceFieldContentNodeBuilder) addReference("remoteField", "HierarchyField", key);
    }

    /**
     * Build a DatasourceFieldContentNodeBuilder with the default node type and the provided id field
     * @param id The node's id
     */
    public DatasourceFieldContentNodeBuilder(String id)
    {
        // Nodes built here carry the type DatasourceField, the same string the ToNew methods pass
        // for this class.
        super("DatasourceField", id);
    }

    /**
     * Build a DatasourceFieldContentNodeBuilder with the provided node type and id field
     * @param type The node type
     * @param id The node's id
     */
    public DatasourceFieldContentNodeBuilder(String type, String id)
    {
        // The type is taken as given. Nothing here checks it against the fixed DatasourceField
        // string used by the ToNew methods.
        super(type, id);
    }

    /**
     * Build a DatasourceFieldContentNodeBuilder with the provided ContentKey
     */
    public DatasourceFieldContentNodeBuilder(ContentKey key)
    {
        super(key);
    }

}
