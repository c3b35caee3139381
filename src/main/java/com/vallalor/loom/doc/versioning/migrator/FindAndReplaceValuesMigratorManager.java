package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The FindAndReplaceValues step: the tree holds no node class of it, so no format is registered. */
public class FindAndReplaceValuesMigratorManager extends NodeMigratorManager {
    public FindAndReplaceValuesMigratorManager() {
        super(DocumentFeatureGroup.FindAndReplaceValues);
    }
}
