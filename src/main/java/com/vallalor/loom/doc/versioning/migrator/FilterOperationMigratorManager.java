/*
 * Ties the FilterOperation feature group to the v1 FilterOperation node class, first supported in
 * MAESTRO_2018_1_1.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.FilterOperation;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The FilterOperation step: one format, v1.FilterOperation, with no migration. */
public class FilterOperationMigratorManager extends NodeMigratorManager {
    public FilterOperationMigratorManager() {
        // Uses the same three-argument NodeMigratorManager form as the other v1 node steps.
        super(DocumentFeatureGroup.FilterOperation, FilterOperation.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
