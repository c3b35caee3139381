/*
 * Gives the NewRows group one node class version, so for content of that version the lowest
 * downgrade target is that same entity.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRows;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The NewRows step: one format, v2021_3_1.NewRows, with no migration. */
public class NewRowsMigratorManager extends NodeMigratorManager {
    public NewRowsMigratorManager() {
        // The feature id derived here is node.v2021_3_1.NewRows.
        super(DocumentFeatureGroup.NewRows, NewRows.class, MaestroReleasedVersions.MAESTRO_2021_3_1);
    }
}
