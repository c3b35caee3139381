package com.vallalor.loom.doc.fileformat.v2018_2_3;

import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.v1.Unpivot;

/** The super node around a v1 unpivot step. */
public class SuperUnpivot extends SuperNode<Unpivot> {
}
