package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The DuplicateColumn step: the tree holds no node class of it, so no format is registered. */
public class DuplicateColumnMigratorManager extends NodeMigratorManager {
    public DuplicateColumnMigratorManager() {
        super(DocumentFeatureGroup.DuplicateColumn);
    }
}
