package com.vallalor.loom.doc.fileformat.v2018_3_3;

import com.vallalor.loom.doc.fileformat.SuperNode;

/** The super node around a pivot step. */
public class SuperPivot extends SuperNode<Pivot> {
}
