/*
 * Registers SuperExtensibilityNode as the only class version of the SuperExtensibility group.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_2_2.SuperExtensibilityNode;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The SuperExtensibility step: one format, v2019_2_2.SuperExtensibilityNode, with no migration. */
public class SuperExtensibilityMigratorManager extends NodeMigratorManager {
    public SuperExtensibilityMigratorManager() {
        // The id keeps the class name rather than the group name:
        // node.v2019_2_2.SuperExtensibilityNode.
        super(DocumentFeatureGroup.SuperExtensibility, SuperExtensibilityNode.class, MaestroReleasedVersions.MAESTRO_2019_2_2);
    }
}
