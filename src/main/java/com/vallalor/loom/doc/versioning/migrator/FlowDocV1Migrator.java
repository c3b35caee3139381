package com.vallalor.loom.doc.versioning.migrator;

/** Version migrator for flow format 1.0, the first flow format. */
public class FlowDocV1Migrator extends FlowDocVersionMigrator {
    public FlowDocV1Migrator() {
        super(0);
    }
}
