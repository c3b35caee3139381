/*
 * Ties the ChangeColumnType feature group to the v1 ChangeColumnType node class, first supported
 * in release MAESTRO_2018_1_1.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.ChangeColumnType;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The ChangeColumnType step: one format, v1.ChangeColumnType, with no migration. */
public class ChangeColumnTypeMigratorManager extends NodeMigratorManager {
    public ChangeColumnTypeMigratorManager() {
        // Passes the group, node class and first release to NodeMigratorManager, with no migrator
        // argument.
        super(DocumentFeatureGroup.ChangeColumnType, ChangeColumnType.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
