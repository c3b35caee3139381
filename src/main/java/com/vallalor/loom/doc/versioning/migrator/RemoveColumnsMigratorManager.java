/*
 * RemoveColumns forms a one-version node group; for content of that version the lowest downgrade
 * target is its sole entity.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.RemoveColumns;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RemoveColumns step: one format, v1.RemoveColumns, with no migration. */
public class RemoveColumnsMigratorManager extends NodeMigratorManager {
    public RemoveColumnsMigratorManager() {
        // The feature id is node.v1.RemoveColumns.
        super(DocumentFeatureGroup.RemoveColumns, RemoveColumns.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
