package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The SortOperation step: the tree holds no node class of it, so no format is registered. */
public class SortOperationMigratorManager extends NodeMigratorManager {
    public SortOperationMigratorManager() {
        super(DocumentFeatureGroup.SortOperation);
    }
}
