/*
 * Collects the distinct non-null values of one column, plus a flag for null, across every batch of
 * a grouped query, and reports them as one-column rows. queryForAnalysis groups the base entity by
 * the column with no measures. update folds each batch into a sorted set, and getResult reads that
 * set out. The three share the analyzer's lock, so a result reflects whole batches only.
 */
package com.vallalor.loom.analyzers.distinctValueListAnalyzer;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Lists the distinct values of one column of the output: its query groups the output by the column,
 * and the values of all partitions are merged into one list in ascending order, null (when the
 * column holds it) first. The result has one column, named after the column, and a row a value.
 */
public class DistinctValueListAnalyzerV2 implements Analyzer<RowResult> {
  private static final OutputEndpoint ENDPOINT = OutputEndpoint.of("DistinctValueListAnalyzerV2");

  private final String columnName;
  private final ExpressionCompiler expressionCompiler;
  /**
   * TreeSet drops values repeated across partitions and keeps them in ascending natural order; the
   * values must be mutually comparable.
   */
  private final Set<Object> values = new TreeSet<>();
  private boolean hasNull = false;
  /**
   * Time of the latest batch, 0 until one arrives; each result carries it as its version.
   */
  private long version = 0;

  public DistinctValueListAnalyzerV2(String columnName, ExpressionCompiler expressionCompiler) {
    this.columnName = columnName;
    this.expressionCompiler = expressionCompiler;
  }

  @Override
  public String getName() {
    // A fixed name, the same for every column, unlike the result's column header.
    return "distinctValueListAnalyzerDescriptorV2";
  }

  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    // No query (null) when the column is not a field of the base entity.
    if (!base.getEntity().getFields().containsKey(columnName)) {
      return null;
    }
    try {
      // Grouping with an empty measure map yields one row per distinct value in each partition,
      // and the column keeps its own name.
      return new LogicalModel(EntityTransformer.addAggregation(ENDPOINT, base.getEntity(), expressionCompiler,
          ImmutableMap.of(columnName, LogicalField.nameToExpression(columnName)), ImmutableMap.of()));
    } catch (LoomException e) {
      throw new LoomRuntimeException(new TableauErrorCode(-1430672198), e);
    }
  }

  /**
   * Values keep accumulating across partitions; nothing is reset here.
   */
  @Override
  public void startPartition(LogicalModel partitionQuery) {
  }

  @Override
  public synchronized void update(AbstractColumnProvider[] columns) {
    version = System.nanoTime();
    // Only the first column is read, since the grouping column is the query's only column.
    for (int row = 0; row < columns[0].getSize(); row++) {
      Object value = ColumnProviderHelpers.getValueFromRowIndex(columns[0], row);
      if (value == null) {
        hasNull = true;
      } else {
        values.add(value);
      }
    }
  }

  @Override
  public synchronized AnalysisResult getResult() {
    List<List<Object>> rows = new ArrayList<>();
    if (hasNull) {
      // Guava's ImmutableList rejects null, so the null row uses singletonList; it comes before
      // the sorted values, e.g. values b, a and a null give rows [null], [a], [b].
      rows.add(Collections.singletonList(null));
    }
    values.forEach(value -> rows.add(ImmutableList.of(value)));
    return new RowResult(version, ImmutableList.of(columnName), rows);
  }

  @Override
  public synchronized void clear() {
    // Empties the set and the null flag so a later run starts fresh.
    values.clear();
    hasNull = false;
  }
}
