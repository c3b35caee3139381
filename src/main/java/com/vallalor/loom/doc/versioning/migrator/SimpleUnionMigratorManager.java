/*
 * SimpleUnion forms a one-version node group, separate from the SuperUnion group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.SimpleUnion;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SimpleUnion step: one format, v1.SimpleUnion, with no migration. */
public class SimpleUnionMigratorManager extends NodeMigratorManager {
    public SimpleUnionMigratorManager() {
        // The feature id is node.v1.SimpleUnion.
        super(DocumentFeatureGroup.SimpleUnion, SimpleUnion.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
