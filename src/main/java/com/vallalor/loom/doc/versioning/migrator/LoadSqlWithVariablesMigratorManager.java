/*
 * Ties the LoadSqlWithVariables feature group to the v2019_1_4 LoadSqlWithVariables node class,
 * first supported in MAESTRO_2019_1_4.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_1_4.LoadSqlWithVariables;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The LoadSqlWithVariables step: one format, v2019_1_4.LoadSqlWithVariables, with no migration. */
public class LoadSqlWithVariablesMigratorManager extends NodeMigratorManager {
    public LoadSqlWithVariablesMigratorManager() {
        // Uses the three-argument NodeMigratorManager constructor, which takes no migrator, like
        // the other single-class node steps.
        super(DocumentFeatureGroup.LoadSqlWithVariables, LoadSqlWithVariables.class, MaestroReleasedVersions.MAESTRO_2019_1_4);
    }
}
