package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The CreateUniqueKey step: the tree holds no node class of it, so no format is registered. */
public class CreateUniqueKeyMigratorManager extends NodeMigratorManager {
    public CreateUniqueKeyMigratorManager() {
        super(DocumentFeatureGroup.CreateUniqueKey);
    }
}
