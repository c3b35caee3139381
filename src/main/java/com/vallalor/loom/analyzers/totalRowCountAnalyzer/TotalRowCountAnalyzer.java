/*
 * Counts all rows of the output with a query that has no grouping and a single COUNT(1) column.
 * Each partition returns its own count. update sums the counts of every batch it receives, and
 * getResult reports that sum as one row with one column. update, getResult and clear are
 * synchronized, so a result always sees whole batches, even when partitions report from several
 * threads.
 */
package com.vallalor.loom.analyzers.totalRowCountAnalyzer;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.Arrays;

/**
 * Counts the rows of the whole output: its query is one COUNT(1) over the output
 * ("totalRowCount"), and the counts of all partitions are summed into one row.
 */
public class TotalRowCountAnalyzer implements Analyzer<RowResult> {
  /**
   * The name of the query's count column and of the only column in the result.
   */
  static final String TOTAL_ROW_COUNT_COLUMN = "totalRowCount";
  private static final OutputEndpoint ENDPOINT = OutputEndpoint.of("TotalRowCountAnalyzer");

  private final ExpressionCompiler expressionCompiler;
  /**
   * Sum over every batch since construction or the last clear.
   */
  private long totalRowCount = 0;
  /**
   * The time of the last update, from System.nanoTime; 0 until the first update.
   */
  private long version = 0;

  public TotalRowCountAnalyzer(ExpressionCompiler expressionCompiler) {
    this.expressionCompiler = expressionCompiler;
  }

  @Override
  public String getName() {
    return "totalRowCountAnalyzerDescriptor";
  }

  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    try {
      // The grouping map is empty, so each partition's query yields a single row with its count.
      return new LogicalModel(EntityTransformer.addAggregation(ENDPOINT, base.getEntity(), expressionCompiler,
          ImmutableMap.of(), ImmutableMap.of(TOTAL_ROW_COUNT_COLUMN, "COUNT(1)")));
    } catch (LoomException e) {
      throw new LoomRuntimeException(new TableauErrorCode(-1430672198), e);
    }
  }

  @Override
  public void startPartition(LogicalModel partitionQuery) {
  }

  @Override
  public synchronized void update(AbstractColumnProvider[] columns) {
    // Stamped on every update, even one with no rows, so the result's version follows the latest
    // batch.
    version = System.nanoTime();
    // Only the first column is read, since the query has a single count column. Null counts are
    // skipped. For example, partitions reporting 40 and 2 give 42.
    for (int row = 0; row < columns[0].getSize(); row++) {
      Object count = ColumnProviderHelpers.getValueFromRowIndex(columns[0], row);
      if (count != null) {
        totalRowCount += ((Number) count).longValue();
      }
    }
  }

  @Override
  public synchronized AnalysisResult getResult() {
    // One column and one row, holding the current sum.
    return new RowResult(version, ImmutableList.of(TOTAL_ROW_COUNT_COLUMN),
        ImmutableList.of(Arrays.asList((Object) totalRowCount)));
  }

  @Override
  public synchronized void clear() {
    // Only the sum is reset; version keeps the time of the last update.
    totalRowCount = 0;
  }
}
