/*
 * Ties the ExtensibilityNode feature group to the v2019_2_2 ExtensibilityNode node class, first
 * supported in MAESTRO_2019_2_2.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The ExtensibilityNode step: one format, v2019_2_2.ExtensibilityNode, with no migration. */
public class ExtensibilityNodeMigratorManager extends NodeMigratorManager {
    public ExtensibilityNodeMigratorManager() {
        // Passes the feature group, node class and first release to NodeMigratorManager without a
        // migrator.
        super(DocumentFeatureGroup.ExtensibilityNode, ExtensibilityNode.class, MaestroReleasedVersions.MAESTRO_2019_2_2);
    }
}
