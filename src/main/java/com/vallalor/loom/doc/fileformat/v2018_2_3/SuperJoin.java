package com.vallalor.loom.doc.fileformat.v2018_2_3;

import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.v1.SimpleJoin;

/** The super node around a join step: its action node is the SimpleJoin. */
public class SuperJoin extends SuperNode<SimpleJoin> {
}
