/*
 * Ties the ConditionalRemap feature group to the v2018_2_3 ConditionalRemap node class and the
 * release MAESTRO_2018_2_3.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_3.ConditionalRemap;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The ConditionalRemap step: one format, v2018_2_3.ConditionalRemap, with no migration. */
public class ConditionalRemapMigratorManager extends NodeMigratorManager {
    public ConditionalRemapMigratorManager() {
        // The first release given here matches the package of the node class, both 2018_2_3.
        super(DocumentFeatureGroup.ConditionalRemap, ConditionalRemap.class, MaestroReleasedVersions.MAESTRO_2018_2_3);
    }
}
