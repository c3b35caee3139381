package com.vallalor.loom.doc.versioning.migrator;

/** Version migrator for flow format 1.3 (2018.3.1). */
public class FlowDocV2018_3_1Migrator extends FlowDocVersionMigrator {
    public FlowDocV2018_3_1Migrator() {
        super(3);
    }
}
