package com.vallalor.loom.lang.interactionOps;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.logicalmodel.Aggregation;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityHelpers;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.SortOrder;
import com.vallalor.loom.lang.api.logicalmodel.UserFilter;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionContext;
import com.vallalor.loom.lang.expressions.ExpressionType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds operations to an entity without a flow node: the filters and sorts of an interaction,
 * computed columns, casts, column selections and aggregations that compilers and analyzers put on
 * the entity of a step. Expressions are compiled against the entity's fields.
 */
public final class EntityTransformer {

  private EntityTransformer() {
  }

  /** Keeps the rows the filter keeps, in a new calculated layer over the entity. */
  public static CalculatedEntity addFilter(OutputEndpoint outputEndpoint, Entity entity,
      InteractionFilter filter, ExpressionCompiler compiler)
      throws ConflictingExpressionType, ConflictingParameterTypes, ExpressionError {
    String expression = filter.toExpression();
    CompiledExpression compiled = compile(outputEndpoint, entity, expression, compiler,
        ExpressionType.Scalar);
    CalculatedEntityBuilder builder = CalculatedEntityHelpers.toIsolatedCalculatedEntityBuilder(
        entity);
    builder.addFilter(new UserFilter(outputEndpoint.nodeId, compiled, expression,
        entity.getFields()));
    return builder.build();
  }

  /**
   * Orders the rows by the sorts, the first sort first. A sort naming a field of the entity sorts
   * by that field; any other is compiled as an expression.
   */
  public static Entity addSort(OutputEndpoint outputEndpoint, Entity entity,
      List<InteractionSort> sorts, ExpressionCompiler compiler)
      throws ConflictingExpressionType, ConflictingParameterTypes, ExpressionError {
    ImmutableList.Builder<SortOrder> sortOrders = ImmutableList.builder();
    for (InteractionSort sort : sorts) {
      String expression = entity.getFields().containsKey(sort.expression)
          ? LogicalField.nameToExpression(sort.expression)
          : sort.expression;
      sortOrders.add(new SortOrder(expression,
          compile(outputEndpoint, entity, expression, compiler, ExpressionType.Scalar),
          sort.ascending));
    }
    CalculatedEntityBuilder builder = CalculatedEntityHelpers.toCalculatedEntityBuilder(entity);
    builder.setSortOrder(sortOrders.build());
    return builder.build();
  }

  /** Adds (or replaces) a column computed by the expression. */
  public static Entity addColumn(OutputEndpoint outputEndpoint, Entity entity, String columnName,
      String expression, ExpressionCompiler compiler, SemanticRole semanticRole)
      throws ConflictingExpressionType, ConflictingParameterTypes, ExpressionError {
    Map<String, SemanticRole> roles = new LinkedHashMap<>();
    if (semanticRole != null) {
      roles.put(columnName, semanticRole);
    }
    List<FieldInfo> fieldInfos = EntityTransformHelpers.buildFieldInfos(outputEndpoint, entity,
        compiler, ImmutableMap.of(columnName, expression), roles);
    CalculatedEntityBuilder builder = CalculatedEntity.assureCalculatedBuilder(entity);
    for (LogicalField field : EntityTransformHelpers.createFields(entity, outputEndpoint.nodeId,
        fieldInfos)) {
      builder.addField(field.getName(), field);
    }
    return builder.build();
  }

  /**
   * Replaces a column by itself cast to a flow type ("string", "integer", "real", "date",
   * "datetime").
   */
  public static Entity addTypeCastToColumn(OutputEndpoint outputEndpoint, Entity entity,
      String columnName, String type, ExpressionCompiler compiler)
      throws ConflictingExpressionType, ConflictingParameterTypes, ExpressionError {
    String cast;
    switch (type) {
      case "string":
        cast = "STR";
        break;
      case "integer":
        cast = "INT";
        break;
      case "real":
        cast = "FLOAT";
        break;
      case "date":
        cast = "DATE";
        break;
      case "datetime":
        cast = "DATETIME";
        break;
      default:
        throw new IllegalArgumentException("No cast to type " + type);
    }
    return addColumn(outputEndpoint, entity, columnName,
        cast + "(" + LogicalField.nameToExpression(columnName) + ")", compiler, null);
  }

  /** Keeps only the named columns, in a new calculated layer over the entity. */
  public static Entity selectColumns(OutputEndpoint outputEndpoint, Entity entity,
      List<String> columnNames, ExpressionCompiler compiler) {
    Map<String, LogicalField> selected = new LinkedHashMap<>();
    for (String columnName : columnNames) {
      LogicalField field = entity.getFields().get(columnName);
      if (field == null) {
        throw new IllegalArgumentException("No column " + columnName + " to select");
      }
      selected.put(columnName, field);
    }
    CalculatedEntityBuilder builder = CalculatedEntityHelpers.toIsolatedCalculatedEntityBuilder(
        entity);
    builder.setFields(selected);
    return builder.build();
  }

  /**
   * Groups the rows by the dimensions and computes the measures (aggregate expressions), both
   * given as column name to expression.
   */
  public static Entity addAggregation(OutputEndpoint outputEndpoint, Entity entity,
      ExpressionCompiler compiler, Map<String, String> dimensions, Map<String, String> measures)
      throws ConflictingExpressionType, ConflictingParameterTypes, ExpressionError {
    List<FieldInfo> dimensionInfos = EntityTransformHelpers.buildFieldInfos(outputEndpoint,
        entity, compiler, dimensions, null);
    List<FieldInfo> measureInfos = EntityTransformHelpers.buildFieldInfos(outputEndpoint, entity,
        compiler, measures, null);
    return addAggregation(entity, outputEndpoint.nodeId, ImmutableList.copyOf(dimensionInfos),
        ImmutableList.copyOf(measureInfos));
  }

  /** Groups the rows by the compiled dimensions and computes the compiled measures. */
  public static Entity addAggregation(Entity entity, String nodeId,
      ImmutableList<FieldInfo> dimensions, ImmutableList<FieldInfo> measures) {
    Aggregation aggregation = new Aggregation(
        EntityTransformHelpers.createFields(entity, nodeId, dimensions),
        EntityTransformHelpers.createFields(entity, nodeId, measures));
    return CalculatedEntity.createAgg(entity, aggregation, nodeId);
  }

  private static CompiledExpression compile(OutputEndpoint outputEndpoint, Entity entity,
      String expression, ExpressionCompiler compiler, ExpressionType expressionType)
      throws ExpressionError {
    ExpressionContext context = EntityTransformHelpers.createContext(outputEndpoint, entity,
        expressionType);
    return compiler.compileExpression(expression, context);
  }
}
