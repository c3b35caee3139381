package com.vallalor.loom.doc.fileformat.v2021_1_3;

import com.vallalor.loom.doc.fileformat.SuperNode;

/** The super node around a prediction step: its action node is the PredictionNode. */
public class SuperPredictionNode extends SuperNode<PredictionNode> {
}
