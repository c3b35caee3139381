package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.versioning.DocumentFeatureGroup;

/** The OutputFieldMapping node property: the tree holds no class of it, so no format is registered. */
public class OutputFieldMappingMigratorManager extends NodePropertyMigratorManager {
    public OutputFieldMappingMigratorManager() {
        super(DocumentFeatureGroup.OutputFieldMapping);
    }
}
