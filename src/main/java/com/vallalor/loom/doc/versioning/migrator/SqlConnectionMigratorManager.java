/*
 * Registers the SqlConnection class, its group and its first supported release through
 * ConnectionMigratorManager rather than a node manager.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SQL data connection: one format, v1.SqlConnection, with no migration. */
public class SqlConnectionMigratorManager extends ConnectionMigratorManager {
    public SqlConnectionMigratorManager() {
        // The arguments follow the same group, class, release order as the one-class node and node
        // property constructors.
        super(DocumentFeatureGroup.SqlConnection, SqlConnection.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
