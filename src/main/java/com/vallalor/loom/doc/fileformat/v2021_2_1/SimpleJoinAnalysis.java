/*
 * Adds no fields or overrides; all its state and behavior come from SimpleJoin.
 */
package com.vallalor.loom.doc.fileformat.v2021_2_1;

import com.vallalor.loom.doc.fileformat.v1.SimpleJoin;

public class SimpleJoinAnalysis extends SimpleJoin {
}
