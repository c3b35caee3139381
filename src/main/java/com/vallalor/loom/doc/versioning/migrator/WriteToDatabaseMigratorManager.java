package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2020_2_1.WriteToDatabase;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The WriteToDatabase step: the formats v2020_2_1.WriteToDatabase, v2020_3_1.WriteToDatabase, each from its own release, with no migration between them. */
public class WriteToDatabaseMigratorManager extends NodeMigratorManager {
    public WriteToDatabaseMigratorManager() {
        super(DocumentFeatureGroup.WriteToDatabase,
            entity(DocumentFeatureGroup.WriteToDatabase, WriteToDatabase.class, MaestroReleasedVersions.MAESTRO_2020_2_1, new NodeMigrator()),
            entity(DocumentFeatureGroup.WriteToDatabase, com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase.class, MaestroReleasedVersions.MAESTRO_2020_3_1, new NodeMigrator()));
    }
}
