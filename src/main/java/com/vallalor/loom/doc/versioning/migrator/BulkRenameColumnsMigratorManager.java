package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The BulkRenameColumns step: the tree holds no node class of it, so no format is registered. */
public class BulkRenameColumnsMigratorManager extends NodeMigratorManager {
    public BulkRenameColumnsMigratorManager() {
        super(DocumentFeatureGroup.BulkRenameColumns);
    }
}
