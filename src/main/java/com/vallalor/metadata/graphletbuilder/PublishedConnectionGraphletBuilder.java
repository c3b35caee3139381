/*
 * Builds the root of a PublishedConnection graphlet on top of GraphletBuilder, offering the same
 * setters and edge methods as PublishedConnectionContentNodeBuilder. Both classes use the same
 * string literals for fields and edges, so a field set on either builder is stored under the same
 * key. Edge methods attach existing node builders, create and return new connected node builders,
 * or add references by type name and id. A create method returns the child, so a chain continues
 * on that child, not on this root. The only constructor fixes the type to PublishedConnection.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

public class PublishedConnectionGraphletBuilder extends GraphletBuilder {

  public PublishedConnectionGraphletBuilder setPublishedConnectionPermissions(
      Permissions permissions) {
    // Goes through the inherited GraphletBuilder setPermissions. The cast lets the chain keep this
    // class's own methods, and it throws ClassCastException if the inherited call returns another
    // class.
    return (PublishedConnectionGraphletBuilder) setPermissions(permissions);
  }

  public PublishedConnectionGraphletBuilder setConnectionType(String value) {
    // Keys must stay identical to those in PublishedConnectionContentNodeBuilder so both builders
    // describe the same fields.
    return (PublishedConnectionGraphletBuilder) setScalar("connectionType", value);
  }

  public PublishedConnectionGraphletBuilder addTablesEdge(
      PublishedConnectionTableContentNodeBuilder to) {
    // The argument is a content node builder, not a graphlet builder, so a table built separately
    // can hang off this root. Returns the root for further chaining.
    return (PublishedConnectionGraphletBuilder) addEdge("tables", to);
  }

  public PublishedConnectionTableContentNodeBuilder addTablesEdgeToNewPublishedConnectionTable(
      String id) {
    // Returns the new table builder rather than this root, so any setters chained after this call
    // apply to the table.
    return (PublishedConnectionTableContentNodeBuilder)
        createConnectedType(
            "PublishedConnectionTable",
            id,
            PublishedConnectionTableContentNodeBuilder.class,
            "tables");
  }

  public PublishedConnectionGraphletBuilder setVizportalId(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("vizportalId", value);
  }

  public PublishedConnectionGraphletBuilder setVizportalUrlId(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("vizportalUrlId", value);
  }

  public PublishedConnectionGraphletBuilder setUri(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("uri", value);
  }

  public PublishedConnectionGraphletBuilder setLuid(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("luid", value);
  }

  public PublishedConnectionGraphletBuilder setName(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("name", value);
  }

  public PublishedConnectionGraphletBuilder addSiteEdge(TableauSiteContentNodeBuilder to) {
    // Shares the site edge name with the create and by-id site methods.
    return (PublishedConnectionGraphletBuilder) addEdge("site", to);
  }

  public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String id) {
    return (TableauSiteContentNodeBuilder)
        createConnectedType("TableauSite", id, TableauSiteContentNodeBuilder.class, "site");
  }

  public PublishedConnectionGraphletBuilder addExternalSiteEdge(String id) {
    // References a site by type name TableauSite and id, without a site builder.
    return (PublishedConnectionGraphletBuilder) addReference("site", "TableauSite", id);
  }

  public PublishedConnectionGraphletBuilder setProjectVizportalUrlId(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("projectVizportalUrlId", value);
  }

  public PublishedConnectionGraphletBuilder setProjectName(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("projectName", value);
  }

  public PublishedConnectionGraphletBuilder setContainerType(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("containerType", value);
  }

  public PublishedConnectionGraphletBuilder setContainerName(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("containerName", value);
  }

  public PublishedConnectionGraphletBuilder setDescription(String value) {
    return (PublishedConnectionGraphletBuilder) setScalar("description", value);
  }

  public PublishedConnectionGraphletBuilder addOwnerEdge(TableauUserContentNodeBuilder to) {
    // The owner edge accepts a TableauUserContentNodeBuilder. The create and by-id forms below use
    // the same owner edge.
    return (PublishedConnectionGraphletBuilder) addEdge("owner", to);
  }

  public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String id) {
    return (TableauUserContentNodeBuilder)
        createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "owner");
  }

  public PublishedConnectionGraphletBuilder addExternalOwnerEdge(String id) {
    // Edge owner, type TableauUser, given by id only.
    return (PublishedConnectionGraphletBuilder) addReference("owner", "TableauUser", id);
  }

  public PublishedConnectionGraphletBuilder setHasActiveWarning(boolean value) {
    // Stored as a plain boolean, set apart from the warning edges.
    return (PublishedConnectionGraphletBuilder) setScalar("hasActiveWarning", value);
  }

  public PublishedConnectionGraphletBuilder addDataQualityWarningEdge(
      DataQualityWarningContentNodeBuilder to) {
    // Singular edge name dataQualityWarning, distinct from the plural dataQualityWarnings edge
    // below.
    return (PublishedConnectionGraphletBuilder) addEdge("dataQualityWarning", to);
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

  public PublishedConnectionGraphletBuilder addDataQualityWarningsEdge(
      DataQualityWarningContentNodeBuilder to) {
    // A warning linked here is not copied onto the singular dataQualityWarning edge.
    return (PublishedConnectionGraphletBuilder) addEdge("dataQualityWarnings", to);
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

  public PublishedConnectionGraphletBuilder addDataQualityCertificationsEdge(
      DataQualityCertificationContentNodeBuilder to) {
    // Only attach and create forms exist for certifications; there is no by-id variant.
    return (PublishedConnectionGraphletBuilder) addEdge("dataQualityCertifications", to);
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

  public PublishedConnectionGraphletBuilder setIsCertified(boolean value) {
    return (PublishedConnectionGraphletBuilder) setScalar("isCertified", value);
  }

  public PublishedConnectionGraphletBuilder addTagsEdge(TagContentNodeBuilder to) {
    return (PublishedConnectionGraphletBuilder) addEdge("tags", to);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
    // Returns the new tag builder, ending the chain on this root.
    return (TagContentNodeBuilder) createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
  }

  public PublishedConnectionGraphletBuilder addExternalTagsEdge(String id) {
    return (PublishedConnectionGraphletBuilder) addReference("tags", "Tag", id);
  }

  public PublishedConnectionGraphletBuilder(String id) {
    // The only constructor; the type name is always PublishedConnection and only the id varies.
    super("PublishedConnection", id);
  }
}
