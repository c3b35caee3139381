/*
 * Ties the ForeignKeyPerNode feature group to its v2019_1_3 class, registered through
 * NodePropertyMigratorManager rather than NodeMigratorManager.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerNode;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The ForeignKeyPerNode node property: one format, v2019_1_3.ForeignKeyPerNode, with no migration. */
public class ForeignKeyPerNodeMigratorManager extends NodePropertyMigratorManager {
    public ForeignKeyPerNodeMigratorManager() {
        // The first supported release is MAESTRO_2019_1_3, the same tag as the class package.
        super(DocumentFeatureGroup.ForeignKeyPerNode, ForeignKeyPerNode.class, MaestroReleasedVersions.MAESTRO_2019_1_3);
    }
}
