/*
 * SuperTransform forms a one-version node group, so migration within it finds index 0 at both
 * ends.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperTransform;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SuperTransform step: one format, v2018_2_3.SuperTransform, with no migration. */
public class SuperTransformMigratorManager extends NodeMigratorManager {
    public SuperTransformMigratorManager() {
        // The feature id is node.v2018_2_3.SuperTransform.
        super(DocumentFeatureGroup.SuperTransform, SuperTransform.class, MaestroReleasedVersions.MAESTRO_2018_2_3);
    }
}
