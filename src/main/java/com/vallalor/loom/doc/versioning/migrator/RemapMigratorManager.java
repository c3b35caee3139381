/*
 * Remap is the only node class version of its group, so upgrade, downgrade and the
 * lowest-downgrade search run no migrator for it.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_3_3.Remap;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The Remap step: one format, v2018_3_3.Remap, with no migration. */
public class RemapMigratorManager extends NodeMigratorManager {
    public RemapMigratorManager() {
        // The feature id is node.v2018_3_3.Remap.
        super(DocumentFeatureGroup.Remap, Remap.class, MaestroReleasedVersions.MAESTRO_2018_3_3);
    }
}
