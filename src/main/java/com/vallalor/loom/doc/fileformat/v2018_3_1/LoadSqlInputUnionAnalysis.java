/*
 * Marks a 2018.3.1 database input union as an input analysis node.
 */
package com.vallalor.loom.doc.fileformat.v2018_3_1;

import com.vallalor.loom.doc.fileformat.InputAnalysisNode;

public class LoadSqlInputUnionAnalysis extends LoadSqlInputUnion implements InputAnalysisNode {
}
