/*
 * Compiles a uniqueness filter node into a logical model that keeps the input rows whose
 * combination of chosen columns occurs exactly once or, for the other defined filter type, the
 * rows whose combination does not occur exactly once. The front-end step builds an
 * InternalStructure that holds a count measure under a random column name and one group-by field
 * for each chosen column, and the back-end step reads that structure. The back end groups the
 * input by those columns, filters the groups on their count, and drops the count. It then
 * inner-joins the surviving groups back onto the input on equal column values and removes the
 * join's duplicate columns. Both steps change the shared output type environment: the count type
 * is added in the front end and removed again, with the joined copies, in the back end.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.future.UniquenessFilter;
import com.vallalor.loom.doc.fileformat.future.UniquenessFilter.UniquenessFilterType;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.NodePropertyWrapper;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.ConditionType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.Join;
import com.vallalor.loom.lang.api.logicalmodel.JoinType;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.Relationship;
import com.vallalor.loom.lang.api.logicalmodel.Relationship.Condition;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.FieldTypeBuilder;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionBuilder;
import com.vallalor.loom.lang.expressionBuilders.FilterExpressionComparators;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.FieldInfo;
import com.vallalor.loom.lang.interactionOps.InteractionExpressionFilter;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class UniquenessFilterCompiler
    extends OneInOneOutNodeCompiler<UniquenessFilterCompiler.InternalStructure> {
  /**
   * Expression compiler used to compile the count and group-by expressions in feCompile and the
   * count filter in beCompile.
   */
  private final ExpressionCompiler fedExprCompiler;

  private UniquenessFilterCompiler(ExpressionCompiler fedExprCompiler) {
    super(true);
    this.fedExprCompiler = fedExprCompiler;
  }

  /**
   * Maps the UniquenessFilter node class to create, so the registry can build this compiler for
   * such nodes.
   */
  @NodeRegistration
  public static Map<Class, CreationFunction> register() {
    return ImmutableMap.of(UniquenessFilter.class, (CreationFunction) UniquenessFilterCompiler::create);
  }

  /**
   * Only the expression compiler is kept; the node, metadata provider, display properties and
   * authentication are not used.
   */
  public static UniquenessFilterCompiler create(
      Node node,
      ExpressionCompiler fedExprCompiler,
      ConnectionMetadataProvider connectionMetadataProvider,
      DisplayProps display,
      Optional<Authentication> authentication) {
    // Each call gets its own instance, bound to the compiler that call passes.
    return new UniquenessFilterCompiler(fedExprCompiler);
  }

  @Override
  protected InternalStructure feCompile(
      ParameterScope parameterScope,
      TypeEnvironment inputTypeEnv,
      TypeEnvironment outputTypeEnv,
      NodeChangeInfo nodeChangeInfo,
      List<NodePropertyError> errors,
      Node node,
      Path docPath)
      throws LoomException {
    OutputEndpoint endpoint = OutputEndpoint.of(node.getId());
    UniquenessFilter uniquenessFilterNode = (UniquenessFilter) node;
    // A fresh random UUID names the count column on each compile, which makes a clash with an
    // input column name unlikely; the same name travels in InternalStructure so beCompile can
    // filter on that column and then remove it.
    String aggregationColumnName = UUID.randomUUID().toString();
    UniquenessFilterType type = uniquenessFilterNode.getUniquenessFilterType();
    // With an undefined type no expressions are compiled and both lists are empty, which makes
    // beCompile return its input model unchanged.
    if (type == UniquenessFilterType.Undefined) {
      return new InternalStructure(
          node.getId(), ImmutableList.of(), ImmutableList.of(), aggregationColumnName, endpoint, type);
    }
    EnvironmentTypeProvider provider = createTypeProvider(inputTypeEnv, outputTypeEnv, endpoint);
    // The count measure is compiled, and its type is added to outputTypeEnv, before any dimension
    // is processed.
    ImmutableList<FieldInfo> measures =
        processMeasures(
            provider, endpoint, errors, outputTypeEnv, aggregationColumnName, this.fedExprCompiler);
    modifyNodeChangeInfo(parameterScope, nodeChangeInfo, uniquenessFilterNode);
    ImmutableList<FieldInfo> dimensions =
        processDimensions(
            uniquenessFilterNode.getColumnNames(),
            parameterScope,
            endpoint.nodeId,
            provider,
            endpoint,
            errors,
            inputTypeEnv,
            this.fedExprCompiler);
    return new InternalStructure(
        node.getId(), dimensions, measures, aggregationColumnName, endpoint, type);
  }

  private void modifyNodeChangeInfo(
      ParameterScope parameterScope,
      NodeChangeInfo nodeChangeInfo,
      UniquenessFilter uniquenessFilterNode) throws InvalidMaestroDocumentException {
    for (StringParameter columnName : uniquenessFilterNode.getColumnNames()) {
      nodeChangeInfo.addChangedColumn(columnName.getValue(parameterScope));
    }
  }

  private static ImmutableList<FieldInfo> processMeasures(
      EnvironmentTypeProvider provider,
      OutputEndpoint endpoint,
      List<NodePropertyError> errors,
      TypeEnvironment outputTypeEnv,
      String aggregationColumnName,
      ExpressionCompiler expCompiler)
      throws LangUserException, MaestroDocumentException {
    // SUM(1) adds one per row, so in each group it yields the group's row count; for example,
    // three input rows sharing the same column values give 3.
    String fieldExpression = "SUM(1)";
    List<NodePropertyError> exprErrors = new ArrayList<>();
    CompiledExpression logicalExp =
        getMeasuresExpressionAndLogErrors(
            provider, endpoint.nodeId, fieldExpression, exprErrors, expCompiler);
    // Compile errors join the shared list, and a non-empty local list also flags the count type as
    // erroneous.
    errors.addAll(exprErrors);
    FieldType fieldType = new FieldType(aggregationColumnName, logicalExp.getType(), null, endpoint);
    if (exprErrors.size() != 0) {
      fieldType.setHasError();
    }
    outputTypeEnv.addNewType(fieldType);
    return getMeasureFieldInfo(fieldExpression, logicalExp, fieldType, aggregationColumnName);
  }

  private static CompiledExpression getMeasuresExpressionAndLogErrors(
      EnvironmentTypeProvider provider,
      String nodeId,
      String fieldExpression,
      List<NodePropertyError> exprErrors,
      ExpressionCompiler expCompiler)
      throws ExpressionError {
    CompiledExpression logicalExp;
    // The count is always registered as aggregate field 0, since this node compiles exactly one
    // measure.
    String property = String.format("/aggregateFields/%d", 0);
    NodeProperty nodeProperty = new NodeProperty(nodeId, property);
    try {
      logicalExp =
        expCompiler.compileExpression(
            fieldExpression,
              nodeProperty,
              provider,
              ExpressionType.Agg,
              exprErrors);
    } catch (LangUserException e) {
      // If compilation throws, SUM(0) is compiled instead so that a typed expression still exists.
      // The exception is wrapped as an error for this property only when the compiler recorded
      // none, so the failure is reported once.
      logicalExp =
        expCompiler.compileExpression(
              "SUM(0)", nodeProperty, provider, ExpressionType.Agg, exprErrors);
      if (exprErrors.size() == 0) {
        exprErrors.add(NodePropertyWrapper.wrap(property, e));
      }
    }
    return logicalExp;
  }

  private static ImmutableList<FieldInfo> getMeasureFieldInfo(
      String fieldExpression,
      CompiledExpression logicalExp,
      FieldType fieldType,
      String aggregationColumnName) {
    FieldInfo fieldInfo =
        new FieldInfo(
            aggregationColumnName,
            fieldType,
            fieldExpression,
            logicalExp,
            aggregationColumnName);
    return ImmutableList.of(fieldInfo);
  }

  private static ImmutableList<FieldInfo> processDimensions(
      List<StringParameter> columnNames,
      ParameterScope parameterScope,
      String nodeId,
      EnvironmentTypeProvider provider,
      OutputEndpoint endpoint,
      List<NodePropertyError> errors,
      TypeEnvironment inputTypeEnv,
      ExpressionCompiler expCompiler)
      throws LangUserException, MaestroDocumentException {
    // The index counts only non-null column names, so skipped entries leave no gap: for names
    // [null, "a", "b"], "a" gets /groupByFields/0 and "b" gets /groupByFields/1.
    int index = 0;
    ImmutableList.Builder<FieldInfo> retVal = ImmutableList.builder();
    for (StringParameter columnName : columnNames) {
      if (columnName.getValue(parameterScope) == null) {
        continue;
      }
      String fieldName = columnName.getValue(parameterScope);
      FieldInfo fieldInfo =
          getDimensionFieldInfo(
              nodeId, provider, endpoint, errors, inputTypeEnv, index, fieldName, expCompiler);
      retVal.add(fieldInfo);
      index++;
    }
    return retVal.build();
  }

  private static FieldInfo getDimensionFieldInfo(
      String nodeId,
      EnvironmentTypeProvider provider,
      OutputEndpoint endpoint,
      List<NodePropertyError> errors,
      TypeEnvironment inputTypeEnv,
      int index,
      String fieldName,
      ExpressionCompiler expCompiler)
      throws ExpressionError {
    // The column name is turned into a field-reference expression and compiled as a scalar under
    // this column's group-by property.
    String fieldExpression = LogicalField.nameToExpression(fieldName);
    CompiledExpression logicalExp;
    List<NodePropertyError> exprErrors = new ArrayList<>();
    String property = String.format("/groupByFields/%d", index);
    NodeProperty nodeProperty = new NodeProperty(nodeId, property);
    boolean isErrorField = false;
    try {
      logicalExp =
        expCompiler.compileExpression(
            fieldExpression,
              nodeProperty,
              provider,
              ExpressionType.Scalar,
              exprErrors);
    } catch (LangUserException e) {
      // If compilation throws, the string literal "null" is compiled in its place and the field
      // type is flagged as an error; only the errors the compiler put in exprErrors reach the
      // shared list.
      logicalExp =
        expCompiler.compileExpression(
              "\"null\"", nodeProperty, provider, ExpressionType.Scalar, exprErrors);
      isErrorField = true;
    }
    errors.addAll(exprErrors);
    FieldType fieldType = getDimensionFieldType(endpoint, inputTypeEnv, fieldName, isErrorField);
    // The field name is also the output name, so the aggregated entity keeps the input column
    // names that the join conditions later match on.
    return new FieldInfo(fieldName, fieldType, fieldExpression, logicalExp, fieldName);
  }

  private static FieldType getDimensionFieldType(
      OutputEndpoint endpoint,
      TypeEnvironment inputTypeEnv,
      String fieldName,
      boolean isErrorField) {
    // The output type is the input column's type with its lineage, re-tagged as introduced at this
    // node's endpoint.
    FieldType inputType = inputTypeEnv.getType(fieldName);
    FieldTypeBuilder fieldTypeBuilder =
        inputType.toBuilderWithLineage().setEndpointIntroduced(endpoint);
    FieldType fieldType = fieldTypeBuilder.build();
    if (isErrorField) {
      fieldType.setHasError();
    }
    return fieldType;
  }

  @Override
  protected boolean refine(
      TypeEnvironment inputTypeEnv,
      TypeEnvironment outputTypeEnv,
      InternalStructure internal,
      List<NodePropertyError> errors)
      throws LoomException {
    // Always returns false; neither type environment nor the structure is touched here.
    return false;
  }

  @Override
  protected FlowNodeProperties refineNodeProperties(
      FlowNodeProperties flowNodeProperties, String nodeId, InternalStructure nodeInfo) {
    // The flow node properties pass through unchanged.
    return flowNodeProperties;
  }

  @Override
  protected LogicalModel beCompile(
      LogicalModel logicalModelInput,
      TypeEnvironment outputTypeEnv,
      InternalStructure internalResults)
      throws LoomException {
    // Having no dimensions, whether from an undefined type or from all column names resolving to
    // null, leaves nothing to group on, so the input model passes through.
    if (internalResults.dimensions.size() == 0) {
      return logicalModelInput;
    }
    // Groups the input entity by the dimension fields and adds the count measure for each group.
    Entity aggregation = EntityTransformer.addAggregation(
        logicalModelInput.getEntity(),
        internalResults.nodeId,
        internalResults.dimensions,
        internalResults.measures);
    // Any defined type other than Valid keeps the groups whose count is not 1, that is,
    // combinations that occur more than once.
    CalculatedEntity filteredAggregation = filterValues(
        aggregation,
        internalResults.aggregationColumnName,
        internalResults.endpoint,
        this.fedExprCompiler,
        internalResults.type == UniquenessFilterType.Valid
        );
    // Dropping the count leaves the right side of the join holding only the dimension columns, one
    // row per kept combination.
    CalculatedEntity rightEntity = removeAggregatedField(
        outputTypeEnv,
        internalResults.aggregationColumnName,
        filteredAggregation);
    // The original input entity is the left side, so every input column survives into the joined
    // result.
    Entity joinedEntity = createJoinEntity(
        internalResults.nodeId,
        rightEntity,
        logicalModelInput.getEntity(),
        outputTypeEnv,
        internalResults.dimensions);
    return new LogicalModel(joinedEntity);
  }

  /**
   * Create a filter on the aggregated entity that keeps only the groups whose row count
   * is 1 (when keeping valid values) or other than 1 (otherwise).
   */
  private static CalculatedEntity filterValues(
      Entity aggregation,
      String aggregationColumnName,
      OutputEndpoint endpoint,
      ExpressionCompiler expressionCompiler,
      boolean keepingValidValues) throws LoomException {
    String filterExpression = createFilterExpression(aggregationColumnName, keepingValidValues);
    return EntityTransformer.addFilter(
        endpoint,
        aggregation,
        new InteractionExpressionFilter(filterExpression),
        expressionCompiler);
  }

  private static String createFilterExpression(
      String aggregationColumnName, boolean keepingValidValues) {
    // The expression has two comparisons on the count column joined by AND: the count must not
    // equal null, and it must then equal 1 for valid values or not equal 1 otherwise. A group of 2
    // rows is dropped by the valid filter and kept by the other.
    FilterExpressionBuilder expressionBuilder = new FilterExpressionBuilder();
        expressionBuilder.addFieldValueComparison(
        aggregationColumnName, FilterExpressionComparators.notEquals, null);
    String combiner = "AND";
    expressionBuilder.addCombiner(combiner);
    FilterExpressionComparators comparator = keepingValidValues
        ? FilterExpressionComparators.equals
        : FilterExpressionComparators.notEquals;
    expressionBuilder.addFieldValueComparison(aggregationColumnName, comparator, "1");
    return expressionBuilder.toString();
  }

  /**
   * Generate a new entity and type environment that currently only has
   * the dimension fields. Remove the aggregation count field.
   */
  private static CalculatedEntity removeAggregatedField(
      TypeEnvironment outputTypeEnv,
      String aggregationColumnName,
      CalculatedEntity filteredAggregation) {
    // The count type is removed from outputTypeEnv as well as from the entity, so the output type
    // environment no longer lists that column.
    outputTypeEnv.removeTypeAndMarkNotPresent(aggregationColumnName);
    CalculatedEntityBuilder calcEntityBuilder = filteredAggregation.toBuilder();
    calcEntityBuilder.removeField(aggregationColumnName);
    return calcEntityBuilder.build();
  }

  /**
   * Create joined entity. Remove the dimension fields because the
   * dimension fields were added to both side of the join.
   */
  private static Entity createJoinEntity(
      String nodeId,
      Entity rightEntity,
      Entity leftEntity,
      TypeEnvironment outputTypeEnv,
      ImmutableList<FieldInfo> dimensions) {
    // The dimension names serve as the join keys on both sides.
    List<String> fieldNames = getFieldNames(dimensions);
    JoinedEntity returnEntity = createJoinedEntity(
        nodeId,
        fieldNames,
        rightEntity,
        leftEntity,
        outputTypeEnv);
    return removeUnneededColumns(outputTypeEnv, returnEntity);
  }

  private static Entity removeUnneededColumns(
      TypeEnvironment outputTypeEnv,
      JoinedEntity returnEntity) {
    CalculatedEntityBuilder calcEntityBuilder = CalculatedEntity.builder(returnEntity);
    // Every field the join introduced, in each of its lists, is removed from both outputTypeEnv
    // and the entity, which leaves the left input's columns as the output.
    for (ImmutableList<String> list : returnEntity.getFieldsIntroduced()) {
      for (String fieldToRemove : list) {
        outputTypeEnv.removeTypeAndMarkNotPresent(fieldToRemove);
        calcEntityBuilder.removeField(fieldToRemove);
      }
    }
    return calcEntityBuilder.build();
  }

  private static List<String> getFieldNames(ImmutableList<FieldInfo> dimensions) {
    List<String> fieldNames = new ArrayList<String>();
    for (FieldInfo fieldInfo : dimensions) {
      fieldNames.add(fieldInfo.fieldName);
    }
    return fieldNames;
  }

  private static JoinedEntity createJoinedEntity(
      String nodeId,
      List<String> fieldNames,
      Entity rightEntity,
      Entity leftEntity,
      TypeEnvironment outputTypes) {
    Join join = createJoin(fieldNames, rightEntity);
    // The join is added to the input entity and recorded under this node's id.
    return JoinedEntity.builder(leftEntity)
        .addJoin(join, nodeId, outputTypes, ImmutableMap.of(), false)
        .addAssociatedNodeId(nodeId)
        .build();
  }


  private static Join createJoin(List<String> fieldNames, Entity rightEntity) {
    List<Condition> conditions = createConditions(fieldNames);
    Relationship relationship = new Relationship(rightEntity, ImmutableList.copyOf(conditions));
    // The inner join keeps only the input rows whose dimension values match a group that survived
    // the count filter.
    return new Join(relationship, JoinType.InnerJoin);
  }

  private static List<Condition> createConditions(List<String> fieldNames) {
    List<Condition> conditions = new ArrayList<>();
    for (String field : fieldNames) {
      // Each condition equates the same-named field on both sides, one condition per dimension.
      Condition condition = new Condition(field, field, ConditionType.cEq);
      conditions.add(condition);
    }
    return conditions;
  }

  /**
   * Carries the front-end results to beCompile, where the stored type decides which count the
   * filter keeps.
   */
  static class InternalStructure {
    final String nodeId;
    final ImmutableList<FieldInfo> dimensions;
    final ImmutableList<FieldInfo> measures;
    final String aggregationColumnName;
    final OutputEndpoint endpoint;
    final UniquenessFilterType type;

    public InternalStructure(
        String nodeId,
        ImmutableList<FieldInfo> dimensions,
        ImmutableList<FieldInfo> measures,
        String aggregationColumnName,
        OutputEndpoint endpoint,
        UniquenessFilterType type) {
      this.nodeId = nodeId;
      this.dimensions = dimensions;
      this.measures = measures;
      this.aggregationColumnName =
          aggregationColumnName;
      this.endpoint = endpoint;
      this.type = type;
    }
  }
}
