/*
 * Builds a PublishedDatasource content node through fluent setters and edge methods that pass
 * fixed string keys to the base ContentNodeBuilder. Scalar setters store strings, booleans and
 * Instants under property keys, and edge methods link field, filter, parameter, site, user, data
 * quality and tag builders under edge labels. For each label a ToNew method creates the neighbor
 * builder, links it and returns it. The External methods link a site, owner, certifier or tag by
 * type name and node name alone, and every method other than the ToNew ones casts the base result
 * back to this class so calls chain.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

public class PublishedDatasourceContentNodeBuilder extends ContentNodeBuilder {
    /**
     * Delegates to the base setPermissions instead of setScalar, so no property key is named here.
     */
    public PublishedDatasourceContentNodeBuilder setPublishedDatasourcePermissions(Permissions publishedDatasourcePermissions) {
        return (PublishedDatasourceContentNodeBuilder)this.setPermissions(publishedDatasourcePermissions);
    }

    public PublishedDatasourceContentNodeBuilder setName(String name) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("name", name);
    }

    /**
     * These flags take a primitive boolean, so a value is always supplied and cannot be null,
     * unlike the String and Instant setters.
     */
    public PublishedDatasourceContentNodeBuilder setHasUserReference(boolean hasUserReference) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("hasUserReference", hasUserReference);
    }

    public PublishedDatasourceContentNodeBuilder setHasExtracts(boolean hasExtracts) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("hasExtracts", hasExtracts);
    }

    public PublishedDatasourceContentNodeBuilder setContainsUnsupportedCustomSql(boolean containsUnsupportedCustomSql) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("containsUnsupportedCustomSql", containsUnsupportedCustomSql);
    }

    /**
     * Three separate keys hold extract times (last refresh, last incremental update, last update),
     * and each setter passes only its own key.
     */
    public PublishedDatasourceContentNodeBuilder setExtractLastRefreshTime(Instant extractLastRefreshTime) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("extractLastRefreshTime", extractLastRefreshTime);
    }

    public PublishedDatasourceContentNodeBuilder setExtractLastIncrementalUpdateTime(Instant extractLastIncrementalUpdateTime) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("extractLastIncrementalUpdateTime", extractLastIncrementalUpdateTime);
    }

    public PublishedDatasourceContentNodeBuilder setExtractLastUpdateTime(Instant extractLastUpdateTime) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("extractLastUpdateTime", extractLastUpdateTime);
    }

    public PublishedDatasourceContentNodeBuilder setLuid(String luid) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("luid", luid);
    }

    /**
     * The cast detours through Object, so it compiles however FieldContentNodeBuilder relates to
     * ContentNodeBuilder; at runtime an argument that is not a ContentNodeBuilder throws
     * ClassCastException.
     */
    public PublishedDatasourceContentNodeBuilder addFieldsEdge(FieldContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("fields", (ContentNodeBuilder)(Object)neighborBuilder);
    }

    /**
     * All nine field creators below share the "fields" label and differ only in type name and
     * builder class, for example "BinField" with BinFieldContentNodeBuilder; when adding one, keep
     * the type string and the class in step, because the result is cast to that class.
     */
    public BinFieldContentNodeBuilder addFieldsEdgeToNewBinField(String name) {
        return (BinFieldContentNodeBuilder)this.createConnectedType("BinField", name, BinFieldContentNodeBuilder.class, "fields");
    }

    public CalculatedFieldContentNodeBuilder addFieldsEdgeToNewCalculatedField(String name) {
        return (CalculatedFieldContentNodeBuilder)this.createConnectedType("CalculatedField", name, CalculatedFieldContentNodeBuilder.class, "fields");
    }

    public ColumnFieldContentNodeBuilder addFieldsEdgeToNewColumnField(String name) {
        return (ColumnFieldContentNodeBuilder)this.createConnectedType("ColumnField", name, ColumnFieldContentNodeBuilder.class, "fields");
    }

    public CombinedFieldContentNodeBuilder addFieldsEdgeToNewCombinedField(String name) {
        return (CombinedFieldContentNodeBuilder)this.createConnectedType("CombinedField", name, CombinedFieldContentNodeBuilder.class, "fields");
    }

    public CombinedSetFieldContentNodeBuilder addFieldsEdgeToNewCombinedSetField(String name) {
        return (CombinedSetFieldContentNodeBuilder)this.createConnectedType("CombinedSetField", name, CombinedSetFieldContentNodeBuilder.class, "fields");
    }

    public DatasourceFieldContentNodeBuilder addFieldsEdgeToNewDatasourceField(String name) {
        return (DatasourceFieldContentNodeBuilder)this.createConnectedType("DatasourceField", name, DatasourceFieldContentNodeBuilder.class, "fields");
    }

    public GroupFieldContentNodeBuilder addFieldsEdgeToNewGroupField(String name) {
        return (GroupFieldContentNodeBuilder)this.createConnectedType("GroupField", name, GroupFieldContentNodeBuilder.class, "fields");
    }

    public SetFieldContentNodeBuilder addFieldsEdgeToNewSetField(String name) {
        return (SetFieldContentNodeBuilder)this.createConnectedType("SetField", name, SetFieldContentNodeBuilder.class, "fields");
    }

    public HierarchyFieldContentNodeBuilder addFieldsEdgeToNewHierarchyField(String name) {
        return (HierarchyFieldContentNodeBuilder)this.createConnectedType("HierarchyField", name, HierarchyFieldContentNodeBuilder.class, "fields");
    }

    /**
     * The fields, datasourceFilters and parameters edges have no External variant in this class,
     * so those neighbors can only be linked as builders.
     */
    public PublishedDatasourceContentNodeBuilder addDatasourceFiltersEdge(DatasourceFilterContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("datasourceFilters", (ContentNodeBuilder)neighborBuilder);
    }

    public DatasourceFilterContentNodeBuilder addDatasourceFiltersEdgeToNewDatasourceFilter(String name) {
        return (DatasourceFilterContentNodeBuilder)this.createConnectedType("DatasourceFilter", name, DatasourceFilterContentNodeBuilder.class, "datasourceFilters");
    }

    public PublishedDatasourceContentNodeBuilder addParametersEdge(ParameterContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("parameters", (ContentNodeBuilder)neighborBuilder);
    }

    /**
     * Creates a node of type "Parameter" on the same "parameters" label that addParametersEdge
     * uses, and returns the new ParameterContentNodeBuilder rather than this builder.
     */
    public ParameterContentNodeBuilder addParametersEdgeToNewParameter(String name) {
        return (ParameterContentNodeBuilder)this.createConnectedType("Parameter", name, ParameterContentNodeBuilder.class, "parameters");
    }

    /**
     * Uses the same "site" label as the ToNew and External site methods that follow, so all three
     * ways of linking a site give the same kind of edge.
     */
    public PublishedDatasourceContentNodeBuilder addSiteEdge(TableauSiteContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("site", (ContentNodeBuilder)neighborBuilder);
    }

    public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String name) {
        return (TableauSiteContentNodeBuilder)this.createConnectedType("TableauSite", name, TableauSiteContentNodeBuilder.class, "site");
    }

    public PublishedDatasourceContentNodeBuilder addExternalSiteEdge(String name) {
        return (PublishedDatasourceContentNodeBuilder)this.addReference("site", "TableauSite", name);
    }

    public PublishedDatasourceContentNodeBuilder setProjectVizportalUrlId(String projectVizportalUrlId) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("projectVizportalUrlId", projectVizportalUrlId);
    }

    public PublishedDatasourceContentNodeBuilder setProjectName(String projectName) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("projectName", projectName);
    }

    public PublishedDatasourceContentNodeBuilder setContainerType(String containerType) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("containerType", containerType);
    }

    public PublishedDatasourceContentNodeBuilder setContainerName(String containerName) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("containerName", containerName);
    }

    /**
     * Owner and certifier both point to TableauUser nodes, and only the label, "owner" or
     * "certifier", tells them apart.
     */
    public PublishedDatasourceContentNodeBuilder addOwnerEdge(TableauUserContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("owner", (ContentNodeBuilder)neighborBuilder);
    }

    public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String name) {
        return (TableauUserContentNodeBuilder)this.createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "owner");
    }

    public PublishedDatasourceContentNodeBuilder addExternalOwnerEdge(String name) {
        return (PublishedDatasourceContentNodeBuilder)this.addReference("owner", "TableauUser", name);
    }

    /**
     * isCertified is stored apart from the certifier edge and certifierDisplayName, and nothing
     * here sets one from another, so a caller sets each as needed.
     */
    public PublishedDatasourceContentNodeBuilder setIsCertified(boolean isCertified) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("isCertified", isCertified);
    }

    public PublishedDatasourceContentNodeBuilder addCertifierEdge(TableauUserContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("certifier", (ContentNodeBuilder)neighborBuilder);
    }

    public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String name) {
        return (TableauUserContentNodeBuilder)this.createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "certifier");
    }

    public PublishedDatasourceContentNodeBuilder addExternalCertifierEdge(String name) {
        return (PublishedDatasourceContentNodeBuilder)this.addReference("certifier", "TableauUser", name);
    }

    public PublishedDatasourceContentNodeBuilder setCertificationNote(String certificationNote) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("certificationNote", certificationNote);
    }

    public PublishedDatasourceContentNodeBuilder setCertifierDisplayName(String certifierDisplayName) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("certifierDisplayName", certifierDisplayName);
    }

    public PublishedDatasourceContentNodeBuilder setDescription(String description) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("description", description);
    }

    /**
     * This flag is set on its own and is not derived from the data quality warning edges below.
     */
    public PublishedDatasourceContentNodeBuilder setHasActiveWarning(boolean hasActiveWarning) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("hasActiveWarning", hasActiveWarning);
    }

    /**
     * Two labels exist for warnings, singular "dataQualityWarning" and plural
     * "dataQualityWarnings", and the two methods pass different label strings, so choose the one
     * the consuming side reads.
     */
    public PublishedDatasourceContentNodeBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("dataQualityWarning", (ContentNodeBuilder)neighborBuilder);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String name) {
        return (DataQualityWarningContentNodeBuilder)this.createConnectedType("DataQualityWarning", name, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
    }

    public PublishedDatasourceContentNodeBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("dataQualityWarnings", (ContentNodeBuilder)neighborBuilder);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String name) {
        return (DataQualityWarningContentNodeBuilder)this.createConnectedType("DataQualityWarning", name, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
    }

    /**
     * Certifications use only the plural "dataQualityCertifications" label, and as with the
     * warning edges there is no External variant.
     */
    public PublishedDatasourceContentNodeBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("dataQualityCertifications", (ContentNodeBuilder)neighborBuilder);
    }

    public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String name) {
        return (DataQualityCertificationContentNodeBuilder)this.createConnectedType("DataQualityCertification", name, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
    }

    /**
     * Tags can be linked three ways, as a builder, as a new Tag through the next method, or by
     * name through addExternalTagsEdge, all under the "tags" label.
     */
    public PublishedDatasourceContentNodeBuilder addTagsEdge(TagContentNodeBuilder neighborBuilder) {
        return (PublishedDatasourceContentNodeBuilder)this.addEdge("tags", (ContentNodeBuilder)neighborBuilder);
    }

    public TagContentNodeBuilder addTagsEdgeToNewTag(String name) {
        return (TagContentNodeBuilder)this.createConnectedType("Tag", name, TagContentNodeBuilder.class, "tags");
    }

    public PublishedDatasourceContentNodeBuilder addExternalTagsEdge(String name) {
        return (PublishedDatasourceContentNodeBuilder)this.addReference("tags", "Tag", name);
    }

    /**
     * uri, vizportalId and vizportalUrlId are distinct keys set from the given strings; the
     * project's URL id goes to projectVizportalUrlId instead.
     */
    public PublishedDatasourceContentNodeBuilder setUri(String uri) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("uri", uri);
    }

    public PublishedDatasourceContentNodeBuilder setVizportalId(String vizportalId) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("vizportalId", vizportalId);
    }

    public PublishedDatasourceContentNodeBuilder setVizportalUrlId(String vizportalUrlId) {
        return (PublishedDatasourceContentNodeBuilder)this.setScalar("vizportalUrlId", vizportalUrlId);
    }

    /**
     * The type defaults to "PublishedDatasource" here, while the other two constructors accept
     * another type name or pass a ContentKey straight to the base.
     */
    public PublishedDatasourceContentNodeBuilder(String name) {
        super("PublishedDatasource", name);
    }

    public PublishedDatasourceContentNodeBuilder(String type, String name) {
        super(type, name);
    }

    public PublishedDatasourceContentNodeBuilder(ContentKey key) {
        super(key);
    }
}
