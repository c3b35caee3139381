/*
 * Ties the LoadSqlProxy feature group to the v2019_3_1 LoadSqlProxy node class, first supported in
 * MAESTRO_2019_3_1.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxy;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The LoadSqlProxy step: one format, v2019_3_1.LoadSqlProxy, with no migration. */
public class LoadSqlProxyMigratorManager extends NodeMigratorManager {
    public LoadSqlProxyMigratorManager() {
        // Passes the group, class and release to NodeMigratorManager with no migrator.
        super(DocumentFeatureGroup.LoadSqlProxy, LoadSqlProxy.class, MaestroReleasedVersions.MAESTRO_2019_3_1);
    }
}
