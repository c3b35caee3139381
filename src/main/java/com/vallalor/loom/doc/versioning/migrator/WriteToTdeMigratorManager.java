package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.WriteToTde;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The WriteToTde step: the formats v1.WriteToTde, future.WriteToTde, each from its own release, with no migration between them. */
public class WriteToTdeMigratorManager extends NodeMigratorManager {
    public WriteToTdeMigratorManager() {
        super(DocumentFeatureGroup.WriteToTde,
            entity(DocumentFeatureGroup.WriteToTde, WriteToTde.class, MaestroReleasedVersions.MAESTRO_2018_1_1, new NodeMigrator()),
            entity(DocumentFeatureGroup.WriteToTde, com.vallalor.loom.doc.fileformat.future.WriteToTde.class, MaestroReleasedVersions.MAESTRO_FUTURE, new NodeMigrator()));
    }
}
