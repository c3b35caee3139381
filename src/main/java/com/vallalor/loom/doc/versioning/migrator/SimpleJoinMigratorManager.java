/*
 * SimpleJoin forms a one-version node group, separate from the SuperJoin group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.SimpleJoin;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SimpleJoin step: one format, v1.SimpleJoin, with no migration. */
public class SimpleJoinMigratorManager extends NodeMigratorManager {
    public SimpleJoinMigratorManager() {
        // The feature id is node.v1.SimpleJoin.
        super(DocumentFeatureGroup.SimpleJoin, SimpleJoin.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
