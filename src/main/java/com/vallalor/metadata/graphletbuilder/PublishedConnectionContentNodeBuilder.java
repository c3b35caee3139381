/*
 * Builds a PublishedConnection content node through chained calls. Each setter stores one value
 * under a fixed string key, and each edge method links this node to a related node under a fixed
 * edge name. Every method hands off to an inherited ContentNodeBuilder call and casts the result
 * back to this class so calls can be chained. An edge can take up to three forms: attach an
 * existing builder, create a connected builder from an id, or, for site, owner and tags only, add
 * a reference by type name and id. The create form returns the child builder, so calls chained
 * after it configure the child.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class PublishedConnectionContentNodeBuilder extends ContentNodeBuilder {

  public PublishedConnectionContentNodeBuilder setPublishedConnectionPermissions(
      Permissions value) {
    // Permissions go through the inherited setPermissions rather than a named scalar. The cast
    // back to this class is what allows chaining, and it throws ClassCastException if the
    // inherited call returns an object of another class.
    return (PublishedConnectionContentNodeBuilder) setPermissions(value);
  }

  public PublishedConnectionContentNodeBuilder setConnectionType(String value) {
    // The literal is the key the value is stored under. Renaming the Java method leaves the stored
    // key alone, but editing the string changes it.
    return (PublishedConnectionContentNodeBuilder) setScalar("connectionType", value);
  }

  public PublishedConnectionContentNodeBuilder addTablesEdge(
      PublishedConnectionTableContentNodeBuilder to) {
    // Attaches an already built table node and returns this connection builder, not the table, so
    // more connection fields can follow in the chain.
    return (PublishedConnectionContentNodeBuilder) addEdge("tables", to);
  }

  public PublishedConnectionTableContentNodeBuilder addTablesEdgeToNewPublishedConnectionTable(
      String id) {
    // Passes the type name, id and builder class for the new table and links it under the same
    // tables edge as addTablesEdge. The return value is the new table builder, so later chained
    // calls configure the table, not this connection.
    return (PublishedConnectionTableContentNodeBuilder)
        createConnectedType(
            "PublishedConnectionTable",
            id,
            PublishedConnectionTableContentNodeBuilder.class,
            "tables");
  }

  public PublishedConnectionContentNodeBuilder setVizportalId(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("vizportalId", value);
  }

  public PublishedConnectionContentNodeBuilder setVizportalUrlId(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("vizportalUrlId", value);
  }

  public PublishedConnectionContentNodeBuilder setUri(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("uri", value);
  }

  public PublishedConnectionContentNodeBuilder setLuid(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("luid", value);
  }

  public PublishedConnectionContentNodeBuilder setName(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("name", value);
  }

  public PublishedConnectionContentNodeBuilder addSiteEdge(TableauSiteContentNodeBuilder to) {
    // Uses the site edge name that addSiteEdgeToNewTableauSite and addExternalSiteEdge also use,
    // so all three forms land on one edge.
    return (PublishedConnectionContentNodeBuilder) addEdge("site", to);
  }

  public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String id) {
    return (TableauSiteContentNodeBuilder)
        createConnectedType("TableauSite", id, TableauSiteContentNodeBuilder.class, "site");
  }

  public PublishedConnectionContentNodeBuilder addExternalSiteEdge(String id) {
    // Links a site by type name TableauSite and id alone, without a builder for that site. The
    // edge name and type name must stay in step with the two site methods above.
    return (PublishedConnectionContentNodeBuilder) addReference("site", "TableauSite", id);
  }

  public PublishedConnectionContentNodeBuilder setProjectVizportalUrlId(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("projectVizportalUrlId", value);
  }

  public PublishedConnectionContentNodeBuilder setProjectName(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("projectName", value);
  }

  public PublishedConnectionContentNodeBuilder setContainerType(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("containerType", value);
  }

  public PublishedConnectionContentNodeBuilder setContainerName(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("containerName", value);
  }

  public PublishedConnectionContentNodeBuilder setDescription(String value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("description", value);
  }

  public PublishedConnectionContentNodeBuilder addOwnerEdge(TableauUserContentNodeBuilder to) {
    return (PublishedConnectionContentNodeBuilder) addEdge("owner", to);
  }

  public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String id) {
    return (TableauUserContentNodeBuilder)
        createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "owner");
  }

  public PublishedConnectionContentNodeBuilder addExternalOwnerEdge(String id) {
    // Same pattern as addExternalSiteEdge: edge owner, type TableauUser, identified only by id.
    return (PublishedConnectionContentNodeBuilder) addReference("owner", "TableauUser", id);
  }

  public PublishedConnectionContentNodeBuilder setHasActiveWarning(boolean value) {
    // A plain boolean set independently of the warning edges. Nothing here derives it from
    // dataQualityWarning or dataQualityWarnings, or they from it.
    return (PublishedConnectionContentNodeBuilder) setScalar("hasActiveWarning", value);
  }

  public PublishedConnectionContentNodeBuilder addDataQualityWarningEdge(
      DataQualityWarningContentNodeBuilder to) {
    // Uses the singular edge name dataQualityWarning. It is distinct from dataQualityWarnings
    // below, although both point at DataQualityWarning nodes.
    return (PublishedConnectionContentNodeBuilder) addEdge("dataQualityWarning", to);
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

  public PublishedConnectionContentNodeBuilder addDataQualityWarningsEdge(
      DataQualityWarningContentNodeBuilder to) {
    // Plural edge name. A warning added here is not also added under dataQualityWarning, so a
    // caller wanting both must call both.
    return (PublishedConnectionContentNodeBuilder) addEdge("dataQualityWarnings", to);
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

  public PublishedConnectionContentNodeBuilder addDataQualityCertificationsEdge(
      DataQualityCertificationContentNodeBuilder to) {
    // Certifications have only the attach and create forms; this builder has no by-id reference
    // method for them.
    return (PublishedConnectionContentNodeBuilder) addEdge("dataQualityCertifications", to);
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

  public PublishedConnectionContentNodeBuilder setIsCertified(boolean value) {
    return (PublishedConnectionContentNodeBuilder) setScalar("isCertified", value);
  }

  public PublishedConnectionContentNodeBuilder addTagsEdge(TagContentNodeBuilder to) {
    return (PublishedConnectionContentNodeBuilder) addEdge("tags", to);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
    return (TagContentNodeBuilder) createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
  }

  /**
   * Tags are one of three edges with a by-id form. The type name Tag matches the one
   * addTagsEdgeToNewTag passes.
   */
  public PublishedConnectionContentNodeBuilder addExternalTagsEdge(String id) {
    return (PublishedConnectionContentNodeBuilder) addReference("tags", "Tag", id);
  }

  public PublishedConnectionContentNodeBuilder(String id) {
    // Fixes the type name to PublishedConnection.
    super("PublishedConnection", id);
  }

  public PublishedConnectionContentNodeBuilder(String type, String id) {
    // Lets a caller pick another type name while keeping every setter and edge method of this
    // class.
    super(type, id);
  }

  public PublishedConnectionContentNodeBuilder(ContentKey key) {
    // Takes the type and id together as a ContentKey.
    super(key);
  }
}
