/*
 * Registers two RichDiscreteValueFilter node classes in list order, oldest first, so the v2019_2_3
 * class sits at index 0 and the v2019_3_2 class at index 1. Upgrading from 0 to 1 asks the first
 * entity's migrator, while downgrading or finding the lowest target asks the second entity's
 * canDowngrade.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_2_3.RichDiscreteValueFilter;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RichDiscreteValueFilter step: the formats v2019_2_3.RichDiscreteValueFilter, v2019_3_2.RichDiscreteValueFilter, each from its own release, with no migration between them. */
public class RichDiscreteValueFilterMigratorManager extends NodeMigratorManager {
    public RichDiscreteValueFilterMigratorManager() {
        // The two classes share a simple name and differ only by package, so their ids are
        // node.v2019_2_3.RichDiscreteValueFilter and node.v2019_3_2.RichDiscreteValueFilter.
        super(DocumentFeatureGroup.RichDiscreteValueFilter,
            entity(DocumentFeatureGroup.RichDiscreteValueFilter, RichDiscreteValueFilter.class, MaestroReleasedVersions.MAESTRO_2019_2_3, new NodeMigrator()),
            entity(DocumentFeatureGroup.RichDiscreteValueFilter, com.vallalor.loom.doc.fileformat.v2019_3_2.RichDiscreteValueFilter.class, MaestroReleasedVersions.MAESTRO_2019_3_2, new NodeMigrator()));
    }
}
