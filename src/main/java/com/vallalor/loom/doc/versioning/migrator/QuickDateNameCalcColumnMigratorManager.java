package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The QuickDateNameCalcColumn step: the tree holds no node class of it, so no format is registered. */
public class QuickDateNameCalcColumnMigratorManager extends NodeMigratorManager {
    public QuickDateNameCalcColumnMigratorManager() {
        super(DocumentFeatureGroup.QuickDateNameCalcColumn);
    }
}
