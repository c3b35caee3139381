package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

/**
 * Builds an EmbeddedDatasource node with scalar properties, permissions, a fields edge to any of
 * nine field kinds, and a datasourceFilters edge. Fields and filters can be created here as
 * children. Unlike the field and filter builders, this class has no methods that reference nodes
 * by key.
 */
public class EmbeddedDatasourceContentNodeBuilder extends ContentNodeBuilder
{
    /**
     * Embedded datasource permissions.
     */
    public EmbeddedDatasourceContentNodeBuilder setEmbeddedDatasourcePermissions(Permissions embeddedDatasourcePermissions)
    {
        // Permissions go through setPermissions rather than setScalar, so they are not stored
        // under a named scalar key.
        return (EmbeddedDatasourceContentNodeBuilder) setPermissions(embeddedDatasourcePermissions);
    }

    /**
     * The display name of this datasource
     */
    public EmbeddedDatasourceContentNodeBuilder setName(String name)
    {
        return (EmbeddedDatasourceContentNodeBuilder) setScalar("name", name);
    }

    /**
     * This datasource contains user references
     */
    public EmbeddedDatasourceContentNodeBuilder setHasUserReference(boolean hasUserReference)
    {
        // This is a primitive boolean, so the value is always true or false and never null.
        return (EmbeddedDatasourceContentNodeBuilder) setScalar("hasUserReference", hasUserReference);
    }

    /**
     * Whether this embedded datasource has extracts.
     */
    public EmbeddedDatasourceContentNodeBuilder setHasExtracts(boolean hasExtracts)
    {
        return (EmbeddedDatasourceContentNodeBuilder) setScalar("hasExtracts", hasExtracts);
    }

    /**
     * Whether the datasource contains unsupported custom SQL.
     */
    public EmbeddedDatasourceContentNodeBuilder setContainsUnsupportedCustomSql(boolean containsUnsupportedCustomSql)
    {
        return (EmbeddedDatasourceContentNodeBuilder) setScalar("containsUnsupportedCustomSql", containsUnsupportedCustomSql);
    }

    /**
     * The date time representing the datasource's last data extract refresh.
     */
    public EmbeddedDatasourceContentNodeBuilder setExtractLastRefreshTime(Instant extractLastRefreshTime)
    {
        // The Instant is handed on as given. It is a point on the UTC timeline with no zone
        // attached.
        return (EmbeddedDatasourceContentNodeBuilder) setScalar("extractLastRefreshTime", extractLastRefreshTime);
    }

    /**
     * The date time representing the datasource's last incremental data extract refresh.
     */
    public EmbeddedDatasourceContentNodeBuilder setExtractLastIncrementalUpdateTime(Instant extractLastIncrementalUpdateTime)
    {
        return (EmbeddedDatasourceContentNodeBuilder) setScalar("extractLastIncrementalUpdateTime", extractLastIncrementalUpdateTime);
    }

    /**
     * The date time representing the datasource's last data extract update, whether full or incremental.
     */
    public EmbeddedDatasourceContentNodeBuilder setExtractLastUpdateTime(Instant extractLastUpdateTime)
    {
        // Nothing here ties this time to the other two extract times; each setter sets only its
        // own key.
        return (EmbeddedDatasourceContentNodeBuilder) setScalar("extractLastUpdateTime", extractLastUpdateTime);
    }

    /**
     * Fields present in the datasource
     */
    public EmbeddedDatasourceContentNodeBuilder addFieldsEdge(FieldContentNodeBuilder fields)
    {
        // FieldContentNodeBuilder needs the cast through Object to become a ContentNodeBuilder,
        // which moves the type check to run time.
        return (EmbeddedDatasourceContentNodeBuilder) addEdge("fields", (ContentNodeBuilder) (Object) fields);
    }

    /**
     * Fields present in the datasource
     */
    public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String key)
    {
        return (BinFieldContentNodeBuilder) createConnectedType("BinField", key, BinFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Fields present in the datasource
     */
    public CalculatedFieldContentNodeBuilder addFieldsEdgeToNewCalculatedField(String key)
    {
        return (CalculatedFieldContentNodeBuilder) createConnectedType("CalculatedField", key, CalculatedFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Fields present in the datasource
     */
    public ColumnFieldContentNodeBuilder addFieldsEdgeToNewColumnField(String key)
    {
        return (ColumnFieldContentNodeBuilder) createConnectedType("ColumnField", key, ColumnFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Fields present in the datasource
     */
    public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String key)
    {
        return (CombinedFieldContentNodeBuilder) createConnectedType("CombinedField", key, CombinedFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Fields present in the datasource
     */
    public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String key)
    {
        return (CombinedSetFieldContentNodeBuilder) createConnectedType("CombinedSetField", key, CombinedSetFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Fields present in the datasource
     */
    public DatasourceFieldContentNodeBuilder addFieldsEdgeToNewDatasourceField(String key)
    {
        return (DatasourceFieldContentNodeBuilder) createConnectedType("DatasourceField", key, DatasourceFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Fields present in the datasource
     */
    public GroupFieldContentNodeBuilder addFieldsEdgeToNewGroupField(String key)
    {
        return (GroupFieldContentNodeBuilder) createConnectedType("GroupField", key, GroupFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Fields present in the datasource
     */
    public SetFieldContentNodeBuilder addFieldsEdgeToNewSetField(String key)
    {
        return (SetFieldContentNodeBuilder) createConnectedType("SetField", key, SetFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Fields present in the datasource
     */
    public HierarchyFieldContentNodeBuilder addFieldsEdgeToNewHierarchyField(String key)
    {
        return (HierarchyFieldContentNodeBuilder) createConnectedType("HierarchyField", key, HierarchyFieldContentNodeBuilder.class, "fields");
    }

    /**
     * The filters on this datasource
     */
    public EmbeddedDatasourceContentNodeBuilder addDatasourceFiltersEdge(DatasourceFilterContentNodeBuilder datasourceFilters)
    {
        // No Object cast is needed here because DatasourceFilterContentNodeBuilder extends
        // ContentNodeBuilder directly.
        return (EmbeddedDatasourceContentNodeBuilder) addEdge("datasourceFilters", datasourceFilters);
    }

    /**
     * The filters on this datasource
     */
    public DatasourceFilterContentNodeBuilder addDatasourceFiltersEdgeToNewDatasourceFilter(String key)
    {
        // Returns the new filter, which can then take its own field edge through the filter
        // builder's methods.
        return (DatasourceFilterContentNodeBuilder) createConnectedType("DatasourceFilter", key, DatasourceFilterContentNodeBuilder.class, "datasourceFilters");
    }

    /**
     * Build a EmbeddedDatasourceContentNodeBuilder with the default node type and the provided id field
     * @param id The node's id
     */
    public EmbeddedDatasourceContentNodeBuilder(String id)
    {
        // Nodes built here carry the type EmbeddedDatasource.
        super("EmbeddedDatasource", id);
    }

    /**
     * Build a EmbeddedDatasourceContentNodeBuilder with the provided node type and id field
     * @param type The node type
     * @param id The node's id
     */
    public EmbeddedDatasourceContentNodeBuilder(String type, String id)
    {
        super(type, id);
    }

    /**
     * Build a EmbeddedDatasourceContentNodeBuilder with the provided ContentKey
     */
    public EmbeddedDatasourceContentNodeBuilder(ContentKey key)
    {
        super(key);
    }

}
