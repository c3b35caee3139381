/*
 * RangeFilter forms a one-version node group; with a single entity, indexOf returns 0 for its
 * version and throws for any other.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.RangeFilter;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RangeFilter step: one format, v1.RangeFilter, with no migration. */
public class RangeFilterMigratorManager extends NodeMigratorManager {
    public RangeFilterMigratorManager() {
        // The feature id is node.v1.RangeFilter.
        super(DocumentFeatureGroup.RangeFilter, RangeFilter.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
