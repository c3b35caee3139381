package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

/**
 * Builds a DatasourceFilter node whose only relation is the field edge. It can target the same
 * nine field kinds as DatasourceField's remoteField, either as new children or as references by
 * key.
 */
public class DatasourceFilterContentNodeBuilder extends ContentNodeBuilder
{
    /**
     * The internal field that this filter filters on
     */
    public DatasourceFilterContentNodeBuilder addFieldEdge(FieldContentNodeBuilder field)
    {
        // The double cast defers the ContentNodeBuilder check to run time, so a
        // FieldContentNodeBuilder that is not one throws ClassCastException here. A null argument
        // passes through.
        return (DatasourceFilterContentNodeBuilder) addEdge("field", (ContentNodeBuilder) (Object) field);
    }

    /**
     * The internal field that this filter filters on
     */
    public BinFieldContentNodeBuilder addFieldEdgeToNewBinField(String key)
    {
        // Returns the new BinField child rather than this filter, so further setters in a chain
        // apply to the child.
        return (BinFieldContentNodeBuilder) createConnectedType("BinField", key, BinFieldContentNodeBuilder.class, "field");
    }

    /**
     * The internal field that this filter filters on
     */
    public CalculatedFieldContentNodeBuilder addFieldEdgeToNewCalculatedField(String key)
    {
        return (CalculatedFieldContentNodeBuilder) createConnectedType("CalculatedField", key, CalculatedFieldContentNodeBuilder.class, "field");
    }

    /**
     * The internal field that this filter filters on
     */
    public ColumnFieldContentNodeBuilder addFieldEdgeToNewColumnField(String key)
    {
        return (ColumnFieldContentNodeBuilder) createConnectedType("ColumnField", key, ColumnFieldContentNodeBuilder.class, "field");
    }

    /**
     * The internal field that this filter filters on
     */
    public CombinedFieldContentNodeBuilder addFieldEdgeToNewCombinedField(String key)
    {
        return (CombinedFieldContentNodeBuilder) createConnectedType("CombinedField", key, CombinedFieldContentNodeBuilder.class, "field");
    }

    /**
     * The internal field that this filter filters on
     */
    public CombinedSetFieldContentNodeBuilder addFieldEdgeToNewCombinedSetField(String key)
    {
        return (CombinedSetFieldContentNodeBuilder) createConnectedType("CombinedSetField", key, CombinedSetFieldContentNodeBuilder.class, "field");
    }

    /**
     * The internal field that this filter filters on
     */
    public DatasourceFieldContentNodeBuilder addFieldEdgeToNewDatasourceField(String key)
    {
        // Both the type string and the builder class must name DatasourceField. They are passed
        // separately and nothing here checks that they agree.
        return (DatasourceFieldContentNodeBuilder) createConnectedType("DatasourceField", key, DatasourceFieldContentNodeBuilder.class, "field");
    }

    /**
     * The internal field that this filter filters on
     */
    public GroupFieldContentNodeBuilder addFieldEdgeToNewGroupField(String key)
    {
        return (GroupFieldContentNodeBuilder) createConnectedType("GroupField", key, GroupFieldContentNodeBuilder.class, "field");
    }

    /**
     * The internal field that this filter filters on
     */
    public SetFieldContentNodeBuilder addFieldEdgeToNewSetField(String key)
    {
        return (SetFieldContentNodeBuilder) createConnectedType("SetField", key, SetFieldContentNodeBuilder.class, "field");
    }

    /**
     * The internal field that this filter filters on
     */
    public HierarchyFieldContentNodeBuilder addFieldEdgeToNewHierarchyField(String key)
    {
        return (HierarchyFieldContentNodeBuilder) createConnectedType("HierarchyField", key, HierarchyFieldContentNodeBuilder.class, "field");
    }

    /**
     * This adds an edge referencing an external BinField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldBinFieldEdge(String key)
    {
        // Every reference uses the edge name field, the same as addFieldEdge and the ToNew
        // methods. Only the type string tells the field kinds apart.
        return (DatasourceFilterContentNodeBuilder) addReference("field", "BinField", key);
    }

    /**
     * This adds an edge referencing an external CalculatedField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldCalculatedFieldEdge(String key)
    {
        return (DatasourceFilterContentNodeBuilder) addReference("field", "CalculatedField", key);
    }

    /**
     * This adds an edge referencing an external ColumnField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldColumnFieldEdge(String key)
    {
        return (DatasourceFilterContentNodeBuilder) addReference("field", "ColumnField", key);
    }

    /**
     * This adds an edge referencing an external CombinedField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldCombinedFieldEdge(String key)
    {
        return (DatasourceFilterContentNodeBuilder) addReference("field", "CombinedField", key);
    }

    /**
     * This adds an edge referencing an external CombinedSetField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldCombinedSetFieldEdge(String key)
    {
        return (DatasourceFilterContentNodeBuilder) addReference("field", "CombinedSetField", key);
    }

    /**
     * This adds an edge referencing an external DatasourceField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldDatasourceFieldEdge(String key)
    {
        return (DatasourceFilterContentNodeBuilder) addReference("field", "DatasourceField", key);
    }

    /**
     * This adds an edge referencing an external GroupField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldGroupFieldEdge(String key)
    {
        return (DatasourceFilterContentNodeBuilder) addReference("field", "GroupField", key);
    }

    /**
     * This adds an edge referencing an external SetField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldSetFieldEdge(String key)
    {
        return (DatasourceFilterContentNodeBuilder) addReference("field", "SetField", key);
    }

    /**
     * This adds an edge referencing an external HierarchyField.
     */
    public DatasourceFilterContentNodeBuilder addExternalFieldHierarchyFieldEdge(String key)
    {
        return (DatasourceFilterContentNodeBuilder) addReference("field", "HierarchyField", key);
    }

    /**
     * Build a DatasourceFilterContentNodeBuilder with the default node type and the provided id field
     * @param id The node's id
     */
    public DatasourceFilterContentNodeBuilder(String id)
    {
        // The default type DatasourceFilter is the same string EmbeddedDatasource passes when it
        // creates filters.
        super("DatasourceFilter", id);
    }

    /**
     * Build a DatasourceFilterContentNodeBuilder with the provided node type and id field
     * @param type The node type
     * @param id The node's id
     */
    public DatasourceFilterContentNodeBuilder(String type, String id)
    {
        super(type, id);
    }

    /**
     * Build a DatasourceFilterContentNodeBuilder with the provided ContentKey
     */
    public DatasourceFilterContentNodeBuilder(ContentKey key)
    {
        super(key);
    }

}
