package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.WriteToHyper;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The WriteToHyper step: the formats v1.WriteToHyper, future.WriteToHyper, each from its own release, with no migration between them. */
public class WriteToHyperMigratorManager extends NodeMigratorManager {
    public WriteToHyperMigratorManager() {
        super(DocumentFeatureGroup.WriteToHyper,
            entity(DocumentFeatureGroup.WriteToHyper, WriteToHyper.class, MaestroReleasedVersions.MAESTRO_2018_1_1, new NodeMigrator()),
            entity(DocumentFeatureGroup.WriteToHyper, com.vallalor.loom.doc.fileformat.future.WriteToHyper.class, MaestroReleasedVersions.MAESTRO_FUTURE, new NodeMigrator()));
    }
}
