package com.vallalor.loom.doc.versioning.migrator;

/** Version migrator for flow format 1.4 (2019.1.3). */
public class FlowDocV2019_1_3Migrator extends FlowDocVersionMigrator {
    public FlowDocV2019_1_3Migrator() {
        super(4);
    }
}
