/*
 * Fluent builder for a graphlet whose root node has type "DatabaseTable", with the same scalar
 * keys and edge labels as DatabaseTableContentNodeBuilder but returning this graphlet class from
 * each chainable call. Scalars go to setScalar and edges to addEdge, createConnectedType or
 * addReference under literal labels, and each cast back to this class relies on those base calls
 * returning this builder. Methods that create a connected node return the child's builder instead,
 * so a chain then moves to that node. The "database" label takes one of four target types, picked
 * by which creating or reference method is called.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

public class DatabaseTableGraphletBuilder extends GraphletBuilder {

  /**
   * Permissions go through setPermissions, not setScalar; only the return type is specific to this
   * class.
   */
  public DatabaseTableGraphletBuilder setDatabaseTablePermissions(Permissions permissions) {
    return (DatabaseTableGraphletBuilder) setPermissions(permissions);
  }

  public DatabaseTableGraphletBuilder setVizportalId(String vizportalId) {
    return (DatabaseTableGraphletBuilder) setScalar("vizportalId", vizportalId);
  }

  public DatabaseTableGraphletBuilder setLuid(String luid) {
    return (DatabaseTableGraphletBuilder) setScalar("luid", luid);
  }

  public DatabaseTableGraphletBuilder setName(String name) {
    return (DatabaseTableGraphletBuilder) setScalar("name", name);
  }

  public DatabaseTableGraphletBuilder setIsEmbedded(boolean isEmbedded) {
    // Boolean flags are stored as scalars like the string fields; nothing here resolves one flag
    // from another.
    return (DatabaseTableGraphletBuilder) setScalar("isEmbedded", isEmbedded);
  }

  public DatabaseTableGraphletBuilder setSchema(String schema) {
    return (DatabaseTableGraphletBuilder) setScalar("schema", schema);
  }

  /**
   * Full name and schema are kept apart from the name; each setter writes only its own key.
   */
  public DatabaseTableGraphletBuilder setFullName(String fullName) {
    return (DatabaseTableGraphletBuilder) setScalar("fullName", fullName);
  }

  public DatabaseTableGraphletBuilder setConnectionType(String connectionType) {
    return (DatabaseTableGraphletBuilder) setScalar("connectionType", connectionType);
  }

  public DatabaseTableGraphletBuilder setDescription(String description) {
    return (DatabaseTableGraphletBuilder) setScalar("description", description);
  }

  /**
   * The "contact" label is shared by this linking form, the creating form and the reference form,
   * so all three add to one relation.
   */
  public DatabaseTableGraphletBuilder addContactEdge(TableauUserContentNodeBuilder node) {
    return (DatabaseTableGraphletBuilder) addEdge("contact", node);
  }

  public TableauUserContentNodeBuilder addContactEdgeToNewTableauUser(String id) {
    return createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "contact");
  }

  /**
   * Adds the target as type "TableauUser" plus id only, with no builder for the target, and
   * returns this graphlet.
   */
  public DatabaseTableGraphletBuilder addExternalContactEdge(String id) {
    return (DatabaseTableGraphletBuilder) addReference("contact", "TableauUser", id);
  }

  public DatabaseTableGraphletBuilder setIsCertified(boolean isCertified) {
    return (DatabaseTableGraphletBuilder) setScalar("isCertified", isCertified);
  }

  public DatabaseTableGraphletBuilder setCertificationNote(String certificationNote) {
    return (DatabaseTableGraphletBuilder) setScalar("certificationNote", certificationNote);
  }

  public DatabaseTableGraphletBuilder addCertifierEdge(TableauUserContentNodeBuilder node) {
    return (DatabaseTableGraphletBuilder) addEdge("certifier", node);
  }

  public TableauUserContentNodeBuilder addCertifierEdgeToNewTableauUser(String id) {
    return createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "certifier");
  }

  public DatabaseTableGraphletBuilder addExternalCertifierEdge(String id) {
    return (DatabaseTableGraphletBuilder) addReference("certifier", "TableauUser", id);
  }

  /**
   * Tags follow the same three forms, with type "Tag" in the creating and reference calls.
   */
  public DatabaseTableGraphletBuilder addTagsEdge(TagContentNodeBuilder node) {
    return (DatabaseTableGraphletBuilder) addEdge("tags", node);
  }

  public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
    return createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
  }

  public DatabaseTableGraphletBuilder addExternalTagsEdge(String id) {
    return (DatabaseTableGraphletBuilder) addReference("tags", "Tag", id);
  }

  public DatabaseTableGraphletBuilder addDatabaseEdge(DatabaseContentNodeBuilder node) {
    // The double cast through Object compiles regardless of the declared type of
    // DatabaseContentNodeBuilder; at run time a non-null argument that is not a ContentNodeBuilder
    // throws ClassCastException, and null passes through.
    return (DatabaseTableGraphletBuilder) addEdge("database", (ContentNodeBuilder) (Object) node);
  }

  /**
   * The four creating forms for "database" differ only in type string and class; for example, the
   * CloudFile form returns a CloudFileContentNodeBuilder linked under "database".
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
   * The target type is fixed by the method chosen, since addReference needs both the type string
   * and the id to name the target.
   */
  public DatabaseTableGraphletBuilder addExternalDatabaseDatabaseServerEdge(String id) {
    return (DatabaseTableGraphletBuilder) addReference("database", "DatabaseServer", id);
  }

  public DatabaseTableGraphletBuilder addExternalDatabaseCloudFileEdge(String id) {
    return (DatabaseTableGraphletBuilder) addReference("database", "CloudFile", id);
  }

  public DatabaseTableGraphletBuilder addExternalDatabaseFileEdge(String id) {
    return (DatabaseTableGraphletBuilder) addReference("database", "File", id);
  }

  public DatabaseTableGraphletBuilder addExternalDatabaseWebDataConnectorEdge(String id) {
    return (DatabaseTableGraphletBuilder) addReference("database", "WebDataConnector", id);
  }

  /**
   * Columns have no reference form; a column is either linked from an existing builder or created
   * here.
   */
  public DatabaseTableGraphletBuilder addColumnsEdge(ColumnContentNodeBuilder node) {
    return (DatabaseTableGraphletBuilder) addEdge("columns", node);
  }

  public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String id) {
    return createConnectedType("Column", id, ColumnContentNodeBuilder.class, "columns");
  }

  /**
   * The warning flag is a plain scalar; nothing here ties it to the warning edges added below.
   */
  public DatabaseTableGraphletBuilder setHasActiveWarning(boolean hasActiveWarning) {
    return (DatabaseTableGraphletBuilder) setScalar("hasActiveWarning", hasActiveWarning);
  }

  /**
   * "dataQualityWarning" and "dataQualityWarnings" are distinct labels, so the method used decides
   * which relation gets the node.
   */
  public DatabaseTableGraphletBuilder addDataQualityWarningEdge(
      DataQualityWarningContentNodeBuilder node) {
    return (DatabaseTableGraphletBuilder) addEdge("dataQualityWarning", node);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningEdgeToNewDataQualityWarning(
      String id) {
    return createConnectedType(
        "DataQualityWarning", id, DataQualityWarningContentNodeBuilder.class, "dataQualityWarning");
  }

  public DatabaseTableGraphletBuilder addDataQualityWarningsEdge(
      DataQualityWarningContentNodeBuilder node) {
    return (DatabaseTableGraphletBuilder) addEdge("dataQualityWarnings", node);
  }

  public DataQualityWarningContentNodeBuilder addDataQualityWarningsEdgeToNewDataQualityWarning(
      String id) {
    return createConnectedType(
        "DataQualityWarning", id, DataQualityWarningContentNodeBuilder.class, "dataQualityWarnings");
  }

  /**
   * Certifications use the plural label with the singular type string "DataQualityCertification"
   * in the creating form.
   */
  public DatabaseTableGraphletBuilder addDataQualityCertificationsEdge(
      DataQualityCertificationContentNodeBuilder node) {
    return (DatabaseTableGraphletBuilder) addEdge("dataQualityCertifications", node);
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
   * The root type is fixed to "DatabaseTable"; unlike the node builder, this class has no
   * constructor taking a type or a ContentKey.
   */
  public DatabaseTableGraphletBuilder(String name) {
    super("DatabaseTable", name);
  }
}
