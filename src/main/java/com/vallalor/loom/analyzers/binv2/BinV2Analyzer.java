package com.vallalor.loom.analyzers.binv2;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.baseBinners.BinAnalyzer;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;

/**
 * The bin analysis of the one field a bin V2 request names: it runs the column's bin analyzer
 * (built for the request's bin strategy) and reports its bins under the field's name.
 */
public class BinV2Analyzer implements Analyzer<BinningResult> {
  private final BinAnalyzer binAnalyzer;

  public BinV2Analyzer(BinAnalyzer binAnalyzer) {
    this.binAnalyzer = binAnalyzer;
  }

  @Override
  public String getName() {
    return binAnalyzer.getName();
  }

  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    return binAnalyzer.queryForAnalysis(base, baseWithoutBrushingFilter);
  }

  @Override
  public void startPartition(LogicalModel partitionQuery) {
    binAnalyzer.startPartition(partitionQuery);
  }

  @Override
  public void update(AbstractColumnProvider[] columns) {
    binAnalyzer.update(columns);
  }

  @Override
  public AnalysisResult getResult() {
    return binAnalyzer.getResult();
  }

  @Override
  public void clear() {
    binAnalyzer.clear();
  }
}
