package com.vallalor.loom.doc.fileformat;

/**
 * Marks an input node run for analysis (profiling) rather than as a plain flow input.
 */
public interface InputAnalysisNode {
}
