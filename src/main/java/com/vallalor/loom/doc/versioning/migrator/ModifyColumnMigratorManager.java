/*
 * Gives the ModifyColumn group a single feature version, so indexOf finds 0 at both ends and
 * migration within the group leaves content unchanged.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.ModifyColumn;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The ModifyColumn step: one format, v1.ModifyColumn, with no migration. */
public class ModifyColumnMigratorManager extends NodeMigratorManager {
    public ModifyColumnMigratorManager() {
        // The feature id becomes node.v1.ModifyColumn, built from the class's last package segment
        // and simple name.
        super(DocumentFeatureGroup.ModifyColumn, ModifyColumn.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
