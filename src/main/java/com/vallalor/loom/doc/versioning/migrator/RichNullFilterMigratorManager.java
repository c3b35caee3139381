/*
 * RichNullFilter forms a one-version node group, so the base migration loops run zero times for
 * it.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_1.RichNullFilter;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RichNullFilter step: one format, v2018_2_1.RichNullFilter, with no migration. */
public class RichNullFilterMigratorManager extends NodeMigratorManager {
    public RichNullFilterMigratorManager() {
        // The feature id is node.v2018_2_1.RichNullFilter.
        super(DocumentFeatureGroup.RichNullFilter, RichNullFilter.class, MaestroReleasedVersions.MAESTRO_2018_2_1);
    }
}
