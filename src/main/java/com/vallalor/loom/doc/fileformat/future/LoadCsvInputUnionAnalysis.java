/*
 * Marks CSV union settings as an InputAnalysisNode, adding no fields.
 */
package com.vallalor.loom.doc.fileformat.future;

import com.vallalor.loom.doc.fileformat.InputAnalysisNode;

public class LoadCsvInputUnionAnalysis extends LoadCsvInputUnion implements InputAnalysisNode {}
