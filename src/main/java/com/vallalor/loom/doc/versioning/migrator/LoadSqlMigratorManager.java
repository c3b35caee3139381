/*
 * Ties the LoadSql feature group to the v1 LoadSql node class and MAESTRO_2018_1_1 as its first
 * release.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The LoadSql step: one format, v1.LoadSql, with no migration. */
public class LoadSqlMigratorManager extends NodeMigratorManager {
    public LoadSqlMigratorManager() {
        // No migrator is passed in this form.
        super(DocumentFeatureGroup.LoadSql, LoadSql.class, MaestroReleasedVersions.MAESTRO_2018_1_1);
    }
}
