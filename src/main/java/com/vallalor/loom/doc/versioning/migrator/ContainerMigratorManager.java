/*
 * Ties the Container feature group to the v1 Container node class and MAESTRO_2018_1_1 as its
 * first release.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.Container;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The Container step: one format, v1.Container, with no migration. */
public class ContainerMigratorManager extends NodeMigratorManager {
    public ContainerMigratorManager() {
        // No migrator argument is given in this constructor form.
        super(DocumentFeatureGroup.Container, Container.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
