/*
 * Builds a PublishedConnectionTable content node, the node type that both PublishedConnection
 * builders accept under their tables edge. Scalar setters store strings, booleans and an Instant
 * under named keys, while the last refresh type goes through setEnum with an ExtractTypeEnum. Edge
 * methods link warnings, certifications, tags and columns, either to an existing builder or to a
 * newly created one that is returned for further setup. Tags are the only edge with a by-id
 * reference form. Each method casts the inherited result back to this class so calls can be
 * chained.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

public class PublishedConnectionTableContentNodeBuilder extends ContentNodeBuilder {

  public PublishedConnectionTableContentNodeBuilder setPublishedConnectionTablePermissions(
      Permissions value) {
    // Goes through the inherited setPermissions; the cast throws ClassCastException if the result
    // is not this class.
    return (PublishedConnectionTableContentNodeBuilder) setPermissions(value);
  }

  public PublishedConnectionTableContentNodeBuilder setVizportalId(String value) {
    return (PublishedConnectionTableContentNodeBuilder) setScalar("vizportalId", value);
  }

  public PublishedConnectionTableContentNodeBuilder setUri(String value) {
    return (PublishedConnectionTableContentNodeBuilder) setScalar("uri", value);
  }

  public PublishedConnectionTableContentNodeBuilder setVizportalUrlId(String value) {
    return (PublishedConnectionTableContentNodeBuilder) setScalar("vizportalUrlId", value);
  }

  public PublishedConnectionTableContentNodeBuilder setLuid(String value) {
    return (PublishedConnectionTableContentNodeBuilder) setScalar("luid", value);
  }

  public PublishedConnectionTableContentNodeBuilder setIsExtracted(boolean value) {
    // The isExtracted flag is set separately from the extract refresh fields. Nothing here links
    // the two or checks one against the other.
    return (PublishedConnectionTableContentNodeBuilder) setScalar("isExtracted", value);
  }

  public PublishedConnectionTableContentNodeBuilder setExtractLastRefreshedAt(Instant value) {
    // Takes a java.time.Instant, a point on the UTC timeline, so the caller converts any local
    // time before the call.
    return (PublishedConnectionTableContentNodeBuilder) setScalar("extractLastRefreshedAt", value);
  }

  public PublishedConnectionTableContentNodeBuilder setExtractLastRefreshType(
      ExtractTypeEnum value) {
    // Uses setEnum rather than setScalar, so the refresh type is stored as an enum value, not a
    // free string.
    return (PublishedConnectionTableContentNodeBuilder) setEnum("extractLastRefreshType", value);
  }

  public PublishedConnectionTableContentNodeBuilder setName(String value) {
    return (PublishedConnectionTableContentNodeBuilder) setScalar("name", value);
  }

  public PublishedConnectionTableContentNodeBuilder setIsEmbedded(boolean value) {
    // A plain boolean with no link to isExtracted or the connection it belongs to.
    return (PublishedConnectionTableContentNodeBuilder) setScalar("isEmbedded", value);
  }

  public PublishedConnectionTableContentNodeBuilder setDescription(String value) {
    return (PublishedConnectionTableContentNodeBuilder) setScalar("description", value);
  }

  public PublishedConnectionTableContentNodeBuilder setHasActiveWarning(boolean value) {
    // Set independently of the two warning edges below.
    return (PublishedConnectionTableContentNodeBuilder) setScalar("hasActiveWarning", value);
  }

  public PublishedConnectionTableContentNodeBuilder addDataQualityWarningEdge(
      DataQualityWarningContentNodeBuilder to) {
    // Singular edge name dataQualityWarning, separate from dataQualityWarnings although both
    // target DataQualityWarning nodes.
    return (PublishedConnectionTableContentNodeBuilder) addEdge("dataQualityWarning", to);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(
      String id) {
    return (DataQualityWarningContentNodeBuilder)
        createConnectedType(
            "DataQualityWarning",
            id,
            DataQualityWarningContentNodeBuilder.class,
            "dataQualityWarning");
  }

  public PublishedConnectionTableContentNodeBuilder addDataQualityWarningsEdge(
      DataQualityWarningContentNodeBuilder to) {
    // Plural edge; a warning added here is not added under the singular edge.
    return (PublishedConnectionTableContentNodeBuilder) addEdge("dataQualityWarnings", to);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(
      String id) {
    return (DataQualityWarningContentNodeBuilder)
        createConnectedType(
            "DataQualityWarning",
            id,
            DataQualityWarningContentNodeBuilder.class,
            "dataQualityWarnings");
  }

  public PublishedConnectionTableContentNodeBuilder addDataQualityCertificationsEdge(
      DataQualityCertificationContentNodeBuilder to) {
    return (PublishedConnectionTableContentNodeBuilder) addEdge("dataQualityCertifications", to);
  }

  public DataQualityCertificationContentNodeBuilder
      addDataQualityCertificationsEdgeToNewDataQualityCertification(String id) {
    return (DataQualityCertificationContentNodeBuilder)
        createConnectedType(
            "DataQualityCertification",
            id,
            DataQualityCertificationContentNodeBuilder.class,
            "dataQualityCertifications");
  }

  public PublishedConnectionTableContentNodeBuilder setIsCertified(boolean value) {
    return (PublishedConnectionTableContentNodeBuilder) setScalar("isCertified", value);
  }

  public PublishedConnectionTableContentNodeBuilder addTagsEdge(TagContentNodeBuilder to) {
    return (PublishedConnectionTableContentNodeBuilder) addEdge("tags", to);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
    return (TagContentNodeBuilder) createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
  }

  public PublishedConnectionTableContentNodeBuilder addExternalTagsEdge(String id) {
    // The only by-id edge on this builder, with edge tags and type Tag.
    return (PublishedConnectionTableContentNodeBuilder) addReference("tags", "Tag", id);
  }

  public PublishedConnectionTableContentNodeBuilder addColumnsEdge(ColumnContentNodeBuilder to) {
    // Columns can be attached or created, but this builder has no by-id form for them.
    return (PublishedConnectionTableContentNodeBuilder) addEdge("columns", to);
  }

  public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String id) {
    // Returns the new column builder, so chained calls after this configure the column, not the
    // table.
    return (ColumnContentNodeBuilder)
        createConnectedType("Column", id, ColumnContentNodeBuilder.class, "columns");
  }

  public PublishedConnectionTableContentNodeBuilder(String id) {
    // Fixes the type name to PublishedConnectionTable, the same name the connection builders pass
    // when creating a table.
    super("PublishedConnectionTable", id);
  }

  public PublishedConnectionTableContentNodeBuilder(String type, String id) {
    // Lets a caller choose another type name while reusing these setters.
    super(type, id);
  }

  public PublishedConnectionTableContentNodeBuilder(ContentKey key) {
    // Takes the type and id together as a ContentKey.
    super(key);
  }
}
