/*
 * Binds the WriteToCsv feature group to its only format class, released in MAESTRO_2018_1_1,
 * through the single-format NodeMigratorManager constructor.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.WriteToCsv;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The WriteToCsv step: one format, v1.WriteToCsv, with no migration. */
public class WriteToCsvMigratorManager extends NodeMigratorManager {
    public WriteToCsvMigratorManager() {
        super(DocumentFeatureGroup.WriteToCsv, WriteToCsv.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
