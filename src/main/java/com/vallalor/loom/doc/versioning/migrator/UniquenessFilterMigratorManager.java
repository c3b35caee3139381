/*
 * Binds the UniquenessFilter feature group to its only format class through the single-format
 * NodeMigratorManager constructor, with MAESTRO_FUTURE given as that format's release.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.future.UniquenessFilter;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The UniquenessFilter step: one format, future.UniquenessFilter, with no migration. */
public class UniquenessFilterMigratorManager extends NodeMigratorManager {
    public UniquenessFilterMigratorManager() {
        super(DocumentFeatureGroup.UniquenessFilter, UniquenessFilter.class, MaestroReleasedVersions.MAESTRO_FUTURE);
    }
}
