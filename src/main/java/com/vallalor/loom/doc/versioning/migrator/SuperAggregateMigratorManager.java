/*
 * SuperAggregate is the only node class version of its group, so upgrade and downgrade within it
 * run no migrator.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperAggregate;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SuperAggregate step: one format, v2018_2_3.SuperAggregate, with no migration. */
public class SuperAggregateMigratorManager extends NodeMigratorManager {
    public SuperAggregateMigratorManager() {
        // The feature id is node.v2018_2_3.SuperAggregate.
        super(DocumentFeatureGroup.SuperAggregate, SuperAggregate.class, MaestroReleasedVersions.MAESTRO_2018_2_3);
    }
}
