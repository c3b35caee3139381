/*
 * Builds a CustomSQLTable graphlet through chained calls on a GraphletBuilder subclass. Scalar
 * setters hand a fixed field name and the value to setScalar. Edge methods hand a fixed edge name
 * to addEdge, createConnectedType or addReference. Setters and edge methods that return
 * CustomSQLTableGraphletBuilder cast the base call's result back to this type so calls can chain.
 * The ...ToNew... methods instead return the new child builder, so any calls chained after them
 * act on the child.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

public class CustomSQLTableGraphletBuilder extends GraphletBuilder {

  public CustomSQLTableGraphletBuilder setCustomSQLTablePermissions(Permissions permissions) {
    // Calls the inherited setPermissions and narrows its result to this builder type.
    return (CustomSQLTableGraphletBuilder) setPermissions(permissions);
  }

  public CustomSQLTableGraphletBuilder setName(String name) {
    // The literal "name" is the field key given to setScalar; every setter below follows this
    // pattern with its own key, so editing a literal changes which field the value is set under.
    return (CustomSQLTableGraphletBuilder) setScalar("name", name);
  }

  public CustomSQLTableGraphletBuilder setIsUnsupportedCustomSql(boolean isUnsupportedCustomSql) {
    return (CustomSQLTableGraphletBuilder) setScalar("isUnsupportedCustomSql", isUnsupportedCustomSql);
  }

  public CustomSQLTableGraphletBuilder setIsEmbedded(boolean isEmbedded) {
    return (CustomSQLTableGraphletBuilder) setScalar("isEmbedded", isEmbedded);
  }

  public CustomSQLTableGraphletBuilder setDescription(String description) {
    return (CustomSQLTableGraphletBuilder) setScalar("description", description);
  }

  public CustomSQLTableGraphletBuilder setQuery(String query) {
    return (CustomSQLTableGraphletBuilder) setScalar("query", query);
  }

  public CustomSQLTableGraphletBuilder setConnectionType(String connectionType) {
    return (CustomSQLTableGraphletBuilder) setScalar("connectionType", connectionType);
  }

  public CustomSQLTableGraphletBuilder addColumnsEdge(ColumnContentNodeBuilder child) {
    // Attaches a column builder the caller already holds under the "columns" edge, passing it to
    // addEdge as given.
    return (CustomSQLTableGraphletBuilder) addEdge("columns", child);
  }

  public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String name) {
    // Creates a node of type "Column" with the given name, linked from this table under "columns".
    // It returns that node as a ColumnContentNodeBuilder, so calls chained after this configure
    // the column, not the table.
    return (ColumnContentNodeBuilder) createConnectedType("Column", name, ColumnContentNodeBuilder.class, "columns");
  }

  public CustomSQLTableGraphletBuilder addTablesEdge(DatabaseTableContentNodeBuilder child) {
    return (CustomSQLTableGraphletBuilder) addEdge("tables", child);
  }

  public DatabaseTableContentNodeBuilder addTablesEdgeToNewDatabaseTable(String name) {
    return (DatabaseTableContentNodeBuilder) createConnectedType("DatabaseTable", name, DatabaseTableContentNodeBuilder.class, "tables");
  }

  public CustomSQLTableGraphletBuilder addExternalTablesEdge(String key) {
    // Links a DatabaseTable known only by its key, with no builder; for example,
    // addExternalTablesEdge("t1") calls addReference("tables", "DatabaseTable", "t1"). The edge
    // name and the target type name differ here.
    return (CustomSQLTableGraphletBuilder) addReference("tables", "DatabaseTable", key);
  }

  public CustomSQLTableGraphletBuilder addDatabaseEdge(DatabaseContentNodeBuilder child) {
    // The cast through Object lets the compiler accept a DatabaseContentNodeBuilder where a
    // ContentNodeBuilder is expected. The check then happens at run time, and a ClassCastException
    // is thrown if the child is not a ContentNodeBuilder.
    return (CustomSQLTableGraphletBuilder) addEdge("database", (ContentNodeBuilder) (Object) child);
  }

  public DatabaseServerContentNodeBuilder addDatabaseEdgeToNewDatabaseServer(String name) {
    // The "database" edge can get a new DatabaseServer, CloudFile, File or WebDataConnector node;
    // these four methods differ only in the type name and builder class they pass.
    return (DatabaseServerContentNodeBuilder) createConnectedType("DatabaseServer", name, DatabaseServerContentNodeBuilder.class, "database");
  }

  public CloudFileContentNodeBuilder addDatabaseEdgeToNewCloudFile(String name) {
    return (CloudFileContentNodeBuilder) createConnectedType("CloudFile", name, CloudFileContentNodeBuilder.class, "database");
  }

  public FileContentNodeBuilder addDatabaseEdgeToNewFile(String name) {
    return (FileContentNodeBuilder) createConnectedType("File", name, FileContentNodeBuilder.class, "database");
  }

  public WebDataConnectorContentNodeBuilder addDatabaseEdgeToNewWebDataConnector(String name) {
    return (WebDataConnectorContentNodeBuilder) createConnectedType("WebDataConnector", name, WebDataConnectorContentNodeBuilder.class, "database");
  }

  public CustomSQLTableGraphletBuilder addExternalDatabaseDatabaseServerEdge(String key) {
    // The four external database methods share the "database" edge and differ only in the target
    // type name passed to addReference.
    return (CustomSQLTableGraphletBuilder) addReference("database", "DatabaseServer", key);
  }

  public CustomSQLTableGraphletBuilder addExternalDatabaseCloudFileEdge(String key) {
    return (CustomSQLTableGraphletBuilder) addReference("database", "CloudFile", key);
  }

  public CustomSQLTableGraphletBuilder addExternalDatabaseFileEdge(String key) {
    return (CustomSQLTableGraphletBuilder) addReference("database", "File", key);
  }

  public CustomSQLTableGraphletBuilder addExternalDatabaseWebDataConnectorEdge(String key) {
    return (CustomSQLTableGraphletBuilder) addReference("database", "WebDataConnector", key);
  }

  public CustomSQLTableGraphletBuilder(String key) {
    // This is the class's only constructor; the type name is fixed to "CustomSQLTable" and only
    // the key varies.
    super("CustomSQLTable", key);
  }
}
