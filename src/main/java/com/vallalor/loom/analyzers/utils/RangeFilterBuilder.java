package com.vallalor.loom.analyzers.utils;

import com.vallalor.loom.analyzers.api.AnalysisRange;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionExpressionFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/**
 * Restricts an entity to the rows whose column value lies in a range.
 */
public final class RangeFilterBuilder {

  private RangeFilterBuilder() {
  }

  /**
   * The entity with a filter keeping the rows whose column lies in the range. A null bound leaves
   * that side open; with both open the entity is returned as is.
   *
   * @param expressionConverter turns a bound into an expression literal of the column's type
   * @param ascending whether the range's start is its lower bound (else its upper bound)
   */
  public static Entity applyFilterToEntity(Entity entity, String columnName, Function<Object, String> expressionConverter,
      AnalysisRange range, boolean ascending, OutputEndpoint endpoint, ExpressionCompiler expressionCompiler)
      throws ConflictingExpressionType, ConflictingParameterTypes, ConflictingReturnType, ExpressionError {
    final String column = LogicalField.nameToExpression(columnName);
    final Object lower = ascending ? range.getStartValue() : range.getEndValue();
    final boolean lowerInclusive = ascending ? range.isStartInclusive() : range.isEndInclusive();
    final Object upper = ascending ? range.getEndValue() : range.getStartValue();
    final boolean upperInclusive = ascending ? range.isEndInclusive() : range.isStartInclusive();

    final List<String> conditions = new ArrayList<>(2);
    if (lower != null) {
      conditions.add(column + (lowerInclusive ? " >= " : " > ") + expressionConverter.apply(lower));
    }
    if (upper != null) {
      conditions.add(column + (upperInclusive ? " <= " : " < ") + expressionConverter.apply(upper));
    }
    if (conditions.isEmpty()) {
      return entity;
    }
    return EntityTransformer.addFilter(endpoint, entity,
        new InteractionExpressionFilter(String.join(" AND ", conditions)), expressionCompiler);
  }
}
