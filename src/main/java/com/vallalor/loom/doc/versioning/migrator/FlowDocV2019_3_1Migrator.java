package com.vallalor.loom.doc.versioning.migrator;

/** Version migrator for flow format 1.5 (2019.3.1). */
public class FlowDocV2019_3_1Migrator extends FlowDocVersionMigrator {
    public FlowDocV2019_3_1Migrator() {
        super(5);
    }
}
