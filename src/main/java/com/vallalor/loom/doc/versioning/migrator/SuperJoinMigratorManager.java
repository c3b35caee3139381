/*
 * SuperJoin forms a one-version node group; for content of that version the lowest downgrade
 * target is its own entity.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperJoin;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SuperJoin step: one format, v2018_2_3.SuperJoin, with no migration. */
public class SuperJoinMigratorManager extends NodeMigratorManager {
    public SuperJoinMigratorManager() {
        // The feature id is node.v2018_2_3.SuperJoin.
        super(DocumentFeatureGroup.SuperJoin, SuperJoin.class, MaestroReleasedVersions.MAESTRO_2018_2_3);
    }
}
