/*
 * Builds a graphlet whose root node has type "PublishedDatasource" by wrapping the inherited
 * GraphletBuilder calls in typed, chainable methods. Scalar properties go to setScalar under fixed
 * string keys. Relations take one of three paths: addEdge links a builder the caller already
 * holds, createConnectedType makes a new child builder of a named type joined under an edge key,
 * and addReference records a link to a node by type and name without making a builder. Most
 * methods return this builder for chaining, but the ToNew methods return the new child, so the
 * caller must keep its own reference to the parent to go on setting it. The constructor fixes the
 * root's type and name.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

import java.time.Instant;

public class PublishedDatasourceGraphletBuilder extends GraphletBuilder {
    public PublishedDatasourceGraphletBuilder setPublishedDatasourcePermissions(Permissions permissions) {
        // Permissions go through the dedicated setPermissions call rather than setScalar. Like
        // every downcast in this class, the cast succeeds only if the inherited call returns an
        // object of this class, and throws ClassCastException otherwise.
        return (PublishedDatasourceGraphletBuilder) setPermissions(permissions);
    }

    public PublishedDatasourceGraphletBuilder setName(String value) {
        // Each setter passes a literal key to setScalar. Renaming the method leaves the stored key
        // unchanged, while editing the string changes which property receives the value.
        return (PublishedDatasourceGraphletBuilder) setScalar("name", value);
    }

    /**
     * The primitive boolean is autoboxed to Boolean when handed to setScalar.
     */
    public PublishedDatasourceGraphletBuilder setHasUserReference(boolean value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("hasUserReference", value);
    }

    public PublishedDatasourceGraphletBuilder setHasExtracts(boolean value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("hasExtracts", value);
    }

    public PublishedDatasourceGraphletBuilder setContainsUnsupportedCustomSql(boolean value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("containsUnsupportedCustomSql", value);
    }

    /**
     * The Instant is passed to setScalar as is, with no conversion here, and a null argument is
     * forwarded unchanged.
     */
    public PublishedDatasourceGraphletBuilder setExtractLastRefreshTime(Instant value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("extractLastRefreshTime", value);
    }

    public PublishedDatasourceGraphletBuilder setExtractLastIncrementalUpdateTime(Instant value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("extractLastIncrementalUpdateTime", value);
    }

    public PublishedDatasourceGraphletBuilder setExtractLastUpdateTime(Instant value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("extractLastUpdateTime", value);
    }

    public PublishedDatasourceGraphletBuilder setLuid(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("luid", value);
    }

    public PublishedDatasourceGraphletBuilder addFieldsEdge(FieldContentNodeBuilder builder) {
        // Routing the cast through Object lets it compile whatever the static relationship between
        // FieldContentNodeBuilder and ContentNodeBuilder is. The check then happens only at run
        // time, and an argument that is not a ContentNodeBuilder throws ClassCastException.
        return (PublishedDatasourceGraphletBuilder) addEdge("fields", (ContentNodeBuilder) (Object) builder);
    }

    /**
     * Creates a child builder of type "BinField" with the given name and joins it under the
     * "fields" edge. The child is returned, so further chained calls apply to the new field and
     * not to this datasource.
     */
    public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String name) {
        return (BinFieldContentNodeBuilder) createConnectedType("BinField", name, BinFieldContentNodeBuilder.class, "fields");
    }

    public CalculatedFieldContentNodeBuilder addFieldsEdgeToNewCalculatedField(String name) {
        return (CalculatedFieldContentNodeBuilder) createConnectedType("CalculatedField", name, CalculatedFieldContentNodeBuilder.class, "fields");
    }

    public ColumnFieldContentNodeBuilder addFieldsEdgeToNewColumnField(String name) {
        return (ColumnFieldContentNodeBuilder) createConnectedType("ColumnField", name, ColumnFieldContentNodeBuilder.class, "fields");
    }

    public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String name) {
        return (CombinedFieldContentNodeBuilder) createConnectedType("CombinedField", name, CombinedFieldContentNodeBuilder.class, "fields");
    }

    public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String name) {
        return (CombinedSetFieldContentNodeBuilder) createConnectedType("CombinedSetField", name, CombinedSetFieldContentNodeBuilder.class, "fields");
    }

    public DatasourceFieldContentNodeBuilder addFieldsEdgeToNewDatasourceField(String name) {
        return (DatasourceFieldContentNodeBuilder) createConnectedType("DatasourceField", name, DatasourceFieldContentNodeBuilder.class, "fields");
    }

    public GroupFieldContentNodeBuilder addFieldsEdgeToNewGroupField(String name) {
        return (GroupFieldContentNodeBuilder) createConnectedType("GroupField", name, GroupFieldContentNodeBuilder.class, "fields");
    }

    public SetFieldContentNodeBuilder addFieldsEdgeToNewSetField(String name) {
        return (SetFieldContentNodeBuilder) createConnectedType("SetField", name, SetFieldContentNodeBuilder.class, "fields");
    }

    /**
     * Nine methods share the one "fields" edge key. They differ only in the type string and
     * builder class passed to createConnectedType, so calling several of them adds fields of mixed
     * types under the same edge.
     */
    public HierarchyFieldContentNodeBuilder addFieldsEdgeToNewHierarchyField(String name) {
        return (HierarchyFieldContentNodeBuilder) createConnectedType("HierarchyField", name, HierarchyFieldContentNodeBuilder.class, "fields");
    }

    public PublishedDatasourceGraphletBuilder addDatasourceFiltersEdge(DatasourceFilterContentNodeBuilder builder) {
        // A plain cast compiles here, unlike the Object detour used for fields, because this
        // parameter type is converted directly.
        return (PublishedDatasourceGraphletBuilder) addEdge("datasourceFilters", (ContentNodeBuilder) builder);
    }

    public DatasourceFilterContentNodeBuilder addDatasourceFiltersEdgeToNewDatasourceFilter(String name) {
        // The type string, builder class and edge key must agree: "DatasourceFilter" and
        // DatasourceFilterContentNodeBuilder under "datasourceFilters".
        return (DatasourceFilterContentNodeBuilder) createConnectedType("DatasourceFilter", name, DatasourceFilterContentNodeBuilder.class, "datasourceFilters");
    }

    public PublishedDatasourceGraphletBuilder addParametersEdge(ParameterContentNodeBuilder builder) {
        return (PublishedDatasourceGraphletBuilder) addEdge("parameters", (ContentNodeBuilder) builder);
    }

    public ParameterContentNodeBuilder addParametersEdgeToNewParameter(String name) {
        return (ParameterContentNodeBuilder) createConnectedType("Parameter", name, ParameterContentNodeBuilder.class, "parameters");
    }

    public PublishedDatasourceGraphletBuilder addSiteEdge(TableauSiteContentNodeBuilder builder) {
        return (PublishedDatasourceGraphletBuilder) addEdge("site", (ContentNodeBuilder) builder);
    }

    /**
     * Returns the new TableauSite builder rather than this one, so setting site properties happens
     * on the returned object.
     */
    public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String name) {
        return (TableauSiteContentNodeBuilder) createConnectedType("TableauSite", name, TableauSiteContentNodeBuilder.class, "site");
    }

    public PublishedDatasourceGraphletBuilder addExternalSiteEdge(String name) {
        // Links to a site known only by name. The edge key "site", the type "TableauSite" and the
        // name go to addReference, no builder is created for the site, and this datasource builder
        // is returned.
        return (PublishedDatasourceGraphletBuilder) addReference("site", "TableauSite", name);
    }

    public PublishedDatasourceGraphletBuilder setProjectVizportalUrlId(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("projectVizportalUrlId", value);
    }

    public PublishedDatasourceGraphletBuilder setProjectName(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("projectName", value);
    }

    public PublishedDatasourceGraphletBuilder setContainerType(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("containerType", value);
    }

    public PublishedDatasourceGraphletBuilder setContainerName(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("containerName", value);
    }

    public PublishedDatasourceGraphletBuilder addOwnerEdge(TableauUserContentNodeBuilder builder) {
        return (PublishedDatasourceGraphletBuilder) addEdge("owner", (ContentNodeBuilder) builder);
    }

    public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String name) {
        // Owner and certifier both create "TableauUser" nodes but under different edge keys, so a
        // user made here is joined only as owner.
        return (TableauUserContentNodeBuilder) createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "owner");
    }

    public PublishedDatasourceGraphletBuilder addExternalOwnerEdge(String name) {
        return (PublishedDatasourceGraphletBuilder) addReference("owner", "TableauUser", name);
    }

    public PublishedDatasourceGraphletBuilder setIsCertified(boolean value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("isCertified", value);
    }

    public PublishedDatasourceGraphletBuilder addCertifierEdge(TableauUserContentNodeBuilder builder) {
        return (PublishedDatasourceGraphletBuilder) addEdge("certifier", (ContentNodeBuilder) builder);
    }

    public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String name) {
        // Same node type as the owner path, but joined under "certifier". A user that is both
        // owner and certifier needs one call for each key.
        return (TableauUserContentNodeBuilder) createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "certifier");
    }

    public PublishedDatasourceGraphletBuilder addExternalCertifierEdge(String name) {
        // Records the certifier by name only, through addReference with type "TableauUser".
        return (PublishedDatasourceGraphletBuilder) addReference("certifier", "TableauUser", name);
    }

    public PublishedDatasourceGraphletBuilder setCertificationNote(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("certificationNote", value);
    }

    public PublishedDatasourceGraphletBuilder setCertifierDisplayName(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("certifierDisplayName", value);
    }

    public PublishedDatasourceGraphletBuilder setDescription(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("description", value);
    }

    public PublishedDatasourceGraphletBuilder setHasActiveWarning(boolean value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("hasActiveWarning", value);
    }

    public PublishedDatasourceGraphletBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder builder) {
        // "dataQualityWarning" and "dataQualityWarnings" are separate edge keys. A warning added
        // through one of them is not joined under the other.
        return (PublishedDatasourceGraphletBuilder) addEdge("dataQualityWarning", (ContentNodeBuilder) builder);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String name) {
        return (DataQualityWarningContentNodeBuilder) createConnectedType("DataQualityWarning", name, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
    }

    public PublishedDatasourceGraphletBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder builder) {
        return (PublishedDatasourceGraphletBuilder) addEdge("dataQualityWarnings", (ContentNodeBuilder) builder);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String name) {
        // Creates a "DataQualityWarning" node joined under the plural "dataQualityWarnings" key,
        // not the singular key used by the method above.
        return (DataQualityWarningContentNodeBuilder) createConnectedType("DataQualityWarning", name, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
    }

    public PublishedDatasourceGraphletBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder builder) {
        return (PublishedDatasourceGraphletBuilder) addEdge("dataQualityCertifications", (ContentNodeBuilder) builder);
    }

    public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String name) {
        return (DataQualityCertificationContentNodeBuilder) createConnectedType("DataQualityCertification", name, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
    }

    public PublishedDatasourceGraphletBuilder addTagsEdge(TagContentNodeBuilder builder) {
        return (PublishedDatasourceGraphletBuilder) addEdge("tags", (ContentNodeBuilder) builder);
    }

    public TagContentNodeBuilder addTagsEdgeToNewTag(String name) {
        return (TagContentNodeBuilder) createConnectedType("Tag", name, TagContentNodeBuilder.class, "tags");
    }

    public PublishedDatasourceGraphletBuilder addExternalTagsEdge(String name) {
        // Adds a by-name reference of type "Tag" under "tags", alongside any tag builders attached
        // with addTagsEdge or created with addTagsEdgeToNewTag.
        return (PublishedDatasourceGraphletBuilder) addReference("tags", "Tag", name);
    }

    public PublishedDatasourceGraphletBuilder setUri(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("uri", value);
    }

    public PublishedDatasourceGraphletBuilder setVizportalId(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("vizportalId", value);
    }

    public PublishedDatasourceGraphletBuilder setVizportalUrlId(String value) {
        return (PublishedDatasourceGraphletBuilder) setScalar("vizportalUrlId", value);
    }

    public PublishedDatasourceGraphletBuilder(String name) {
        // The root's type is always the literal "PublishedDatasource". The caller supplies only
        // the name.
        super("PublishedDatasource", name);
    }
}
