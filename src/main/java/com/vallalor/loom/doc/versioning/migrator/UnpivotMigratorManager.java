/*
 * Declares the Unpivot group's two formats oldest first for the node migrator base. The v1 entry
 * carries UnpivotV1Migrator and the newer entry a plain NodeMigrator.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.Unpivot;
import com.vallalor.loom.doc.fileformat.v2018_3_4.UnpivotExtended;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/**
 * The Unpivot step: v1's Unpivot, which UnpivotV1Migrator upgrades, then v2018_3_4's
 * UnpivotExtended.
 */
public class UnpivotMigratorManager extends NodeMigratorManager {
    public UnpivotMigratorManager() {
        // UnpivotExtended sits in the v2018_3_4 package but is tied to release MAESTRO_2019_1_1.
        // Each entry repeats the group that is also passed as the first argument.
        super(DocumentFeatureGroup.Unpivot,
            entity(DocumentFeatureGroup.Unpivot, Unpivot.class, MaestroReleasedVersions.MAESTRO_2018_1_1, new UnpivotV1Migrator()),
            entity(DocumentFeatureGroup.Unpivot, UnpivotExtended.class, MaestroReleasedVersions.MAESTRO_2019_1_1, new NodeMigrator()));
    }
}
