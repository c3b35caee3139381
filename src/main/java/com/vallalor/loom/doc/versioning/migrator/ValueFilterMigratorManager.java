/*
 * Binds the ValueFilter feature group to its only format class, released in MAESTRO_2018_1_1,
 * through the single-format NodeMigratorManager constructor.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.ValueFilter;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The ValueFilter step: one format, v1.ValueFilter, with no migration. */
public class ValueFilterMigratorManager extends NodeMigratorManager {
    public ValueFilterMigratorManager() {
        super(DocumentFeatureGroup.ValueFilter, ValueFilter.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
