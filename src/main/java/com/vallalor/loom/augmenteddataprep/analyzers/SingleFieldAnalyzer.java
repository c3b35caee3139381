package com.vallalor.loom.augmenteddataprep.analyzers;

import com.vallalor.loom.augmenteddataprep.api.inputs.types.Field;

/**
 * An analyzer of one field: analyze() reads the field's sampled values and sets the result.
 */
public abstract class SingleFieldAnalyzer {
    protected final Field analysisData;
    protected AnalyzerResult analyzerResult;

    protected SingleFieldAnalyzer(Field analysisData) {
        this.analysisData = analysisData;
    }

    public abstract void analyze();

    /** The result of the last analyze(), null before. */
    public AnalyzerResult getAnalyzerResult() {
        return analyzerResult;
    }
}
