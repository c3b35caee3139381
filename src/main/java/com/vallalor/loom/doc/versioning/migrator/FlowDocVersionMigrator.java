package com.vallalor.loom.doc.versioning.migrator;

import com.google.common.base.Preconditions;
import com.vallalor.loom.doc.fileformat.LoomDoc;

/**
 * Migrator of a flow version 1.minor whose content its neighbours read as it is: upgrading and
 * downgrading relabel the document with the next or previous minor version.
 */
public class FlowDocVersionMigrator extends DocumentMigrator<FlowDocContent> {
    private final int minorVersion;

    public FlowDocVersionMigrator(int minorVersion) {
        this.minorVersion = minorVersion;
    }

    @Override
    public void check(FlowDocContent document) {
        Preconditions.checkArgument(document.getContent() instanceof LoomDoc);
    }

    @Override
    public FlowDocContent upgrade(FlowDocContent document) {
        check(document);
        return relabel(document, minorVersion + 1);
    }

    @Override
    public FlowDocContent downgrade(FlowDocContent document) {
        check(document);
        return relabel(document, minorVersion - 1);
    }

    @Override
    public boolean canDowngrade(FlowDocContent document) {
        check(document);
        return minorVersion > 0;
    }

    private static FlowDocContent relabel(FlowDocContent document, int minorVersion) {
        LoomDoc doc = document.getContent();
        doc.setMajorVersion(1);
        doc.setMinorVersion(minorVersion);
        return new FlowDocContent(doc);
    }
}
