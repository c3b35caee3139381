/*
 * Adapts a row binner to the Analyzer interface: each call is handed to the binner, and the join
 * condition properties are supplied whenever the query is built or a partition starts. The
 * analyzer gathers nothing itself; its result is read from the binner, and it is reported under
 * the request's analyzer name, not the field name.
 */
package com.vallalor.loom.analyzers.joinAnalyzers;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.baseBinners.Binner;
import com.vallalor.loom.analyzers.baseBinners.JoinConditionAnalysisBinnerProperties;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.vizportal.VizportalAdaptor;

/**
 * Analyzes one join condition of a join's output through its row binner; its result is reported
 * under the analyzer name of its request (the left or the right condition).
 */
public class JoinConditionAnalyzer implements Analyzer<RowResult> {
  private final String fieldName;
  private final Binner binner;
  private final JoinConditionAnalysisBinnerProperties properties;
  private final ExpressionCompiler expressionCompiler;
  private final String datatype;
  private final String analyzerName;
  private final VizportalAdaptor vizportalAdaptor;

  public JoinConditionAnalyzer(String fieldName, Binner binner, JoinConditionAnalysisBinnerProperties properties,
      ExpressionCompiler expressionCompiler, String datatype, String analyzerName,
      VizportalAdaptor vizportalAdaptor) {
    this.fieldName = fieldName;
    this.binner = binner;
    this.properties = properties;
    this.expressionCompiler = expressionCompiler;
    this.datatype = datatype;
    this.analyzerName = analyzerName;
    this.vizportalAdaptor = vizportalAdaptor;
  }

  /**
   * Returning the request's name lets the left and right condition analyzers over the same output
   * be told apart.
   */
  @Override
  public String getName() {
    return analyzerName;
  }

  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    // The properties are passed twice, once whole and once as their paging properties, matching
    // the binner's signature.
    return binner.queryForAnalysis(base, baseWithoutBrushingFilter, properties, properties.pagingProperties,
        expressionCompiler);
  }

  @Override
  public void startPartition(LogicalModel partitionQuery) {
    // The same properties object is given to the partition start as to the query, so both see one
    // search and filter set.
    binner.startPartition(partitionQuery, properties);
  }

  @Override
  public void update(AbstractColumnProvider[] columns) {
    binner.update(columns);
  }

  @Override
  public AnalysisResult getResult() {
    // Precondition: the binner must be a JoinConditionAnalyzerRowBinner, since only that class
    // exposes getResult; any other binner fails here with a ClassCastException.
    return ((JoinConditionAnalyzerRowBinner) binner).getResult();
  }

  @Override
  public void clear() {
    // Resets the binner's gathered rows and counter, so a later run reads its chunk again from the
    // first row.
    binner.clear();
  }
}
