package com.vallalor.loom.analyzers.baseBinners;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionFunctionHelper;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionHelper;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionExpressionFilter;

/**
 * Filters an entity to the rows whose column value matches a search, as a binner's query does
 * when the user searches the values of a column. Matching ignores case and reads the value as a
 * string; null values never match.
 */
public final class SearchFilterHelpers {

  private SearchFilterHelpers() {
  }

  /**
   * The entity with a filter keeping the rows whose column matches the search text; the entity
   * itself when there is no search text.
   */
  public static Entity addSearchFilter(Entity baseEntity, String columnName, String searchText, SearchType searchType)
      throws ConflictingParameterTypes, ConflictingExpressionType, ExpressionError {
    if (searchText == null || searchText.isEmpty() || searchType == null) {
      return baseEntity;
    }
    return EntityTransformer.addFilter(OutputEndpoint.of("SearchFilter"), baseEntity,
        new InteractionExpressionFilter(searchExpression(columnName, searchText, searchType)),
        new ExpressionCompiler());
  }

  /** The boolean expression matching the column against the search text. */
  static String searchExpression(String columnName, String searchText, SearchType searchType) {
    final String value = FilterExpressionFunctionHelper.lower(
        FilterExpressionFunctionHelper.str(LogicalField.nameToExpression(columnName)));
    final String text = FilterExpressionHelper.escapeText(searchText.toLowerCase());
    switch (searchType) {
      case CONTAINS:
        return FilterExpressionFunctionHelper.contains(value, text);
      case NOT_CONTAINS:
        return FilterExpressionFunctionHelper.not(FilterExpressionFunctionHelper.contains(value, text));
      case START:
        return FilterExpressionFunctionHelper.startsWith(value, text);
      case END:
        return FilterExpressionFunctionHelper.endsWith(value, text);
      case EXACT:
        return value + " = " + text;
      default:
        throw new IllegalArgumentException("Unknown search type " + searchType);
    }
  }
}
