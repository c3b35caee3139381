package com.vallalor.loom.analyzers.utils;

import com.vallalor.loom.analyzers.api.AnalysisRange;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingReturnType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionExpressionFilter;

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
    final Object lower = ascending ? range.getStartValue() : range.getEndValue();
    final Object upper = ascending ? range.getEndValue() : range.getStartValue();
    if (lower == null && upper == null) {
      return entity;
    }
    final FilterExpressionBuilder builder = new FilterExpressionBuilder();
    builder.addFieldValueRange(columnName,
        lower == null ? null : expressionConverter.apply(lower),
        ascending ? range.isStartInclusive() : range.isEndInclusive(),
        upper == null ? null : expressionConverter.apply(upper),
        ascending ? range.isEndInclusive() : range.isStartInclusive());
    return EntityTransformer.addFilter(endpoint, entity,
        new InteractionExpressionFilter(builder.toString()), expressionCompiler);
  }
}
