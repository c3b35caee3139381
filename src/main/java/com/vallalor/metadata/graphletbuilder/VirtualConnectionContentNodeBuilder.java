/*
 * Builds a VirtualConnection node: scalar properties such as name, uri, project and container
 * details and two boolean flags, permissions, and typed edges to tables, a site, an owner, data
 * quality warnings and certifications, and tags, all written into the inherited ContentNodeBuilder
 * state. Setters and adders return this builder for chaining, while the ToNew methods return the
 * new child builder instead. Site, owner and tags can each be linked by builder, by new child, or
 * by type name and id; tables and the data quality edges have no id form here.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

/**
 * Each method makes one call into the parent, so nothing in this class depends on the order in
 * which they are called.
 */
public class VirtualConnectionContentNodeBuilder extends ContentNodeBuilder {
    /**
     * Permissions take the setPermissions path rather than a named scalar, as on the sheet
     * builder.
     */
    public VirtualConnectionContentNodeBuilder setVirtualConnectionPermissions(Permissions virtualConnectionPermissions) {
        return (VirtualConnectionContentNodeBuilder) setPermissions(virtualConnectionPermissions);
    }

    public VirtualConnectionContentNodeBuilder setConnectionType(String connectionType) {
        return (VirtualConnectionContentNodeBuilder) setScalar("connectionType", connectionType);
    }

    /**
     * tables accepts only VirtualConnectionTable builders and, unlike site or owner, has no method
     * that links a table by id.
     */
    public VirtualConnectionContentNodeBuilder addTablesEdge(VirtualConnectionTableContentNodeBuilder tablesValue) {
        return (VirtualConnectionContentNodeBuilder) addEdge("tables", (ContentNodeBuilder) tablesValue);
    }

    /**
     * Returns the new table builder, so a chain after this call sets table properties, not
     * connection ones.
     */
    public VirtualConnectionTableContentNodeBuilder addTablesEdgeToNewVirtualConnectionTable(String builderKey) {
        return createConnectedType("VirtualConnectionTable", builderKey, VirtualConnectionTableContentNodeBuilder.class, "tables");
    }

    /**
     * vizportalId and vizportalUrlId are two separate scalar names; swapping the literals would
     * store each value under the other name.
     */
    public VirtualConnectionContentNodeBuilder setVizportalId(String vizportalId) {
        return (VirtualConnectionContentNodeBuilder) setScalar("vizportalId", vizportalId);
    }

    public VirtualConnectionContentNodeBuilder setVizportalUrlId(String vizportalUrlId) {
        return (VirtualConnectionContentNodeBuilder) setScalar("vizportalUrlId", vizportalUrlId);
    }

    public VirtualConnectionContentNodeBuilder setUri(String uri) {
        return (VirtualConnectionContentNodeBuilder) setScalar("uri", uri);
    }

    public VirtualConnectionContentNodeBuilder setLuid(String luid) {
        return (VirtualConnectionContentNodeBuilder) setScalar("luid", luid);
    }

    public VirtualConnectionContentNodeBuilder setName(String name) {
        return (VirtualConnectionContentNodeBuilder) setScalar("name", name);
    }

    /**
     * site goes through the same addEdge call as multi-valued edges like tags; nothing in this
     * class limits a connection to one site, so calling this twice makes two addEdge calls.
     */
    public VirtualConnectionContentNodeBuilder addSiteEdge(TableauSiteContentNodeBuilder siteValue) {
        return (VirtualConnectionContentNodeBuilder) addEdge("site", (ContentNodeBuilder) siteValue);
    }

