package com.vallalor.loom.doc.versioning.migrator;

import com.vallalor.loom.doc.fileformat.Node;

/** A node of a flow document. */
public class NodeContent extends MigratableContent<Node> {
    public NodeContent(Node content) {
        super(content);
    }
}
