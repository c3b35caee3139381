package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.LoomDoc;

/** The flow document itself (its nodes, connections and parameters). */
public class FlowDocContent extends MigratableContent<LoomDoc> {
    public FlowDocContent(LoomDoc content) {
        super(content);
    }
}