    /**
     * builderKey keys the new TableauSite child; the returned builder is where its uri, luid and
     * name get set.
     */
    public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String builderKey) {
        return createConnectedType("TableauSite", builderKey, TableauSiteContentNodeBuilder.class, "site");
    }

    /**
     * Names the site only by the "TableauSite" type name and an id, for a site this chain holds no
     * builder for.
     */
    public VirtualConnectionContentNodeBuilder addExternalSiteEdge(String id) {
        return (VirtualConnectionContentNodeBuilder) addReference("site", "TableauSite", id);
    }

    /**
     * Project and container details are plain strings here, not edges, so no project or container
     * node is created from them.
     */
    public VirtualConnectionContentNodeBuilder setProjectVizportalUrlId(String projectVizportalUrlId) {
        return (VirtualConnectionContentNodeBuilder) setScalar("projectVizportalUrlId", projectVizportalUrlId);
    }

    public VirtualConnectionContentNodeBuilder setProjectName(String projectName) {
        return (VirtualConnectionContentNodeBuilder) setScalar("projectName", projectName);
    }

    public VirtualConnectionContentNodeBuilder setContainerType(String containerType) {
        return (VirtualConnectionContentNodeBuilder) setScalar("containerType", containerType);
    }

    public VirtualConnectionContentNodeBuilder setContainerName(String containerName) {
        return (VirtualConnectionContentNodeBuilder) setScalar("containerName", containerName);
    }

    public VirtualConnectionContentNodeBuilder setDescription(String description) {
        return (VirtualConnectionContentNodeBuilder) setScalar("description", description);
    }

    /**
     * owner takes a TableauUser builder; as with site, nothing here stops a second owner call.
     */
    public VirtualConnectionContentNodeBuilder addOwnerEdge(TableauUserContentNodeBuilder ownerValue) {
        return (VirtualConnectionContentNodeBuilder) addEdge("owner", (ContentNodeBuilder) ownerValue);
    }

    public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String builderKey) {
        return createConnectedType("TableauUser", builderKey, TableauUserContentNodeBuilder.class, "owner");
    }

    /**
     * The id form pairs "owner" with the "TableauUser" type name.
     */
    public VirtualConnectionContentNodeBuilder addExternalOwnerEdge(String id) {
        return (VirtualConnectionContentNodeBuilder) addReference("owner", "TableauUser", id);
    }

    /**
     * The boolean is boxed when passed to setScalar, so hasActiveWarning and isCertified cannot be
     * set to null through these setters.
     */
    public VirtualConnectionContentNodeBuilder setHasActiveWarning(boolean hasActiveWarning) {
        return (VirtualConnectionContentNodeBuilder) setScalar("hasActiveWarning", hasActiveWarning);
    }

    /**
     * "dataQualityWarning" and "dataQualityWarnings" are distinct edge names taking the same
     * builder type; linking a warning through one does not link it through the other anywhere in
     * this class.
     */
    public VirtualConnectionContentNodeBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder dataQualityWarningValue) {
        return (VirtualConnectionContentNodeBuilder) addEdge("dataQualityWarning", (ContentNodeBuilder) dataQualityWarningValue);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String builderKey) {
        return createConnectedType("DataQualityWarning", builderKey, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
    }

    public VirtualConnectionContentNodeBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder dataQualityWarningsValue) {
        return (VirtualConnectionContentNodeBuilder) addEdge("dataQualityWarnings", (ContentNodeBuilder) dataQualityWarningsValue);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String builderKey) {
        return createConnectedType("DataQualityWarning", builderKey, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
    }

    /**
     * Certifications can be linked by builder or created new, but have no id form.
     */
    public VirtualConnectionContentNodeBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder dataQualityCertificationsValue) {
        return (VirtualConnectionContentNodeBuilder) addEdge("dataQualityCertifications", (ContentNodeBuilder) dataQualityCertificationsValue);
    }

    public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String builderKey) {
        return createConnectedType("DataQualityCertification", builderKey, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
    }

    /**
     * isCertified is a separate scalar from the dataQualityCertifications edge; this class does
     * not keep the two in step, so setting one leaves the other as it was.
     */
    public VirtualConnectionContentNodeBuilder setIsCertified(boolean isCertified) {
        return (VirtualConnectionContentNodeBuilder) setScalar("isCertified", isCertified);
    }

    /**
     * The tags trio matches the sheet builder's, with the same "tags" and "Tag" literals.
     */
    public VirtualConnectionContentNodeBuilder addTagsEdge(TagContentNodeBuilder tagsValue) {
        return (VirtualConnectionContentNodeBuilder) addEdge("tags", (ContentNodeBuilder) tagsValue);
    }

    public TagContentNodeBuilder addTagsEdgeToNewTag(String builderKey) {
        return createConnectedType("Tag", builderKey, TagContentNodeBuilder.class, "tags");
    }

    public VirtualConnectionContentNodeBuilder addExternalTagsEdge(String id) {
        return (VirtualConnectionContentNodeBuilder) addReference("tags", "Tag", id);
    }

    /**
     * Fixes the type name to "VirtualConnection" for building from a key alone.
     */
    public VirtualConnectionContentNodeBuilder(String key) {
        super("VirtualConnection", key);
    }

    /**
     * Keeps these methods while letting the caller choose the type name.
     */
    public VirtualConnectionContentNodeBuilder(String typeName, String key) {
        super(typeName, key);
    }

    public VirtualConnectionContentNodeBuilder(ContentKey contentKey) {
        super(contentKey);
    }
}
