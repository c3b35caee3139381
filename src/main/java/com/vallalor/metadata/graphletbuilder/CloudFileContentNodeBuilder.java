/*
 * Builds a CloudFile node through typed wrappers over ContentNodeBuilder. String and boolean
 * properties are set under fixed keys, and permissions go through their own base method. Edges
 * link the file to users, data quality warnings and certifications, and tags. Every edge can be
 * filled by passing a ready builder or by creating a new child builder, and the contact, certifier
 * and tags edges also accept a reference by name. Property and reference calls return this builder
 * for chaining, while the create-child calls return the new child.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class CloudFileContentNodeBuilder extends ContentNodeBuilder {
  /**
   * Unlike the other setters this passes no key, since setPermissions takes only the Permissions
   * value. The cast back to this class relies on that method returning an instance of this class.
   */
  public CloudFileContentNodeBuilder setCloudFilePermissions(Permissions permissions) {
    return (CloudFileContentNodeBuilder)setPermissions(permissions);
  }

  public CloudFileContentNodeBuilder setVizportalId(String vizportalId) {
    return (CloudFileContentNodeBuilder)setScalar("vizportalId", vizportalId);
  }

  public CloudFileContentNodeBuilder setLuid(String luid) {
    return (CloudFileContentNodeBuilder)setScalar("luid", luid);
  }

  public CloudFileContentNodeBuilder setName(String name) {
    return (CloudFileContentNodeBuilder)setScalar("name", name);
  }

  public CloudFileContentNodeBuilder setConnectionType(String connectionType) {
    return (CloudFileContentNodeBuilder)setScalar("connectionType", connectionType);
  }

  public CloudFileContentNodeBuilder setIsEmbedded(boolean isEmbedded) {
    return (CloudFileContentNodeBuilder)setScalar("isEmbedded", isEmbedded);
  }

  public CloudFileContentNodeBuilder setProvider(String provider) {
    return (CloudFileContentNodeBuilder)setScalar("provider", provider);
  }

  public CloudFileContentNodeBuilder setFileExtension(String fileExtension) {
    return (CloudFileContentNodeBuilder)setScalar("fileExtension", fileExtension);
  }

  public CloudFileContentNodeBuilder setMimeType(String mimeType) {
    return (CloudFileContentNodeBuilder)setScalar("mimeType", mimeType);
  }

  public CloudFileContentNodeBuilder setFileId(String fileId) {
    return (CloudFileContentNodeBuilder)setScalar("fileId", fileId);
  }

  public CloudFileContentNodeBuilder setRequestUrl(String requestUrl) {
    return (CloudFileContentNodeBuilder)setScalar("requestUrl", requestUrl);
  }

  public CloudFileContentNodeBuilder setDescription(String description) {
    return (CloudFileContentNodeBuilder)setScalar("description", description);
  }

  /**
   * Contact and certifier both target TableauUser nodes but under different edge labels, so one
   * user attached through each method lands on two distinct edges.
   */
  public CloudFileContentNodeBuilder addContactEdge(TableauUserContentNodeBuilder value) {
    return (CloudFileContentNodeBuilder)addEdge("contact", value);
  }

  /**
   * Returns the new TableauUser child builder, not this one, so any calls chained after it
   * configure the user.
   */
  public TableauUserContentNodeBuilder addContactEdgeToNewTableauUser(String name) {
    return createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "contact");
  }

  /**
   * Adds the contact edge from the "TableauUser" type string and the given name, without needing a
   * builder for that user.
   */
  public CloudFileContentNodeBuilder addExternalContactEdge(String name) {
    return (CloudFileContentNodeBuilder)addReference("contact", "TableauUser", name);
  }

  public CloudFileContentNodeBuilder setIsCertified(boolean isCertified) {
    return (CloudFileContentNodeBuilder)setScalar("isCertified", isCertified);
  }

  public CloudFileContentNodeBuilder setIsControlledPermissionsEnabled(boolean isControlledPermissionsEnabled) {
    return (CloudFileContentNodeBuilder)setScalar("isControlledPermissionsEnabled", isControlledPermissionsEnabled);
  }

  public CloudFileContentNodeBuilder setIsGrouped(boolean isGrouped) {
    return (CloudFileContentNodeBuilder)setScalar("isGrouped", isGrouped);
  }

  public CloudFileContentNodeBuilder setCertificationNote(String certificationNote) {
    return (CloudFileContentNodeBuilder)setScalar("certificationNote", certificationNote);
  }

  public CloudFileContentNodeBuilder addCertifierEdge(TableauUserContentNodeBuilder value) {
    return (CloudFileContentNodeBuilder)addEdge("certifier", value);
  }

  public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String name) {
    return createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "certifier");
  }

  public CloudFileContentNodeBuilder addExternalCertifierEdge(String name) {
    return (CloudFileContentNodeBuilder)addReference("certifier", "TableauUser", name);
  }

  public CloudFileContentNodeBuilder setHasActiveWarning(boolean hasActiveWarning) {
    return (CloudFileContentNodeBuilder)setScalar("hasActiveWarning", hasActiveWarning);
  }

  /**
   * "dataQualityWarning" and "dataQualityWarnings" are separate labels; adding through one leaves
   * the other untouched.
   */
  public CloudFileContentNodeBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder value) {
    return (CloudFileContentNodeBuilder)addEdge("dataQualityWarning", value);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String name) {
    return createConnectedType("DataQualityWarning", name, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
  }

  public CloudFileContentNodeBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder value) {
    return (CloudFileContentNodeBuilder)addEdge("dataQualityWarnings", value);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String name) {
    return createConnectedType("DataQualityWarning", name, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
  }

  /**
   * Certifications can be attached by builder or by creating a child under the
   * "dataQualityCertifications" label; no reference-by-name variant is offered here.
   */
  public CloudFileContentNodeBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder value) {
    return (CloudFileContentNodeBuilder)addEdge("dataQualityCertifications", value);
  }

  public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String name) {
    return createConnectedType("DataQualityCertification", name, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
  }

  public CloudFileContentNodeBuilder addTagsEdge(TagContentNodeBuilder value) {
    return (CloudFileContentNodeBuilder)addEdge("tags", value);
  }

  /**
   * For example, addTagsEdgeToNewTag("finance") creates a Tag child named finance on the tags edge
   * and returns that TagContentNodeBuilder for further setup.
   */
  public TagContentNodeBuilder addTagsEdgeToNewTag(String name) {
    return createConnectedType("Tag", name, TagContentNodeBuilder.class, "tags");
  }

  public CloudFileContentNodeBuilder addExternalTagsEdge(String name) {
    return (CloudFileContentNodeBuilder)addReference("tags", "Tag", name);
  }

  /**
   * Fixes the node type to "CloudFile"; the two-argument constructor lets a caller pass a
   * different type string while reusing these methods.
   */
  public CloudFileContentNodeBuilder(String name) {
    super("CloudFile", name);
  }

  public CloudFileContentNodeBuilder(String type, String name) {
    super(type, name);
  }

  /**
   * Takes the node's identity as a ContentKey rather than as separate type and name strings.
   */
  public CloudFileContentNodeBuilder(ContentKey key) {
    super(key);
  }
}
