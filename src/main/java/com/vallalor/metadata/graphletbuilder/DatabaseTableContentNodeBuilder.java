/*
 * Builder for a single content node of type "DatabaseTable", the node-level counterpart of
 * DatabaseTableGraphletBuilder with the same scalar keys and edge labels. It extends
 * ContentNodeBuilder, and each setter writes one scalar under a literal key or one edge under a
 * literal label, then casts the base result back to this class for chaining. Most relations can
 * link an existing builder, create a connected node and return that node's builder, or add a
 * reference by type string and id. The "database" label can lead to four node types, each with its
 * own creating and reference method, and extra constructors accept any type and id or a
 * ContentKey.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class DatabaseTableContentNodeBuilder extends ContentNodeBuilder {

  /**
   * The cast back to this class holds only while setPermissions returns this same object; any
   * other returned object would throw ClassCastException here.
   */
  public DatabaseTableContentNodeBuilder setDatabaseTablePermissions(Permissions permissions) {
    return (DatabaseTableContentNodeBuilder) setPermissions(permissions);
  }

  public DatabaseTableContentNodeBuilder setVizportalId(String vizportalId) {
    return (DatabaseTableContentNodeBuilder) setScalar("vizportalId", vizportalId);
  }

  public DatabaseTableContentNodeBuilder setLuid(String luid) {
    return (DatabaseTableContentNodeBuilder) setScalar("luid", luid);
  }

  public DatabaseTableContentNodeBuilder setName(String name) {
    return (DatabaseTableContentNodeBuilder) setScalar("name", name);
  }

  public DatabaseTableContentNodeBuilder setIsEmbedded(boolean isEmbedded) {
    return (DatabaseTableContentNodeBuilder) setScalar("isEmbedded", isEmbedded);
  }

  public DatabaseTableContentNodeBuilder setSchema(String schema) {
    // Schema and full name are stored as two independent scalars; nothing in this class derives
    // one from the other or from the name.
    return (DatabaseTableContentNodeBuilder) setScalar("schema", schema);
  }

  public DatabaseTableContentNodeBuilder setFullName(String fullName) {
    return (DatabaseTableContentNodeBuilder) setScalar("fullName", fullName);
  }

  public DatabaseTableContentNodeBuilder setConnectionType(String connectionType) {
    return (DatabaseTableContentNodeBuilder) setScalar("connectionType", connectionType);
  }

  public DatabaseTableContentNodeBuilder setDescription(String description) {
    return (DatabaseTableContentNodeBuilder) setScalar("description", description);
  }

  /**
   * Contact, certifier and tags each keep one label across their three methods, and the reference
   * form repeats the type string that the creating form uses.
   */
  public DatabaseTableContentNodeBuilder addContactEdge(TableauUserContentNodeBuilder node) {
    return (DatabaseTableContentNodeBuilder) addEdge("contact", node);
  }

  public TableauUserContentNodeBuilder addContactEdgeToNewTableauUser(String id) {
    return createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "contact");
  }

  public DatabaseTableContentNodeBuilder addExternalContactEdge(String id) {
    return (DatabaseTableContentNodeBuilder) addReference("contact", "TableauUser", id);
  }

  public DatabaseTableContentNodeBuilder setIsCertified(boolean isCertified) {
    return (DatabaseTableContentNodeBuilder) setScalar("isCertified", isCertified);
  }

  public DatabaseTableContentNodeBuilder setCertificationNote(String certificationNote) {
    return (DatabaseTableContentNodeBuilder) setScalar("certificationNote", certificationNote);
  }

  public DatabaseTableContentNodeBuilder addCertifierEdge(TableauUserContentNodeBuilder node) {
    return (DatabaseTableContentNodeBuilder) addEdge("certifier", node);
  }

  public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String id) {
    return createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "certifier");
  }

  public DatabaseTableContentNodeBuilder addExternalCertifierEdge(String id) {
    return (DatabaseTableContentNodeBuilder) addReference("certifier", "TableauUser", id);
  }

  public DatabaseTableContentNodeBuilder addTagsEdge(TagContentNodeBuilder node) {
    return (DatabaseTableContentNodeBuilder) addEdge("tags", node);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
    return createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
  }

  public DatabaseTableContentNodeBuilder addExternalTagsEdge(String id) {
    return (DatabaseTableContentNodeBuilder) addReference("tags", "Tag", id);
  }

  public DatabaseTableContentNodeBuilder addDatabaseEdge(DatabaseContentNodeBuilder node) {
    // The argument is cast to Object and then to ContentNodeBuilder, so the call compiles whatever
    // the declared type of DatabaseContentNodeBuilder is; at run time it throws ClassCastException
    // unless the object passed is a ContentNodeBuilder, while null passes both casts unchanged.
    return (DatabaseTableContentNodeBuilder) addEdge("database", (ContentNodeBuilder) (Object) node);
  }

  /**
   * Each creating method for "database" passes its own type string and class; for example the File
   * form yields a FileContentNodeBuilder, but the edge label stays "database" for all four.
   */
  public DatabaseServerContentNodeBuilder addDatabaseEdgeToNewDatabaseServer(String id) {
    return createConnectedType(
        "DatabaseServer", id, DatabaseServerContentNodeBuilder.class, "database");
  }

  public CloudFileContentNodeBuilder addDatabaseEdgeToNewCloudFile(String id) {
    return createConnectedType("CloudFile", id, CloudFileContentNodeBuilder.class, "database");
  }

  public FileContentNodeBuilder addDatabaseEdgeToNewFile(String id) {
    return createConnectedType("File", id, FileContentNodeBuilder.class, "database");
  }

  public WebDataConnectorContentNodeBuilder addDatabaseEdgeToNewWebDataConnector(String id) {
    return createConnectedType(
        "WebDataConnector", id, WebDataConnectorContentNodeBuilder.class, "database");
  }

  /**
   * The four reference forms differ only in the type string, since the id alone does not say which
   * of the four target types is meant; the type is therefore part of the method name.
   */
  public DatabaseTableContentNodeBuilder addExternalDatabaseDatabaseServerEdge(String id) {
    return (DatabaseTableContentNodeBuilder) addReference("database", "DatabaseServer", id);
  }

  public DatabaseTableContentNodeBuilder addExternalDatabaseCloudFileEdge(String id) {
    return (DatabaseTableContentNodeBuilder) addReference("database", "CloudFile", id);
  }

  public DatabaseTableContentNodeBuilder addExternalDatabaseFileEdge(String id) {
    return (DatabaseTableContentNodeBuilder) addReference("database", "File", id);
  }

  public DatabaseTableContentNodeBuilder addExternalDatabaseWebDataConnectorEdge(String id) {
    return (DatabaseTableContentNodeBuilder) addReference("database", "WebDataConnector", id);
  }

  /**
   * Columns have only linking and creating forms; the created ColumnContentNodeBuilder is returned
   * so the column's own fields can be set next.
   */
  public DatabaseTableContentNodeBuilder addColumnsEdge(ColumnContentNodeBuilder node) {
    return (DatabaseTableContentNodeBuilder) addEdge("columns", node);
  }

  public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String id) {
    return createConnectedType("Column", id, ColumnContentNodeBuilder.class, "columns");
  }

  public DatabaseTableContentNodeBuilder setHasActiveWarning(boolean hasActiveWarning) {
    return (DatabaseTableContentNodeBuilder) setScalar("hasActiveWarning", hasActiveWarning);
  }

  /**
   * The singular and plural warning labels are separate relations; a node added under one is not
   * added under the other by this code.
   */
  public DatabaseTableContentNodeBuilder addDataQualityWarningEdge(
      DataQualityWarningContentNodeBuilder node) {
    return (DatabaseTableContentNodeBuilder) addEdge("dataQualityWarning", node);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(
      String id) {
    return createConnectedType(
        "DataQualityWarning", id, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
  }

  public DatabaseTableContentNodeBuilder addDataQualityWarningsEdge(
      DataQualityWarningContentNodeBuilder node) {
    return (DatabaseTableContentNodeBuilder) addEdge("dataQualityWarnings", node);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(
      String id) {
    return createConnectedType(
        "DataQualityWarning", id, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
  }

  /**
   * The class argument lets the creating form return a typed
   * DataQualityCertificationContentNodeBuilder without a cast, unlike the linking form, which
   * casts its result.
   */
  public DatabaseTableContentNodeBuilder addDataQualityCertificationsEdge(
      DataQualityCertificationContentNodeBuilder node) {
    return (DatabaseTableContentNodeBuilder) addEdge("dataQualityCertifications", node);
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
   * Fixes the type to "DatabaseTable" and passes the argument as the second constructor argument
   * of ContentNodeBuilder.
   */
  public DatabaseTableContentNodeBuilder(String name) {
    super("DatabaseTable", name);
  }

  /**
   * Any type string is accepted and passed on; nothing here checks that it is "DatabaseTable", so
   * the node's type comes from the caller while this class's setters still apply.
   */
  public DatabaseTableContentNodeBuilder(String type, String id) {
    super(type, id);
  }

  /**
   * Builds from an existing ContentKey, handed as is to ContentNodeBuilder.
   */
  public DatabaseTableContentNodeBuilder(ContentKey contentKey) {
    super(contentKey);
  }
}
