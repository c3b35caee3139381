/*
 * Compiles a rich wildcard filter node by turning its settings into a filter expression string and
 * then handing that string to the inherited filter compilation. Registration maps the
 * RichWildcardFilter node class to the create factory. feCompile casts the node and calls
 * generateExpression, which resolves the column name, exclude flag, search text and filter type
 * against the parameter scope. createExpression then builds a case-insensitive match on the
 * column's lowercased string form, and compileFilter compiles the result.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2018_2_1.RichWildcardFilter;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionComparators;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionFunctionHelper;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionHelper;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Compiles a rich wildcard filter node into an expression on the frontend.
 */
public class RichWildcardFilterCompiler extends FilterCompiler implements
    FilterExpressionGenerator<FilterCompiler.InternalStructure> {

  public RichWildcardFilterCompiler(ExpressionCompiler fedExprCompiler) {
    super(fedExprCompiler);
  }

   /**
   * The following function is responsible for registering the node compiler for the filter node.
   * @return A map from this node's node class to its creation function
   */
  @NodeRegistration
  public static Map<Class, CreationFunction> register() {
    // The map has a single entry, so this compiler is chosen only for RichWildcardFilter nodes.
    return ImmutableMap.of(RichWildcardFilter.class, RichWildcardFilterCompiler::create);
  }

  public static RichWildcardFilterCompiler create(
      Node node,
      ExpressionCompiler fedExprCompiler,
      ConnectionMetadataProvider connectionMetadataProvider,
      DisplayProps displayProps,
      Optional<Authentication> authentication) {
    // Each call builds its own instance bound to the given expression compiler.
    return new RichWildcardFilterCompiler(fedExprCompiler);
  }

  /**
   * Returns the match expression unchanged when matches are kept. When excluding with type 2, the
   * result is the negated starts-with test, then " OR ", then the null test on the column.
   */
  public static String createExpression(
      String columnName,
      int filterType,
      boolean excludeMatchingValues,
      String text) throws LangUserException {
    String expression = createExpressionWithoutNullCheck(columnName, filterType, excludeMatchingValues, text);
    // Only the excluding form gets the null alternative, so rows whose column is null also pass
    // the filter.
    if (excludeMatchingValues) {
      expression += " OR ";
      expression += FilterExpressionFunctionHelper.isNull(LogicalField.nameToExpression(columnName));
    }
    return expression;
  }

  private static String createExpressionWithoutNullCheck(
      String columnName,
      int filterType,
      boolean excludeMatchingValues,
      String text) throws LangUserException {
    // convert everything to a lowercase string representation
    String lowerCaseStringRepresentation = FilterExpressionFunctionHelper.lower(
        FilterExpressionFunctionHelper.str(LogicalField.nameToExpression(columnName)));
    // Both the column value and the search text are lowercased, which makes every comparison below
    // case-insensitive. Escaping is applied after lowercasing.
    String lowerCaseEscapedSearchText = FilterExpressionHelper.escapeText(
        text.toLowerCase());

    // if the user enters an empty string, there is no way the wildcard filter can exclude a value
    if (text.trim().isEmpty()) {
      // Whitespace-only text counts as empty because trim is applied before the check, and no
      // match expression is built.
      return "TRUE";
    }
    // Types 0 and 1 both map to contains, 2 to starts-with, 3 to ends-with, and 4 to whole-value
    // equality.
    switch (filterType) {
      case 0:
      case 1:
        // contains
        String containsExpression =
            FilterExpressionFunctionHelper.contains(
                lowerCaseStringRepresentation, lowerCaseEscapedSearchText);
        // When matching values are excluded, the contains test is wrapped in a negation rather
        // than being replaced.
        return addNegationExpression(containsExpression, excludeMatchingValues);
      case 2:
        // startsWith
        String startsWithExpression =
            FilterExpressionFunctionHelper.startsWith(
                lowerCaseStringRepresentation, lowerCaseEscapedSearchText);
        return addNegationExpression(startsWithExpression, excludeMatchingValues);
      case 3:
        // endsWith
        String endsWithExpression =
            FilterExpressionFunctionHelper.endsWith(
                lowerCaseStringRepresentation, lowerCaseEscapedSearchText);
        return addNegationExpression(endsWithExpression, excludeMatchingValues);
      case 4:
        // the value must equal the text
        FilterExpressionBuilder builder = new FilterExpressionBuilder();
        FilterExpressionComparators comparator = FilterExpressionComparators.equals;
        // Equality is negated by switching to the not-equals comparator instead of wrapping the
        // expression with a negation.
        if (excludeMatchingValues) {
          comparator = FilterExpressionComparators.notEquals;
        }
        builder.addExpressionValueComparisonNullUnsafe(lowerCaseStringRepresentation, comparator, lowerCaseEscapedSearchText);
        return builder.toString();
      default:
        // Any other type code is rejected as a user error with an INVALID_ARGUMENT status.
        throw new LangUserException(
            new ServerStatusInfo(
                new TableauErrorCode(260054834),
                TableauErrorSource.Content,
                TableauStatusCode.INVALID_ARGUMENT),
            "Invalid WildcardFilter type");
    }
  }

  /**
   * Wraps the expression with the negation helper only when excludeMatchingValues is true;
   * otherwise the expression is returned as is.
   */
  private static String addNegationExpression(
      String expression,
      boolean excludeMatchingValues) {
    if (excludeMatchingValues) {
      return FilterExpressionFunctionHelper.not(expression);
    }
    return expression;
  }

  public static String generateExpression(
      ParameterScope parameterScope,
      RichWildcardFilter richWildcardFilter) throws LangUserException, MaestroDocumentException {
    // Each property is resolved through the parameter scope, so parameterized values are read at
    // their current setting.
    String columnName = richWildcardFilter.getColumnName().getValue(parameterScope);
    boolean excludeMatchingValues = richWildcardFilter.getExcludeMatchingValues().getValue(parameterScope);
    String text = richWildcardFilter.getText().getValue(parameterScope);
    int filterType = richWildcardFilter.getFilterType().getValue(parameterScope);
    return createExpression(
        columnName,
        filterType,
        excludeMatchingValues,
        text);
  }

  /**
   * Gets the expression associated with the filter.
   */
  @Override
  public String getExpression(FilterCompiler.InternalStructure nodeInfo) {
    // Returns the expression stored in the structure that compileFilter built during feCompile.
    return nodeInfo.filterExpression;
  }

  @Override
  protected InternalStructure feCompile(
      ParameterScope parameterScope,
      TypeEnvironment inputTypeEnv,
      TypeEnvironment outputTypeEnv,
      NodeChangeInfo nodeChangeInfo,
      List<NodePropertyError> errors,
      Node node,
      Path nodeFsPath)
      throws LoomException {
    // The cast assumes the node is a RichWildcardFilter, which is the only class registered for
    // this compiler.
    RichWildcardFilter richWildcardFilter = (RichWildcardFilter) node;
    String expression = generateExpression(parameterScope, richWildcardFilter);
    // The filter string is validated and typed by the inherited compileFilter, which uses the
    // input and output type environments and collects problems in the errors list.
    return compileFilter(expression, inputTypeEnv, outputTypeEnv, errors, node);
  }
}
