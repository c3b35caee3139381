package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The Dummy step: the tree holds no node class of it, so no format is registered. */
public class DummyMigratorManager extends NodeMigratorManager {
    public DummyMigratorManager() {
        super(DocumentFeatureGroup.Dummy);
    }
}
