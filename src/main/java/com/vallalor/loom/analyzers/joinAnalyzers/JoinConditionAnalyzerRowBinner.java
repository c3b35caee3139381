/*
 * Builds the query for a join condition's rows and gathers the requested chunk from its output.
 * queryForAnalysis narrows the base entity by the quick filter and the search, groups it by the
 * condition's columns with a COUNT(1) measure, sorts it, and when chunkSize is positive caps it at
 * (chunkIndex + 1) * chunkSize rows. update then skips the first chunkIndex * chunkSize rows
 * across all batches and keeps at most chunkSize. The row state lasts across update calls until
 * clear, so a result may arrive in several batches.
 */
package com.vallalor.loom.analyzers.joinAnalyzers;

import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.baseBinners.BinPagingProperties;
import com.vallalor.loom.analyzers.baseBinners.Binner;
import com.vallalor.loom.analyzers.baseBinners.BinnerProperties;
import com.vallalor.loom.analyzers.baseBinners.JoinConditionAnalysisBinnerProperties;
import com.vallalor.loom.analyzers.baseBinners.SearchFilterHelpers;
import com.vallalor.loom.analyzers.baseBinners.SearchOptions;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionExpressionFilter;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the rows of a join condition: one row per distinct combination of the condition's join
 * columns with its row count ("Count"), narrowed by the search on the condition field and the quick
 * filter, in the columns' order, one chunk of chunkSize rows at a time (all rows when chunkSize is
 * zero or less).
 */
public class JoinConditionAnalyzerRowBinner implements Binner {
  /**
   * Name of the count measure, and so of the count column in the returned rows.
   */
  public static final String COUNT_COLUMN = "Count";
  /**
   * Endpoint passed to every EntityTransformer call made by this binner.
   */
  private static final OutputEndpoint ENDPOINT = OutputEndpoint.of("JoinConditionAnalyzerRowBinner");

  private final String conditionField;
  private final String joinConditionAnalyzerDomain;
  private final List<InteractionSort> columnElements;
  private final boolean ascending;
  private final SearchOptions searchOptions;
  private final int chunkIndex;
  private final int chunkSize;
  private final boolean isTopLevelRun;
  private final VizportalAdaptor vizportalAdaptor;

  private final List<String> columnNames = new ArrayList<>();
  private final List<List<Object>> rowValues = new ArrayList<>();
  private long rowsSeen = 0;
  private long version = 0;

