package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The SuperNewRows step: the tree holds no node class of it, so no format is registered. */
public class SuperNewRowsMigratorManager extends NodeMigratorManager {
    public SuperNewRowsMigratorManager() {
        super(DocumentFeatureGroup.SuperNewRows);
    }
}
