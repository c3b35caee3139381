/*
 * Builds a DatabaseServer content node through chained calls, the richest builder here. Scalar
 * setters cover identity, connection details, certification and warning flags, each handing a
 * fixed field name to setScalar. Edges to TableauUser (contact, certifier), DataQualityWarning,
 * DataQualityCertification and Tag use addEdge for an existing builder or createConnectedType for
 * a new child, which is returned. Only contact, certifier and tags also offer a by-key form
 * through addReference. Constructors fix the type name to "DatabaseServer", take it explicitly, or
 * take a ContentKey.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class DatabaseServerContentNodeBuilder extends ContentNodeBuilder {

  public DatabaseServerContentNodeBuilder setDatabaseServerPermissions(Permissions permissions) {
    // Delegates to the inherited setPermissions and casts its result back to this builder so
    // chaining continues.
    return (DatabaseServerContentNodeBuilder) setPermissions(permissions);
  }

  public DatabaseServerContentNodeBuilder setVizportalId(String vizportalId) {
    return (DatabaseServerContentNodeBuilder) setScalar("vizportalId", vizportalId);
  }

  public DatabaseServerContentNodeBuilder setLuid(String luid) {
    return (DatabaseServerContentNodeBuilder) setScalar("luid", luid);
  }

  public DatabaseServerContentNodeBuilder setName(String name) {
    return (DatabaseServerContentNodeBuilder) setScalar("name", name);
  }

  public DatabaseServerContentNodeBuilder setConnectionType(String connectionType) {
    // connectionType and extendedConnectionType are separate fields; setting one leaves the other
    // as it was.
    return (DatabaseServerContentNodeBuilder) setScalar("connectionType", connectionType);
  }

  public DatabaseServerContentNodeBuilder setExtendedConnectionType(String extendedConnectionType) {
    return (DatabaseServerContentNodeBuilder) setScalar("extendedConnectionType", extendedConnectionType);
  }

  public DatabaseServerContentNodeBuilder setIsEmbedded(boolean isEmbedded) {
    return (DatabaseServerContentNodeBuilder) setScalar("isEmbedded", isEmbedded);
  }

  public DatabaseServerContentNodeBuilder setHostName(String hostName) {
    return (DatabaseServerContentNodeBuilder) setScalar("hostName", hostName);
  }

  public DatabaseServerContentNodeBuilder setPort(long port) {
    // The port is taken as a long, so an int such as 5432 widens to 5432L before it reaches
    // setScalar.
    return (DatabaseServerContentNodeBuilder) setScalar("port", port);
  }

  public DatabaseServerContentNodeBuilder setDescription(String description) {
    return (DatabaseServerContentNodeBuilder) setScalar("description", description);
  }

  public DatabaseServerContentNodeBuilder addContactEdge(TableauUserContentNodeBuilder child) {
    // Attaches an existing TableauUser builder as the server's contact under the "contact" edge.
    return (DatabaseServerContentNodeBuilder) addEdge("contact", child);
  }

  public TableauUserContentNodeBuilder addContactEdgeToNewTableauUser(String name) {
    // Returns the new contact builder, not this server, so calls chained after it configure the
    // user.
    return (TableauUserContentNodeBuilder) createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "contact");
  }

  public DatabaseServerContentNodeBuilder addExternalContactEdge(String key) {
    // addExternalContactEdge("u1") calls addReference("contact", "TableauUser", "u1"), linking the
    // user by key alone.
    return (DatabaseServerContentNodeBuilder) addReference("contact", "TableauUser", key);
  }

  public DatabaseServerContentNodeBuilder setIsCertified(boolean isCertified) {
    return (DatabaseServerContentNodeBuilder) setScalar("isCertified", isCertified);
  }

  public DatabaseServerContentNodeBuilder setIsControlledPermissionsEnabled(boolean isControlledPermissionsEnabled) {
    return (DatabaseServerContentNodeBuilder) setScalar("isControlledPermissionsEnabled", isControlledPermissionsEnabled);
  }

  public DatabaseServerContentNodeBuilder setIsGrouped(boolean isGrouped) {
    return (DatabaseServerContentNodeBuilder) setScalar("isGrouped", isGrouped);
  }

  public DatabaseServerContentNodeBuilder setCertificationNote(String certificationNote) {
    // The certification note is a plain scalar, set independently of isCertified and of any
    // certifier edge.
    return (DatabaseServerContentNodeBuilder) setScalar("certificationNote", certificationNote);
  }

  public DatabaseServerContentNodeBuilder addCertifierEdge(TableauUserContentNodeBuilder child) {
    // The certifier is a distinct edge from the contact, even though both point at TableauUser
    // nodes.
    return (DatabaseServerContentNodeBuilder) addEdge("certifier", child);
  }

  public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String name) {
    return (TableauUserContentNodeBuilder) createConnectedType("TableauUser", name, TableauUserContentNodeBuilder.class, "certifier");
  }

  public DatabaseServerContentNodeBuilder addExternalCertifierEdge(String key) {
    // addExternalCertifierEdge("u2") calls addReference("certifier", "TableauUser", "u2").
    return (DatabaseServerContentNodeBuilder) addReference("certifier", "TableauUser", key);
  }

  public DatabaseServerContentNodeBuilder setHasActiveWarning(boolean hasActiveWarning) {
    // hasActiveWarning is set directly; it is not derived from the data quality warning edges
    // added below.
    return (DatabaseServerContentNodeBuilder) setScalar("hasActiveWarning", hasActiveWarning);
  }

  public DatabaseServerContentNodeBuilder setService(String service) {
    return (DatabaseServerContentNodeBuilder) setScalar("service", service);
  }

  public DatabaseServerContentNodeBuilder addDataQualityWarningEdge(DataQualityWarningContentNodeBuilder child) {
    // Uses the singular edge name "dataQualityWarning", which is a different edge from
    // "dataQualityWarnings" below; a child added here does not appear under the plural edge.
    return (DatabaseServerContentNodeBuilder) addEdge("dataQualityWarning", child);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(String name) {
    return (DataQualityWarningContentNodeBuilder) createConnectedType("DataQualityWarning", name, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
  }

  public DatabaseServerContentNodeBuilder addDataQualityWarningsEdge(DataQualityWarningContentNodeBuilder child) {
    // The plural "dataQualityWarnings" edge takes the same builder type as the singular one, but
    // it is keyed by a different edge name.
    return (DatabaseServerContentNodeBuilder) addEdge("dataQualityWarnings", child);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(String name) {
    return (DataQualityWarningContentNodeBuilder) createConnectedType("DataQualityWarning", name, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
  }

  public DatabaseServerContentNodeBuilder addDataQualityCertificationsEdge(DataQualityCertificationContentNodeBuilder child) {
    return (DatabaseServerContentNodeBuilder) addEdge("dataQualityCertifications", child);
  }

  public DataQualityCertificationContentNodeBuilder addDataQualityCertificationsEdgeToNewDataQualityCertification(String name) {
    // Returns the new certification builder, so chained calls after this one configure it rather
    // than the server.
    return (DataQualityCertificationContentNodeBuilder) createConnectedType("DataQualityCertification", name, DataQualityCertificationContentNodeBuilder.class, "dataQualityCertifications");
  }

  public DatabaseServerContentNodeBuilder addTagsEdge(TagContentNodeBuilder child) {
    return (DatabaseServerContentNodeBuilder) addEdge("tags", child);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String name) {
    // Creates a new Tag under "tags" and returns it, so chaining moves to the tag.
    return (TagContentNodeBuilder) createConnectedType("Tag", name, TagContentNodeBuilder.class, "tags");
  }

  public DatabaseServerContentNodeBuilder addExternalTagsEdge(String key) {
    // addExternalTagsEdge("tag9") calls addReference("tags", "Tag", "tag9").
    return (DatabaseServerContentNodeBuilder) addReference("tags", "Tag", key);
  }

  public DatabaseServerContentNodeBuilder(String key) {
    super("DatabaseServer", key);
  }
    
  public DatabaseServerContentNodeBuilder(String type, String key) {
    // Lets the caller choose the type name instead of the "DatabaseServer" default used by the
    // single-argument constructor.
    super(type, key);
  }
    
  public DatabaseServerContentNodeBuilder(ContentKey key) {
    // Passes the ContentKey to the base constructor as given.
    super(key);
  }
}
