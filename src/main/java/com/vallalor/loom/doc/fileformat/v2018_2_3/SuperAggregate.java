package com.vallalor.loom.doc.fileformat.v2018_2_3;

import com.vallalor.loom.doc.fileformat.SuperNode;
import com.vallalor.loom.doc.fileformat.v1.Aggregate;

/** The super node around an aggregate step. */
public class SuperAggregate extends SuperNode<Aggregate> {
}
