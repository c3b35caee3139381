package com.vallalor.loom.analyzers.api.runtime;

import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.common.timingStructure.AnalyzerPartitionTiming;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;

/**
 * Makes the tasks that feed an analyzer the batches of its query's results.
 */
public interface AnalyzerTaskCreator {
    Analyzer getAnalyzer();

    /** A task handing the batch to the analyzer, within the timing of the partition. */
    AnalysisTask create(AbstractColumnProvider[] columns, AnalyzerPartitionTiming timing);
}
