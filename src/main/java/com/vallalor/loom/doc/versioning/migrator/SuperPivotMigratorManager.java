/*
 * SuperPivot forms a one-version node group, kept apart from the Pivot group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_3_3.SuperPivot;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SuperPivot step: one format, v2018_3_3.SuperPivot, with no migration. */
public class SuperPivotMigratorManager extends NodeMigratorManager {
    public SuperPivotMigratorManager() {
        // The feature id is node.v2018_3_3.SuperPivot.
        super(DocumentFeatureGroup.SuperPivot, SuperPivot.class, MaestroReleasedVersions.MAESTRO_2018_3_3);
    }
}
