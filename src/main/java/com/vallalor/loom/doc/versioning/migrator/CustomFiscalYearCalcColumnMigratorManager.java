package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The CustomFiscalYearCalcColumn step: the tree holds no node class of it, so no format is registered. */
public class CustomFiscalYearCalcColumnMigratorManager extends NodeMigratorManager {
    public CustomFiscalYearCalcColumnMigratorManager() {
        super(DocumentFeatureGroup.CustomFiscalYearCalcColumn);
    }
}
