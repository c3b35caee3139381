/*
 * Gives the OutputRefreshOptions node property group one class version, so upgrade and downgrade
 * within it call no migrator.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputRefreshOptions;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The OutputRefreshOptions node property: one format, v2020_2_1.OutputRefreshOptions, with no migration. */
public class OutputRefreshOptionsMigratorManager extends NodePropertyMigratorManager {
    public OutputRefreshOptionsMigratorManager() {
        // The id passed for both the entity and its messages is
        // nodeproperty.v2020_2_1.OutputRefreshOptions.
        super(DocumentFeatureGroup.OutputRefreshOptions, OutputRefreshOptions.class, MaestroReleasedVersions.MAESTRO_2020_2_1);
    }
}
