/*
 * RefreshByOutput forms a one-class node property group, so migrations inside it leave content as
 * given.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2020_2_1.RefreshByOutput;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The RefreshByOutput node property: one format, v2020_2_1.RefreshByOutput, with no migration. */
public class RefreshByOutputMigratorManager extends NodePropertyMigratorManager {
    public RefreshByOutputMigratorManager() {
        // The id derived here is nodeproperty.v2020_2_1.RefreshByOutput.
        super(DocumentFeatureGroup.RefreshByOutput, RefreshByOutput.class, MaestroReleasedVersions.MAESTRO_2020_2_1);
    }
}
