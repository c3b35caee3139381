package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The QuickDateCalcColumn step: the tree holds no node class of it, so no format is registered. */
public class QuickDateCalcColumnMigratorManager extends NodeMigratorManager {
    public QuickDateCalcColumnMigratorManager() {
        super(DocumentFeatureGroup.QuickDateCalcColumn);
    }
}
