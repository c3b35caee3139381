/*
 * Finds the minimum and maximum of one column. queryForAnalysis adds MIN and MAX aggregate fields
 * named minval and maxval to the model. update reads row 0 of the two result columns into minValue
 * and maxValue, and getResult wraps them with the column name and a nanoTime stamp. startPartition
 * and clear do nothing, so the stored values stay until a later update overwrites them.
 */
package com.vallalor.loom.analyzers.execution;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.analyzers.api.MinMaxColumnAnalysisResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.types.NoOpTypeProvider;

import org.apache.commons.lang3.StringUtils;

public class MinMaxColumnAnalyzer implements Analyzer<RowResult> {

  /**
   * update tells the two result columns apart by these names, so they must match the names of the
   * fields added in queryForAnalysis.
   */
  private final static String MAX_VAL_COLUMN_NAME = "maxval";
  private final static String MIN_VAL_COLUMN_NAME = "minval";

  private final String columnName;

  Object minValue;
  Object maxValue;

  public MinMaxColumnAnalyzer(final String columnName) {
    this.columnName = columnName;
  }

  @Override
  public String getName() {
    return "minMaxColumnAnalyzerDescriptor";
  }

  // Adds MIN and MAX calculated fields over the column to the model, so the query
  // yields the minval and maxval columns with one row each
  @Override
  public LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter) {
    // An empty name or a column missing from the entity returns the model unchanged, without min
    // and max fields.
    if (StringUtils.isEmpty(columnName)) {
      return base;
    }

    Entity inputEntity = base.getEntity();
    LogicalField columnForMinMax = inputEntity.getFields().get(columnName);
    if (columnForMinMax == null) {
      return base;
    }
    String nodeId = columnForMinMax.getNodeId();

    // A single identifier expression is shared as the child of both MIN and MAX.
    CompiledIdentifierExpression identifierExpression = new CompiledIdentifierExpression();
    identifierExpression.setIdentifier(LogicalField.nameToExpression(columnName));
    identifierExpression.setTypeProvider(new NoOpTypeProvider());

    CompiledFuncallExpression maxFunction = new CompiledFuncallExpression();
    maxFunction.setFunction("MAX");
    maxFunction.setShape(ShapeTypeEnum.SCALAR);
    maxFunction.addChildExpression(identifierExpression);

    // The field keeps the column's datatype and is materialized. Its field id is the node id
    // followed by "maxval", e.g. "n1" gives "n1maxval".
    CalculatedField maxMeasureField =
            new CalculatedField(MAX_VAL_COLUMN_NAME, columnForMinMax.getDatatype(), null,
                    false, null, nodeId, nodeId + MAX_VAL_COLUMN_NAME,
                    maxFunction,
                    String.format("MAX(%s)", columnName),
                    inputEntity.getFields(),
                    CalculationType.materialize, nodeId, columnForMinMax.getOriginalOrdinal(), false,
                    null, ImmutableMap.of());

    CompiledFuncallExpression minFunction = new CompiledFuncallExpression();
    minFunction.setFunction("MIN");
    minFunction.setShape(ShapeTypeEnum.SCALAR);
    minFunction.addChildExpression(identifierExpression);

    CalculatedField minMeasureField =
            new CalculatedField(MIN_VAL_COLUMN_NAME, columnForMinMax.getDatatype(), null,
                    false, null, nodeId, nodeId + MIN_VAL_COLUMN_NAME,
                    minFunction,
                    String.format("MIN(%s)", columnName),
                    inputEntity.getFields(),
                    CalculationType.materialize, nodeId, columnForMinMax.getOriginalOrdinal(), false,
                    null, ImmutableMap.of());

    // Both aggregate fields are added to a builder seeded with the input entity, and the built
    // entity becomes the model that is returned.
    CalculatedEntityBuilder ceb = new CalculatedEntityBuilder(inputEntity);
    ceb.addField(minMeasureField.getName(), minMeasureField);
    ceb.addField(maxMeasureField.getName(), maxMeasureField);
    Entity retVal = ceb.build();

    return new LogicalModel(retVal);
  }

  public boolean isBinningAnalyzer() {
    return false;
  }

  @Override
  public void startPartition(LogicalModel model) {
  }

  @Override
  public void clear() {
  }

  @Override
  public AnalysisResult getResult() {
    // minValue and maxValue stay null until update has run.
    return new MinMaxColumnAnalysisResult(System.nanoTime(), columnName, minValue, maxValue);
  }

  @Override
  public void update(AbstractColumnProvider[] columns) {
    // The min/max columns can hold a variety of different types, so the value
    // is read through ColumnProviderHelpers, which handles each kind of column provider.
    AbstractColumnProvider columnProvider = columns[0];
    // Only columns[0] and columns[1] are read, each at row 0, since the aggregates give one row.
    // Any name other than maxval is taken as the minimum, so [maxval, minval] and [minval, maxval]
    // give the same result.
    String name = columnProvider.getName();
    Object val = ColumnProviderHelpers.getValueFromRowIndex(columnProvider, 0);
    if (name.equals(MAX_VAL_COLUMN_NAME)) {
      maxValue = val;
    } else {
      minValue = val;
    }

    columnProvider = columns[1];
    name = columnProvider.getName();
    val = ColumnProviderHelpers.getValueFromRowIndex(columnProvider, 0);
    if (name.equals(MAX_VAL_COLUMN_NAME)) {
      maxValue = val;
    } else {
      minValue = val;
    }
  }
}
