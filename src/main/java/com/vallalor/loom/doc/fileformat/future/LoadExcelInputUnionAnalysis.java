/*
 * Marks Excel union settings as an InputAnalysisNode, adding no fields.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.vallalor.loom.doc.fileformat.InputAnalysisNode;

public class LoadExcelInputUnionAnalysis extends LoadExcelInputUnion implements InputAnalysisNode {}
