package com.vallalor.loom.doc.fileformat.v2018_2_3;

import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.v1.SimpleUnion;

/** The super node around a union step: its action node is the SimpleUnion. */
public class SuperUnion extends SuperNode<SimpleUnion> {
}
