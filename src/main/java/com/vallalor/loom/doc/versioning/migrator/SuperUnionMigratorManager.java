/*
 * SuperUnion forms a one-version node group, so upgrade and downgrade return the content they are
 * given.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperUnion;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SuperUnion step: one format, v2018_2_3.SuperUnion, with no migration. */
public class SuperUnionMigratorManager extends NodeMigratorManager {
    public SuperUnionMigratorManager() {
        // The feature id is node.v2018_2_3.SuperUnion.
        super(DocumentFeatureGroup.SuperUnion, SuperUnion.class, MaestroReleasedVersions.MAESTRO_2018_2_3);
    }
}
