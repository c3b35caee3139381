/*
 * Registers PublishDataRole as the single node class version of its group, so upgrades and
 * downgrades within it call no migrator.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_3_1.PublishDataRole;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The PublishDataRole step: one format, v2019_3_1.PublishDataRole, with no migration. */
public class PublishDataRoleMigratorManager extends NodeMigratorManager {
    public PublishDataRoleMigratorManager() {
        // The id comes out as node.v2019_3_1.PublishDataRole.
        super(DocumentFeatureGroup.PublishDataRole, PublishDataRole.class, MaestroReleasedVersions.MAESTRO_2019_3_1);
    }
}
