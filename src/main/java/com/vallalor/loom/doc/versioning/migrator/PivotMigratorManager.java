/*
 * Registers Pivot as a one-version node group; with a single entity, the index range walked by
 * upgrade and downgrade is empty.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_3_3.Pivot;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The Pivot step: one format, v2018_3_3.Pivot, with no migration. */
public class PivotMigratorManager extends NodeMigratorManager {
    public PivotMigratorManager() {
        // The feature id resolves to node.v2018_3_3.Pivot.
        super(DocumentFeatureGroup.Pivot, Pivot.class, MaestroReleasedVersions.MAESTRO_2018_3_3);
    }
}
