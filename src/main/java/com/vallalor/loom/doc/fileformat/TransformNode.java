package com.vallalor.loom.doc.fileformat;

/**
 * A node that takes rows in and gives changed rows out. Its base type is always transform.
 */
public class TransformNode extends Node {
    public TransformNode() {
        super(NodeBaseType.transform);
    }

    protected TransformNode(TransformNode input) {
        super(input);
    }
}
