/*
 * Marks the SQL proxy input node as an input analysis node.
 */
package com.vallalor.loom.doc.fileformat.v2019_3_1;

import com.vallalor.loom.doc.fileformat.InputAnalysisNode;

public class LoadSqlProxyAnalysis extends LoadSqlProxy implements InputAnalysisNode {
}
