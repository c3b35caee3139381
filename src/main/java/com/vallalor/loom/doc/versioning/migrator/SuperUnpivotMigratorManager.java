package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_3.SuperUnpivot;
import com.vallalor.loom.doc.fileformat.v2018_3_4.SuperUnpivotExtended;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SuperUnpivot step: the formats v2018_2_3.SuperUnpivot, v2018_3_4.SuperUnpivotExtended, each from its own release, with no migration between them. */
public class SuperUnpivotMigratorManager extends NodeMigratorManager {
    public SuperUnpivotMigratorManager() {
        super(DocumentFeatureGroup.SuperUnpivot,
            entity(DocumentFeatureGroup.SuperUnpivot, SuperUnpivot.class, MaestroReleasedVersions.MAESTRO_2018_2_3, new NodeMigrator()),
            entity(DocumentFeatureGroup.SuperUnpivot, SuperUnpivotExtended.class, MaestroReleasedVersions.MAESTRO_2019_1_1, new NodeMigrator()));
    }
}
