/*
 * Counts the rows of each value of one column across query partitions and reports them as bins.
 * queryForAnalysis builds the grouped count query. update is called once per result batch and
 * folds it into a value-to-count map plus a separate null total. getResult turns that state into
 * bins. update, getResult and clear all lock on the analyzer, so a result never sees a
 * half-applied batch.
 */
package com.vallalor.loom.analyzers.baseBinners;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.Bin;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Bins one column of a flow output by its values: its query counts the rows of each value
 * ("Dimension", "Measure"), and the counts of all partitions are summed into one bin a value, in
 * ascending value order, after the bin of the null rows. The result is reported under the column's
 * name.
 */
public class BinAnalyzer implements Analyzer<BinningResult> {
  /**
   * Output endpoint passed to both query transforms in queryForAnalysis.
   */
  private static final OutputEndpoint ENDPOINT = OutputEndpoint.of("BinAnalyzer");

  private final String fieldName;
  private final ExpressionCompiler expressionCompiler;
  /**
   * Ordered by the values' natural order, so keys from every batch must be mutually comparable;
   * this order gives the ascending bins.
   */
  private final Map<Object, Long> counts = new TreeMap<>();
  private long numNulls = 0;
  /**
   * Nanosecond time of the latest batch, 0 until one arrives; each result carries it as its
   * version.
   */
  private long version = 0;

  public BinAnalyzer(String fieldName, ExpressionCompiler expressionCompiler) {
    this.fieldName = fieldName;
    this.expressionCompiler = expressionCompiler;
  }

  @Override
  public String getName() {
    return fieldName;
  }

  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    // A field missing from the base entity yields no query (null).
    if (!base.getEntity().getFields().containsKey(fieldName)) {
      return null;
    }
    try {
      Entity entity = EntityTransformer.addAggregation(ENDPOINT, base.getEntity(), expressionCompiler,
          ImmutableMap.of("Dimension", LogicalField.nameToExpression(fieldName)),
          ImmutableMap.of("Measure", "COUNT(1)"));
      entity = EntityTransformer.addSort(ENDPOINT, entity, ImmutableList.of(new InteractionSort("Dimension", true)),
          expressionCompiler);
      return new LogicalModel(entity);
    } catch (LoomException e) {
      // Transform failures are rethrown unchecked, since this method declares no checked
      // exception.
      throw new LoomRuntimeException(new TableauErrorCode(-1430672198), e);
    }
  }

  /**
   * Nothing is reset per partition: counts keep accumulating across all of them.
   */
  @Override
  public void startPartition(LogicalModel partitionQuery) {
  }

  @Override
  public synchronized void update(AbstractColumnProvider[] columns) {
    version = System.nanoTime();
    // Columns are matched by name rather than position; whichever column is not the value column
    // is taken as the count column.
    AbstractColumnProvider values = columns[0].getName().equals("Dimension") ? columns[0] : columns[1];
    AbstractColumnProvider measures = values == columns[0] ? columns[1] : columns[0];
    for (int row = 0; row < values.getSize(); row++) {
      Object value = ColumnProviderHelpers.getValueFromRowIndex(values, row);
      // The count may arrive as any Number type, so it is widened through longValue.
      long count = ((Number) ColumnProviderHelpers.getValueFromRowIndex(measures, row)).longValue();
      if (value == null) {
        numNulls += count;
      } else {
        // merge adds to an existing count: batches ("a",3),(null,2) then ("a",4),("b",1) leave
        // numNulls 2 and counts a=7, b=1.
        counts.merge(value, count, Long::sum);
      }
    }
  }

  @Override
  public synchronized AnalysisResult getResult() {
    List<Bin> bins = new ArrayList<>();
    // The null bin is added only when there are nulls, and then it comes first; with the example
    // above the bins are null:2, a:7, b:1.
    if (numNulls > 0) {
      bins.add(BinnerHelpers.createNullsBin(numNulls));
    }
    // Single-value bins here carry no semantic role label.
    counts.forEach((value, count) -> bins.add(BinnerHelpers.createSingleValueBin(value, count, null)));
    return new BinningResult(version, bins, null);
  }

  @Override
  public boolean isBinningAnalyzer() {
    return true;
  }

  @Override
  public synchronized void clear() {
    // Empties both tallies so later batches start from zero.
    counts.clear();
    numNulls = 0;
  }
}
