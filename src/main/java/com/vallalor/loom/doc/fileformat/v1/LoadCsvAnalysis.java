/*
 * A CSV load node that also implements InputAnalysisNode, adding no fields.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.vallalor.loom.doc.fileformat.InputAnalysisNode;

public class LoadCsvAnalysis extends LoadCsv implements InputAnalysisNode {
}
