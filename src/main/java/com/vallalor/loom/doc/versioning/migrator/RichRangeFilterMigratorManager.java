/*
 * RichRangeFilter forms a one-version node group, independent of the plain RangeFilter group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.RichRangeFilter;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RichRangeFilter step: one format, v1.RichRangeFilter, with no migration. */
public class RichRangeFilterMigratorManager extends NodeMigratorManager {
    public RichRangeFilterMigratorManager() {
        // The feature id is node.v1.RichRangeFilter.
        super(DocumentFeatureGroup.RichRangeFilter, RichRangeFilter.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
