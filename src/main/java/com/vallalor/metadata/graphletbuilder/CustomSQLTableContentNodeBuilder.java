/*
 * Builds a CustomSQLTable node. It sets permissions, string properties such as the query and
 * connection type, and boolean flags, and it links the node through three edges. "columns" takes
 * Column nodes, "tables" takes DatabaseTable nodes, and "database" takes any of four node types:
 * DatabaseServer, CloudFile, File or WebDataConnector. Each edge can be added by passing an
 * existing builder or by creating a new named node that is linked and whose builder is returned.
 * Every edge except "columns" can also be added as a reference carrying only a type string and a
 * name. Setters and the existing-builder and reference forms return this class's type for
 * chaining, while the create-new forms return the child.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class CustomSQLTableContentNodeBuilder extends ContentNodeBuilder {

    /**
     * Set customSQLTablePermissions = Permissions.
     */
    public CustomSQLTableContentNodeBuilder setCustomSQLTablePermissions(Permissions customSQLTablePermissions) { return (CustomSQLTableContentNodeBuilder) setPermissions(customSQLTablePermissions); }

    /**
     * Set name = String.
     */
    public CustomSQLTableContentNodeBuilder setName(String name) { return (CustomSQLTableContentNodeBuilder) setScalar("name", name); }

    /**
     * Set isUnsupportedCustomSql = boolean.
     */
    public CustomSQLTableContentNodeBuilder setIsUnsupportedCustomSql(boolean isUnsupportedCustomSql) {
        return (CustomSQLTableContentNodeBuilder) setScalar("isUnsupportedCustomSql", isUnsupportedCustomSql);
    }

    /**
     * Set isEmbedded = boolean.
     */
    public CustomSQLTableContentNodeBuilder setIsEmbedded(boolean isEmbedded) {
        return (CustomSQLTableContentNodeBuilder) setScalar("isEmbedded", isEmbedded);
    }

    /**
     * Set description = String.
     */
    public CustomSQLTableContentNodeBuilder setDescription(String description) { return (CustomSQLTableContentNodeBuilder) setScalar("description", description); }

    /**
     * Set query = String.
     */
    public CustomSQLTableContentNodeBuilder setQuery(String query) { return (CustomSQLTableContentNodeBuilder) setScalar("query", query); }

    /**
     * Set connectionType = String.
     */
    public CustomSQLTableContentNodeBuilder setConnectionType(String connectionType) { return (CustomSQLTableContentNodeBuilder) setScalar("connectionType", connectionType); }

    /**
     * Add edge to columns: Column
     */
    public CustomSQLTableContentNodeBuilder addColumnsEdge(ColumnContentNodeBuilder nodeBuilder) {
        return (CustomSQLTableContentNodeBuilder) addEdge("columns", nodeBuilder);
    }

    /**
     * Add edge to columns: Column
     */
    public ColumnContentNodeBuilder addColumnsEdgeToNewColumn(String name) {
        // This class has no reference form for "columns", so a Column can only be attached here
        // through a builder, either passed in or created by this call.
        return createConnectedType("Column", name, ColumnContentNodeBuilder.class, "columns");
    }

    /**
     * Add edge to tables: DatabaseTable
     */
    public CustomSQLTableContentNodeBuilder addTablesEdge(DatabaseTableContentNodeBuilder nodeBuilder) {
        // Takes a DatabaseTableContentNodeBuilder directly, so unlike the "database" edge no cast
        // is written on the argument.
        return (CustomSQLTableContentNodeBuilder) addEdge("tables", nodeBuilder);
    }

    /**
     * Add edge to tables: DatabaseTable
     */
    public DatabaseTableContentNodeBuilder addTablesEdgeToNewDatabaseTable(String name) {
        return createConnectedType("DatabaseTable", name, DatabaseTableContentNodeBuilder.class, "tables");
    }

    /**
     * Add edge to tables: DatabaseTable
     */
    public CustomSQLTableContentNodeBuilder addExternalTablesEdge(String name) {
        return (CustomSQLTableContentNodeBuilder) addReference("tables", "DatabaseTable", name);
    }

    /**
     * Add edge to database: DatabaseServer, CloudFile, File, WebDataConnector
     */
    public CustomSQLTableContentNodeBuilder addDatabaseEdge(DatabaseContentNodeBuilder nodeBuilder) {
        // The explicit cast lets a DatabaseContentNodeBuilder reach addEdge; at run time it throws
        // ClassCastException for any argument that is not a ContentNodeBuilder.
        return (CustomSQLTableContentNodeBuilder) addEdge("database", (ContentNodeBuilder) nodeBuilder);
    }

    /**
     * Add edge to database: DatabaseServer
     */
    public DatabaseServerContentNodeBuilder addDatabaseEdgeToNewDatabaseServer(String name) {
        // All four create-new database methods use the same edge name "database" and differ only
        // in the node type string and the builder class returned. The returned builder belongs to
        // the new node, not to this table.
        return createConnectedType("DatabaseServer", name, DatabaseServerContentNodeBuilder.class, "database");
    }

    /**
     * Add edge to database: CloudFile
     */
    public CloudFileContentNodeBuilder addDatabaseEdgeToNewCloudFile(String name) {
        return createConnectedType("CloudFile", name, CloudFileContentNodeBuilder.class, "database");
    }

    /**
     * Add edge to database: File
     */
    public FileContentNodeBuilder addDatabaseEdgeToNewFile(String name) {
        return createConnectedType("File", name, FileContentNodeBuilder.class, "database");
    }

    /**
     * Add edge to database: WebDataConnector
     */
    public WebDataConnectorContentNodeBuilder addDatabaseEdgeToNewWebDataConnector(String name) {
        return createConnectedType("WebDataConnector", name, WebDataConnectorContentNodeBuilder.class, "database");
    }

    /**
     * Add edge to database: DatabaseServer
     */
    public CustomSQLTableContentNodeBuilder addExternalDatabaseDatabaseServerEdge(String name) {
        // Each reference form hard-codes its target type. For example, to point at a File node
        // named "sales", call addExternalDatabaseFileEdge("sales"), which passes ("database",
        // "File", "sales").
        return (CustomSQLTableContentNodeBuilder) addReference("database", "DatabaseServer", name);
    }

    /**
     * Add edge to database: CloudFile
     */
    public CustomSQLTableContentNodeBuilder addExternalDatabaseCloudFileEdge(String name) {
        return (CustomSQLTableContentNodeBuilder) addReference("database", "CloudFile", name);
    }

    /**
     * Add edge to database: File
     */
    public CustomSQLTableContentNodeBuilder addExternalDatabaseFileEdge(String name) {
        return (CustomSQLTableContentNodeBuilder) addReference("database", "File", name);
    }

    /**
     * Add edge to database: WebDataConnector
     */
    public CustomSQLTableContentNodeBuilder addExternalDatabaseWebDataConnectorEdge(String name) {
        return (CustomSQLTableContentNodeBuilder) addReference("database", "WebDataConnector", name);
    }

    /**
     * Add typed content node with given name
     */
    public CustomSQLTableContentNodeBuilder(String name) {
        // Fixes the node type to "CustomSQLTable"; the (type, name) and ContentKey constructors
        // let the caller set the identity directly instead.
        super("CustomSQLTable", name);
    }

    public CustomSQLTableContentNodeBuilder(String type, String name) {
        super(type, name);
    }

    public CustomSQLTableContentNodeBuilder(ContentKey key) {
        super(key);
    }

}
