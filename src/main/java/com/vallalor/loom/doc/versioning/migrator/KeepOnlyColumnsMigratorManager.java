package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The KeepOnlyColumns step: the tree holds no node class of it, so no format is registered. */
public class KeepOnlyColumnsMigratorManager extends NodeMigratorManager {
    public KeepOnlyColumnsMigratorManager() {
        super(DocumentFeatureGroup.KeepOnlyColumns);
    }
}
