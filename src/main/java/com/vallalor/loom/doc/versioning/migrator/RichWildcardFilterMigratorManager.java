/*
 * RichWildcardFilter forms a one-version node group; requesting any other class version makes
 * indexOf throw.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_1.RichWildcardFilter;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RichWildcardFilter step: one format, v2018_2_1.RichWildcardFilter, with no migration. */
public class RichWildcardFilterMigratorManager extends NodeMigratorManager {
    public RichWildcardFilterMigratorManager() {
        // The feature id is node.v2018_2_1.RichWildcardFilter.
        super(DocumentFeatureGroup.RichWildcardFilter, RichWildcardFilter.class, MaestroReleasedVersions.MAESTRO_2018_2_1);
    }
}
