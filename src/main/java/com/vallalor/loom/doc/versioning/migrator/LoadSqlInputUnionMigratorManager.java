package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadSqlInputUnion;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The LoadSqlInputUnion step: the formats v1.LoadSqlInputUnion, v2018_3_1.LoadSqlInputUnion, each from its own release, with no migration between them. */
public class LoadSqlInputUnionMigratorManager extends NodeMigratorManager {
    public LoadSqlInputUnionMigratorManager() {
        super(DocumentFeatureGroup.LoadSqlInputUnion,
            entity(DocumentFeatureGroup.LoadSqlInputUnion, LoadSqlInputUnion.class, MaestroReleasedVersions.MAESTRO_2018_1_1, new NodeMigrator()),
            entity(DocumentFeatureGroup.LoadSqlInputUnion, com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnion.class, MaestroReleasedVersions.MAESTRO_2018_3_1, new NodeMigrator()));
    }
}
