/*
 * Ties the ForeignKeyPerField feature group to its v2019_1_3 class, registered through
 * NodePropertyMigratorManager rather than NodeMigratorManager.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_1_3.ForeignKeyPerField;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The ForeignKeyPerField node property: one format, v2019_1_3.ForeignKeyPerField, with no migration. */
public class ForeignKeyPerFieldMigratorManager extends NodePropertyMigratorManager {
    public ForeignKeyPerFieldMigratorManager() {
        // The first supported release is MAESTRO_2019_1_3, the same tag as the class package.
        super(DocumentFeatureGroup.ForeignKeyPerField, ForeignKeyPerField.class, MaestroReleasedVersions.MAESTRO_2019_1_3);
    }
}
