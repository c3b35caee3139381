package com.vallalor.loom.doc.fileformat.v2020_3_3;

import com.vallalor.loom.doc.fileformat.v1.Container;

/**
 * A container the user made by grouping nodes of the flow. Its nodes stay nodes of the flow; the
 * group only gathers them (see LoomContainer.getFlattenedNodeMap).
 */
public class Group extends Container {
}
