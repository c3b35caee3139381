/*
 * Ties the Aggregate feature group to a single node class, v1 Aggregate, and its first release.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.Aggregate;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The Aggregate step: one format, v1.Aggregate, with no migration. */
public class AggregateMigratorManager extends NodeMigratorManager {
    public AggregateMigratorManager() {
        // Uses the three-argument NodeMigratorManager constructor, which takes no migrator.
        super(DocumentFeatureGroup.Aggregate, Aggregate.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
