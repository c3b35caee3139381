/*
 * Ties the MergeColumns feature group to the v1 MergeColumns node class and MAESTRO_2018_1_1 as
 * its first release.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.MergeColumns;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The MergeColumns step: one format, v1.MergeColumns, with no migration. */
public class MergeColumnsMigratorManager extends NodeMigratorManager {
    public MergeColumnsMigratorManager() {
        // No migrator is passed in this form.
        super(DocumentFeatureGroup.MergeColumns, MergeColumns.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
