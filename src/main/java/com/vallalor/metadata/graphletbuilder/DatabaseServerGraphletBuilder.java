/*
 * Fluent builder for a graphlet whose root node has type "DatabaseServer", with the root's name
 * given to the constructor. Scalar setters store one value under a fixed literal key through
 * setScalar, and relation methods store edges under fixed literal labels. Every method that
 * returns this class casts the base-class result back to it, so chaining works only while those
 * base calls return this same object. Each relation offers up to three forms under one label: link
 * an existing node builder, create a connected node and go on with its builder, or add a reference
 * given a type string and an id.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

public class DatabaseServerGraphletBuilder extends GraphletBuilder {

  /**
   * Permissions go through the base setPermissions rather than setScalar; the type-specific method
   * name only narrows the return type so the call can be chained.
   */
  public DatabaseServerGraphletBuilder setDatabaseServerPermissions(Permissions permissions) {
    return (DatabaseServerGraphletBuilder) setPermissions(permissions);
  }

  public DatabaseServerGraphletBuilder setVizportalId(String vizportalId) {
    // The key is the string literal, not the method name, so editing a literal changes the
    // property written for every caller while renaming the method changes nothing stored.
    return (DatabaseServerGraphletBuilder) setScalar("vizportalId", vizportalId);
  }

  public DatabaseServerGraphletBuilder setLuid(String luid) {
    return (DatabaseServerGraphletBuilder) setScalar("luid", luid);
  }

  public DatabaseServerGraphletBuilder setName(String name) {
    return (DatabaseServerGraphletBuilder) setScalar("name", name);
  }

  public DatabaseServerGraphletBuilder setConnectionType(String connectionType) {
    return (DatabaseServerGraphletBuilder) setScalar("connectionType", connectionType);
  }

  public DatabaseServerGraphletBuilder setExtendedConnectionType(String extendedConnectionType) {
    return (DatabaseServerGraphletBuilder)
        setScalar("extendedConnectionType", extendedConnectionType);
  }

  public DatabaseServerGraphletBuilder setIsEmbedded(boolean isEmbedded) {
    return (DatabaseServerGraphletBuilder) setScalar("isEmbedded", isEmbedded);
  }

  public DatabaseServerGraphletBuilder setHostName(String hostName) {
    return (DatabaseServerGraphletBuilder) setScalar("hostName", hostName);
  }

  /**
   * The port is taken as a long and handed on as is; no range check happens here, so any 64-bit
   * value is accepted.
   */
  public DatabaseServerGraphletBuilder setPort(long port) {
    return (DatabaseServerGraphletBuilder) setScalar("port", port);
  }

  public DatabaseServerGraphletBuilder setDescription(String description) {
    return (DatabaseServerGraphletBuilder) setScalar("description", description);
  }

  /**
   * Links an already built node under the "contact" label; the parameter type is the same builder
   * class that addContactEdgeToNewTableauUser returns, so a node made there can be linked here
   * too.
   */
  public DatabaseServerGraphletBuilder addContactEdge(TableauUserContentNodeBuilder node) {
    return (DatabaseServerGraphletBuilder) addEdge("contact", node);
  }

  /**
   * Returns the new node's builder, typed by the class argument, instead of this graphlet, so a
   * chain from here on sets fields of the child; the type string and class argument are passed as
   * a matching pair.
   */
  public TableauUserContentNodeBuilder addContactEdgeToNewTableauUser(String id) {
    return createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "contact");
  }

  /**
   * Adds only a type string and an id under "contact", so no builder object for the target is made
   * or returned; the result is this graphlet for further chaining.
   */
  public DatabaseServerGraphletBuilder addExternalContactEdge(String id) {
    return (DatabaseServerGraphletBuilder) addReference("contact", "TableauUser", id);
  }

  public DatabaseServerGraphletBuilder setIsCertified(boolean isCertified) {
    return (DatabaseServerGraphletBuilder) setScalar("isCertified", isCertified);
  }

  public DatabaseServerGraphletBuilder setIsControlledPermissionsEnabled(
      boolean isControlledPermissionsEnabled) {
    return (DatabaseServerGraphletBuilder)
        setScalar("isControlledPermissionsEnabled", isControlledPermissionsEnabled);
  }

  public DatabaseServerGraphletBuilder setIsGrouped(boolean isGrouped) {
    return (DatabaseServerGraphletBuilder) setScalar("isGrouped", isGrouped);
  }

  public DatabaseServerGraphletBuilder setCertificationNote(String certificationNote) {
    return (DatabaseServerGraphletBuilder) setScalar("certificationNote", certificationNote);
  }

  /**
   * Certifier edges repeat the contact pattern, with "certifier" as the label in all three
   * methods; a different spelling in any one of them would put those edges under a second label.
   */
  public DatabaseServerGraphletBuilder addCertifierEdge(TableauUserContentNodeBuilder node) {
    return (DatabaseServerGraphletBuilder) addEdge("certifier", node);
  }

  public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String id) {
    return createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "certifier");
  }

  public DatabaseServerGraphletBuilder addExternalCertifierEdge(String id) {
    return (DatabaseServerGraphletBuilder) addReference("certifier", "TableauUser", id);
  }

  public DatabaseServerGraphletBuilder setHasActiveWarning(boolean hasActiveWarning) {
    return (DatabaseServerGraphletBuilder) setScalar("hasActiveWarning", hasActiveWarning);
  }

  public DatabaseServerGraphletBuilder setService(String service) {
    return (DatabaseServerGraphletBuilder) setScalar("service", service);
  }

  /**
   * "dataQualityWarning" and "dataQualityWarnings" are two separate labels, each with its own
   * linking and creating method, so the method chosen decides which relation the node is added to;
   * neither has a reference form here.
   */
  public DatabaseServerGraphletBuilder addDataQualityWarningEdge(
      DataQualityWarningContentNodeBuilder node) {
    return (DatabaseServerGraphletBuilder) addEdge("dataQualityWarning", node);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(
      String id) {
    return createConnectedType(
        "DataQualityWarning", id, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
  }

  public DatabaseServerGraphletBuilder addDataQualityWarningsEdge(
      DataQualityWarningContentNodeBuilder node) {
    return (DatabaseServerGraphletBuilder) addEdge("dataQualityWarnings", node);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(
      String id) {
    return createConnectedType(
        "DataQualityWarning", id, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
  }

  /**
   * Certifications have only the linking and creating forms; the label is plural while the created
   * type string "DataQualityCertification" is singular.
   */
  public DatabaseServerGraphletBuilder addDataQualityCertificationsEdge(
      DataQualityCertificationContentNodeBuilder node) {
    return (DatabaseServerGraphletBuilder) addEdge("dataQualityCertifications", node);
  }

  public DataQualityCertificationContentNodeBuilder
      addDataQualityCertificationsEdgeToNewDataQualityCertification(String id) {
    return createConnectedType(
        "DataQualityCertification",
        id,
        DataQualityCertificationContentNodeBuilder.class,
        "dataQualityCertifications");
  }

  /**
   * Tags use the type string "Tag" in both the creating and the reference form, and the label
   * "tags" in all three.
   */
  public DatabaseServerGraphletBuilder addTagsEdge(TagContentNodeBuilder node) {
    return (DatabaseServerGraphletBuilder) addEdge("tags", node);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
    return createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
  }

  public DatabaseServerGraphletBuilder addExternalTagsEdge(String id) {
    return (DatabaseServerGraphletBuilder) addReference("tags", "Tag", id);
  }

  /**
   * The node type is fixed to "DatabaseServer"; only the name varies and is passed on unchanged to
   * GraphletBuilder.
   */
  public DatabaseServerGraphletBuilder(String name) {
    super("DatabaseServer", name);
  }
}
