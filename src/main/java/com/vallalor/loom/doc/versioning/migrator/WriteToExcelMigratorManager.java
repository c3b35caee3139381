/*
 * Binds the WriteToExcel feature group to its only format class, released in MAESTRO_2021_1_1,
 * through the single-format NodeMigratorManager constructor.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2021_1_1.WriteToExcel;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The WriteToExcel step: one format, v2021_1_1.WriteToExcel, with no migration. */
public class WriteToExcelMigratorManager extends NodeMigratorManager {
    public WriteToExcelMigratorManager() {
        super(DocumentFeatureGroup.WriteToExcel, WriteToExcel.class, MaestroReleasedVersions.MAESTRO_2021_1_1);
    }
}
