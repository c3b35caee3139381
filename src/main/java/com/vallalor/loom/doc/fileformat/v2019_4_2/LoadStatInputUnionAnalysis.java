/*
 * Marks LoadStatInputUnion as an input analysis node type.
 */
package com.vallalor.loom.doc.fileformat.v2019_4_2;

import com.vallalor.loom.doc.fileformat.InputAnalysisNode;

public class LoadStatInputUnionAnalysis extends LoadStatInputUnion implements InputAnalysisNode {
}
