package com.vallalor.loom.doc.fileformat.v2018_3_4;

import com.vallalor.loom.doc.fileformat.SuperNode;

/** The super node around an extended unpivot step. */
public class SuperUnpivotExtended extends SuperNode<UnpivotExtended> {
}
