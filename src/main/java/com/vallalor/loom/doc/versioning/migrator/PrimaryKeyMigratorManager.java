/*
 * Registers PrimaryKey as the only class version of its node property group, so migration within
 * the group returns content unchanged.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_1_3.PrimaryKey;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The PrimaryKey node property: one format, v2019_1_3.PrimaryKey, with no migration. */
public class PrimaryKeyMigratorManager extends NodePropertyMigratorManager {
    public PrimaryKeyMigratorManager() {
        // featureId gives nodeproperty.v2019_1_3.PrimaryKey; the base constructor computes it
        // twice, once for the entity and once for its messages.
        super(DocumentFeatureGroup.PrimaryKey, PrimaryKey.class, MaestroReleasedVersions.MAESTRO_2019_1_3);
    }
}
