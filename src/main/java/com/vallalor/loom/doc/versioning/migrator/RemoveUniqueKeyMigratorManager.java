package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The RemoveUniqueKey step: the tree holds no node class of it, so no format is registered. */
public class RemoveUniqueKeyMigratorManager extends NodeMigratorManager {
    public RemoveUniqueKeyMigratorManager() {
        super(DocumentFeatureGroup.RemoveUniqueKey);
    }
}
