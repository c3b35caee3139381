package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.NodeProperty;

/** A node property (primary key, refresh options, ...) of a flow document. */
public class NodePropertyContent extends MigratableContent<NodeProperty> {
    public NodePropertyContent(NodeProperty content) {
        super(content);
    }
}
