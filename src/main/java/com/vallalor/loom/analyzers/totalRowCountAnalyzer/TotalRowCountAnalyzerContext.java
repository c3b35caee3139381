package com.vallalor.loom.analyzers.totalRowCountAnalyzer;

/**
 * Asks for the number of rows of the whole output; it names no column.
 */
public class TotalRowCountAnalyzerContext {
}
