package com.vallalor.loom.doc.fileformat;

/**
 * A node that writes the rows it receives somewhere. Its base type is always output.
 */
public class OutputNode extends Node {
    public OutputNode() {
        super(NodeBaseType.output);
    }

    protected OutputNode(OutputNode input) {
        super(input);
    }
}
