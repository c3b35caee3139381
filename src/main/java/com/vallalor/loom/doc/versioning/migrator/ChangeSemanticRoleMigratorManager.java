/*
 * Builds two entities for the ChangeSemanticRole feature group, one per node class, each tagged
 * with its first release and given its own NodeMigrator.
 */
package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.v2018_2_3.ChangeSemanticRole;
import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;
import com.vallalor.loom.doc.versioning.MaestroReleasedVersions;

/** The ChangeSemanticRole step: the formats v2018_2_3.ChangeSemanticRole, v2019_3_1.ChangeSemanticRole, each from its own release, with no migration between them. */
public class ChangeSemanticRoleMigratorManager extends NodeMigratorManager {
    public ChangeSemanticRoleMigratorManager() {
        // The v2018_2_3 class is imported and the v2019_3_1 class is fully qualified because both
        // share a simple name. The entities are listed with the older release first.
        super(DocumentFeatureGroup.ChangeSemanticRole,
            entity(DocumentFeatureGroup.ChangeSemanticRole, ChangeSemanticRole.class, MaestroReleasedVersions.MAESTRO_2018_2_3, new NodeMigrator()),
            entity(DocumentFeatureGroup.ChangeSemanticRole, com.vallalor.loom.doc.fileformat.v2019_3_1.ChangeSemanticRole.class, MaestroReleasedVersions.MAESTRO_2019_3_1, new NodeMigrator()));
    }
}
