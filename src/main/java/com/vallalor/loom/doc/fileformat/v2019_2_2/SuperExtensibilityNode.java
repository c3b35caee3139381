package com.vallalor.loom.doc.fileformat.v2019_2_2;

import com.vallalor.loom.doc.fileformat.SuperNode;

/**
 * The super node around an ExtensibilityNode: its action node is the ExtensibilityNode.
 */
public class SuperExtensibilityNode extends SuperNode<ExtensibilityNode> {
}
