/*
 * Ties the Group feature group to the v2020_3_3 Group node class and MAESTRO_2020_3_3 as its first
 * release.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2020_3_3.Group;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The Group step: one format, v2020_3_3.Group, with no migration. */
public class GroupNodeMigratorManager extends NodeMigratorManager {
    public GroupNodeMigratorManager() {
        // No migrator is passed in this constructor form.
        super(DocumentFeatureGroup.Group, Group.class, MaestroReleasedVersions.MAESTRO_2020_3_3);
    }
}
