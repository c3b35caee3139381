/*
 * RemoveColumn, singular, forms a one-version node group kept separate from the RemoveColumns
 * group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.RemoveColumn;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RemoveColumn step: one format, v1.RemoveColumn, with no migration. */
public class RemoveColumnMigratorManager extends NodeMigratorManager {
    public RemoveColumnMigratorManager() {
        // The id is node.v1.RemoveColumn, which differs from node.v1.RemoveColumns only by the
        // trailing s.
        super(DocumentFeatureGroup.RemoveColumn, RemoveColumn.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
