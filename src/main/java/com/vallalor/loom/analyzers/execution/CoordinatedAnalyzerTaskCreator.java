package com.vallalor.loom.analyzers.execution;

import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.runtime.AnalysisTask;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerTaskCreator;
import com.vallalor.loom.common.timingStructure.AnalyzerPartitionTiming;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;

/**
 * Makes the tasks of one analyzer. The tasks may run on several threads at once, so they take
 * turns: an analyzer gets one batch at a time.
 */
public class CoordinatedAnalyzerTaskCreator implements AnalyzerTaskCreator {
  private final Analyzer analyzer;
  /**
   * Whether the analyzer's query is to be combined with others of the same type signature (see
   * UnionOptimizer).
   */
  final boolean doUnionOptimization;

  public CoordinatedAnalyzerTaskCreator(Analyzer analyzer, boolean doUnionOptimization) {
    this.analyzer = analyzer;
    this.doUnionOptimization = doUnionOptimization;
  }

  @Override
  public Analyzer getAnalyzer() {
    return analyzer;
  }

  @Override
  public AnalysisTask create(AbstractColumnProvider[] columns, AnalyzerPartitionTiming timing) {
    return () -> {
      synchronized (analyzer) {
        analyzer.update(columns);
      }
      return analyzer;
    };
  }
}