  public JoinConditionAnalyzerRowBinner(String conditionField, String joinConditionAnalyzerDomain,
      List<InteractionSort> columnElements, boolean ascending, SearchOptions searchOptions, int chunkIndex,
      int chunkSize, boolean isTopLevelRun, VizportalAdaptor vizportalAdaptor) {
    this.conditionField = conditionField;
    this.joinConditionAnalyzerDomain = joinConditionAnalyzerDomain;
    this.columnElements = columnElements;
    this.ascending = ascending;
    this.searchOptions = searchOptions;
    // A negative chunk index is clamped to 0, so it reads as the first chunk.
    this.chunkIndex = Math.max(chunkIndex, 0);
    this.chunkSize = chunkSize;
    this.isTopLevelRun = isTopLevelRun;
    this.vizportalAdaptor = vizportalAdaptor;
  }

  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter, BinnerProperties props,
      BinPagingProperties binPagingProperties, ExpressionCompiler expressionCompiler) {
    // With no columns to group by there is nothing to list, so no query is returned.
    if (columnElements.isEmpty()) {
      return null;
    }
    try {
      Entity entity = base.getEntity();
      String searchText = searchOptions != null ? searchOptions.getSearchText() : null;
      com.vallalor.loom.analyzers.baseBinners.SearchType searchType =
          searchOptions != null ? searchOptions.getSearchType() : null;
      // A search from the search options wins; the properties supply the search text and type only
      // when the options give no text, so the text and its type always come from one source.
      if (props instanceof JoinConditionAnalysisBinnerProperties) {
        JoinConditionAnalysisBinnerProperties joinProps = (JoinConditionAnalysisBinnerProperties) props;
        if (searchText == null) {
          searchText = joinProps.conditionSearchString;
          searchType = joinProps.searchType;
        }
        // The quick filter is added before the aggregation, so it narrows the rows being counted,
        // not the groups.
        if (joinProps.quickFilterExpression != null && !joinProps.quickFilterExpression.isEmpty()) {
          entity = EntityTransformer.addFilter(ENDPOINT, entity,
              new InteractionExpressionFilter(joinProps.quickFilterExpression), expressionCompiler);
        }
      }
      // The search filter is skipped when no condition field is named.
      if (conditionField != null && !conditionField.isEmpty()) {
        entity = SearchFilterHelpers.addSearchFilter(entity, conditionField, searchText, searchType);
      }
      // A LinkedHashMap keeps the grouping columns in columnElements order; each key is the plain
      // column name and each value its expression form.
      Map<String, String> dimensions = new LinkedHashMap<>();
      for (InteractionSort element : columnElements) {
        dimensions.put(element.expression, LogicalField.nameToExpression(element.expression));
      }
      Map<String, String> measures = new LinkedHashMap<>();
      measures.put(COUNT_COLUMN, "COUNT(1)");
      // Aggregation comes before the sort, so the sort orders the grouped rows.
      entity = EntityTransformer.addAggregation(ENDPOINT, entity, expressionCompiler, dimensions, measures);
      entity = EntityTransformer.addSort(ENDPOINT, entity, columnElements, expressionCompiler);
      // Example: chunkIndex 2 and chunkSize 50 give a row limit of 150; update skips rows 0 to 99
      // and keeps 100 to 149. The long cast keeps the product from overflowing int.
      if (chunkSize > 0) {
        entity = CalculatedEntity.assureCalculatedBuilder(entity)
            .setRowLimit((long) (chunkIndex + 1) * chunkSize).build();
      }
      return new LogicalModel(entity);
    } catch (LoomException e) {
      throw new LoomRuntimeException(new TableauErrorCode(-1430672198), e);
    }
  }

  /**
   * Nothing is reset here, so the row state carries across partitions.
   */
  @Override
  public void startPartition(LogicalModel model, BinnerProperties binnerProperties) {
  }

  /** Keeps the rows of the wanted chunk; the rows before it are counted and skipped. */
  @Override
  public void update(AbstractColumnProvider[] columns) {
    // The version is stamped on each batch, marking when rows last arrived.
    version = System.nanoTime();
    // Column names are taken from the first batch only; later batches are assumed to share them.
    if (columnNames.isEmpty()) {
      for (AbstractColumnProvider column : columns) {
        columnNames.add(column.getName());
      }
    }
    long firstRow = chunkSize > 0 ? (long) chunkIndex * chunkSize : 0;
    int numRows = columns.length > 0 ? columns[0].getSize() : 0;
    // rowsSeen counts every row of every batch, kept or not, so the chunk position holds across
    // batches.
    for (int rowIndex = 0; rowIndex < numRows; rowIndex++, rowsSeen++) {
      // A row is skipped before the chunk starts or once chunkSize rows are kept; when chunkSize
      // is zero or less, firstRow is 0 and there is no cap, so every row is kept.
      if (rowsSeen < firstRow || (chunkSize > 0 && rowValues.size() >= chunkSize)) {
        continue;
      }
      Object[] row = new Object[columns.length];
      for (int colIndex = 0; colIndex < columns.length; colIndex++) {
        row[colIndex] = ColumnProviderHelpers.getValueFromRowIndex(columns[colIndex], rowIndex);
      }
      // Each row becomes a fixed-size list over its own array.
      rowValues.add(Arrays.asList(row));
    }
  }

  /** The rows of the wanted chunk gathered so far. */
  public RowResult getResult() {
    return new RowResult(version, columnNames, rowValues);
  }

  @Override
  public void clear() {
    // Clears the names, rows and counter so a new run starts again at row 0.
    columnNames.clear();
    rowValues.clear();
    rowsSeen = 0;
  }
}
