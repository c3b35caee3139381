/*
 * PublishExtract forms a one-version node group, so for content of its version the lowest
 * downgrade feature is its own entity.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.PublishExtract;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The PublishExtract step: one format, v1.PublishExtract, with no migration. */
public class PublishExtractMigratorManager extends NodeMigratorManager {
    public PublishExtractMigratorManager() {
        // The id is node.v1.PublishExtract, and the release constant is passed as the first
        // supported software version.
        super(DocumentFeatureGroup.PublishExtract, PublishExtract.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
