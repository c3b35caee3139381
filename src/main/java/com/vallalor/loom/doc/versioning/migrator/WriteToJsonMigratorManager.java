/*
 * Binds the WriteToJson feature group to its only format class, released in MAESTRO_2018_1_1,
 * through the single-format NodeMigratorManager constructor.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.WriteToJson;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The WriteToJson step: one format, v1.WriteToJson, with no migration. */
public class WriteToJsonMigratorManager extends NodeMigratorManager {
    public WriteToJsonMigratorManager() {
        super(DocumentFeatureGroup.WriteToJson, WriteToJson.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
