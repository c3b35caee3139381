/*
 * Builds, through chained calls, the graphlet for one node of type "PublishedConnectionTable".
 * Scalar properties are stored under string keys, the refresh type through setEnum, and
 * permissions through the base GraphletBuilder's setPermissions. Edge methods come in pairs: one
 * links a node builder the caller already holds, and the other has the base class create a new
 * node of the target type with the given id, link it under the same edge name and return that
 * child builder so the caller can fill it in. The constructor fixes the node type, so each builder
 * here starts from that type with the caller's id.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

import java.time.Instant;

public class PublishedConnectionTableGraphletBuilder extends GraphletBuilder {

    //================================================================
    //Scalar fields
    //================================================================

    public PublishedConnectionTableGraphletBuilder setPublishedConnectionTablePermissions(Permissions permissions) {
        // Each setter casts the base class result back to this type so calls can chain; the cast
        // throws ClassCastException if that result is not an instance of this class.
        return (PublishedConnectionTableGraphletBuilder) setPermissions(permissions);
    }

    public PublishedConnectionTableGraphletBuilder setVizportalId(String vizportalId) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("vizportalId", vizportalId);
    }

    public PublishedConnectionTableGraphletBuilder setUri(String uri) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("uri", uri);
    }

    public PublishedConnectionTableGraphletBuilder setVizportalUrlId(String vizportalUrlId) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("vizportalUrlId", vizportalUrlId);
    }

    public PublishedConnectionTableGraphletBuilder setLuid(String luid) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("luid", luid);
    }

    public PublishedConnectionTableGraphletBuilder setIsExtracted(boolean isExtracted) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("isExtracted", isExtracted);
    }

    public PublishedConnectionTableGraphletBuilder setExtractLastRefreshedAt(Instant extractLastRefreshedAt) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("extractLastRefreshedAt", extractLastRefreshedAt);
    }

    /**
     * Goes through setEnum rather than setScalar, so the value is stored as an enum under
     * "extractLastRefreshType".
     */
    public PublishedConnectionTableGraphletBuilder setExtractLastRefreshType(ExtractTypeEnum extractType) {
        return (PublishedConnectionTableGraphletBuilder) setEnum("extractLastRefreshType", extractType);
    }

    public PublishedConnectionTableGraphletBuilder setName(String name) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("name", name);
    }

    public PublishedConnectionTableGraphletBuilder setIsEmbedded(boolean isEmbedded) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("isEmbedded", isEmbedded);
    }

    public PublishedConnectionTableGraphletBuilder setDescription(String description) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("description", description);
    }

    public PublishedConnectionTableGraphletBuilder setHasActiveWarning(boolean hasActiveWarning) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("hasActiveWarning", hasActiveWarning);
    }

    //================================================================
    //Edges
    //================================================================
    public PublishedConnectionTableGraphletBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder nodeBuilder) {
        // "dataQualityWarning" and "dataQualityWarnings" are separate edge names, though both take
        // DataQualityWarning builders; pick the name that matches the field being filled.
        return (PublishedConnectionTableGraphletBuilder) addEdge("dataQualityWarning", nodeBuilder);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String newNodeId) {
        // Returns the new child builder, not this one, so a chain after this call goes on the
        // DataQualityWarning node; keep a reference to the table builder to add more to it.
        return (DataQualityWarningContentNodeBuilder) createConnectedType("DataQualityWarning", newNodeId, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
    }

    public PublishedConnectionTableGraphletBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder nodeBuilder) {
        return (PublishedConnectionTableGraphletBuilder) addEdge("dataQualityWarnings", nodeBuilder);
    }

    public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String newNodeId) {
        return (DataQualityWarningContentNodeBuilder) createConnectedType("DataQualityWarning", newNodeId, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
    }

    public PublishedConnectionTableGraphletBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder nodeBuilder) {
        return (PublishedConnectionTableGraphletBuilder) addEdge("dataQualityCertifications", nodeBuilder);
    }

    public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String newNodeId) {
        return (DataQualityCertificationContentNodeBuilder) createConnectedType("DataQualityCertification", newNodeId, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
    }

    /**
     * Although it sits under the Edges heading, this sets a plain boolean scalar, not an edge.
     */
    public PublishedConnectionTableGraphletBuilder setIsCertified(boolean isCertified) {
        return (PublishedConnectionTableGraphletBuilder) setScalar("isCertified", isCertified);
    }

    public PublishedConnectionTableGraphletBuilder addTagsEdge(TagContentNodeBuilder nodeBuilder) {
        return (PublishedConnectionTableGraphletBuilder) addEdge("tags", nodeBuilder);
    }

    public TagContentNodeBuilder addTagsEdgeToNewTag(String newNodeId) {
        return (TagContentNodeBuilder) createConnectedType("Tag", newNodeId, TagContentNodeBuilder.class, "tags");
    }

    public PublishedConnectionTableGraphletBuilder addExternalTagsEdge(String newNodeId) {
        // Unlike addTagsEdge, no builder is passed: only the type name "Tag" and the given id are
        // recorded, under the same "tags" edge name, so the Tag is referred to by id alone.
        return (PublishedConnectionTableGraphletBuilder) addReference("tags", "Tag", newNodeId);
    }

    public PublishedConnectionTableGraphletBuilder addColumnsEdge(ColumnContentNodeBuilder nodeBuilder) {
        return (PublishedConnectionTableGraphletBuilder) addEdge("columns", nodeBuilder);
    }

    public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String newNodeId) {
        // Example: addColumnsEdgeToNewColumn("c1") creates a "Column" node with id "c1", links it
        // under "columns" and hands back its ColumnContentNodeBuilder.
        return (ColumnContentNodeBuilder) createConnectedType("Column", newNodeId, ColumnContentNodeBuilder.class, "columns");
    }

    public PublishedConnectionTableGraphletBuilder(String nodeId) {
        // The type string passed here names the root node's type for every graphlet this class
        // builds; the id is passed on as given.
        super("PublishedConnectionTable", nodeId);
    }
}
