package com.vallalor.loom.doc.versioning.migrator;

/** Version migrator for flow format 1.6 (2020.3.1). */
public class FlowDocV2020_3_1Migrator extends FlowDocVersionMigrator {
    public FlowDocV2020_3_1Migrator() {
        super(6);
    }
}
