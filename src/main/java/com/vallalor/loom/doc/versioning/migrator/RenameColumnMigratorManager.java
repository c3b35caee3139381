/*
 * RenameColumn forms a one-version node group, so migration within it finds index 0 at both ends
 * and returns the content.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.RenameColumn;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RenameColumn step: one format, v1.RenameColumn, with no migration. */
public class RenameColumnMigratorManager extends NodeMigratorManager {
    public RenameColumnMigratorManager() {
        // The feature id is node.v1.RenameColumn.
        super(DocumentFeatureGroup.RenameColumn, RenameColumn.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
