package com.vallalor.loom.doc.fileformat.v2018_2_3;

import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.TransformNode;

/** A super node whose annotations form a sub-flow of transform steps. */
public class SuperTransform extends SuperNode<TransformNode> {
}
