/*
 * Ties the AddColumn feature group to a single node class and the release it first appears in.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.AddColumn;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The AddColumn step: one format, v1.AddColumn, with no migration. */
public class AddColumnMigratorManager extends NodeMigratorManager {
    public AddColumnMigratorManager() {
        // MAESTRO_2018_1_1 is passed as that first release.
        super(DocumentFeatureGroup.AddColumn, AddColumn.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
