/*
 * RichRelativeDateFilter is the single node class version of its group, so migration within it
 * returns content unchanged.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.RichRelativeDateFilter;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RichRelativeDateFilter step: one format, v1.RichRelativeDateFilter, with no migration. */
public class RichRelativeDateFilterMigratorManager extends NodeMigratorManager {
    public RichRelativeDateFilterMigratorManager() {
        // The feature id is node.v1.RichRelativeDateFilter.
        super(DocumentFeatureGroup.RichRelativeDateFilter, RichRelativeDateFilter.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
