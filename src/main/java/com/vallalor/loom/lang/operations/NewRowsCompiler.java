/*
 * Compiles a new-rows flow node in two phases. feCompile checks the node against the input type
 * environment and returns an InternalStructure whose hasErrors flag records whether validation
 * failed. beCompile then either passes the input model through unchanged or builds a logical model
 * whose entity fills in rows between column values. In analysis mode, beCompileHelper also adds a
 * materialized row-number column and a hidden boolean column that mark generated rows. One-column
 * generators get a randomly named end column and a date or integer row generator, while two-column
 * generators with a date step are handed to NewRowsCompilerHelper.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.FrameType;
import com.vallalor.loom.aqlFormat.OrderByDirectionEnum;
import com.vallalor.loom.aqlFormat.OrderBysExpressionType;
import com.vallalor.loom.aqlFormat.OrderBysType;
import com.vallalor.loom.aqlFormat.PartitionBysType;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRows;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsAnalysis;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsDateStep;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsGenerator;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsIntStep;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsOneColumnGenerator;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsTwoColumnGenerator;
import com.vallalor.loom.exceptions.frontend.InvalidNewRowsColumnName;
import com.vallalor.loom.exceptions.frontend.InvalidNewRowsColumnType;
import com.vallalor.loom.exceptions.frontend.InvalidNewRowsTwoColumnType;
import com.vallalor.loom.exceptions.frontend.MissingNewRowsColumn;
import com.vallalor.loom.exceptions.frontend.MissingNewRowsColumns;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGenerator;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.logicalmodel.SystemUse;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledOverExpression;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationHelpers.TwoDateColumnsRowsGenerator;
import com.vallalor.loom.lang.operationHelpers.TwoIntegerColumnRowsGenerator;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang3.RandomStringUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * InternalStructure carries the node id, the node and the validation outcome from feCompile to
 * beCompile, so the two phases share no other per-node state.
 */
@Immutable
public class NewRowsCompiler extends OneInOneOutNodeCompiler<NewRowsCompiler.InternalStructure> {
  /**
   * Passed by beCompile to beCompileHelper; when false, neither the generated-by field nor the
   * is-generated field is added and both column-name arguments to the helpers are null. Being
   * protected and non-final, it can be set by subclasses.
   */
  protected boolean isAnalysis = false;
  private final ExpressionCompiler fedExprCompiler;

  /**
   * Produced once per compile by feCompile; when hasErrors is true, beCompile returns its input
   * model untouched instead of reading newRows.
   */
  static class InternalStructure {
    final String nodeId;
    final NewRows newRows;
    final boolean hasErrors;
    public InternalStructure(final String nodeId, final NewRows node, final boolean hasErrors) {
      this.nodeId = nodeId;
      this.newRows = node;
      this.hasErrors = hasErrors;
    }
  }

  public NewRowsCompiler(final ExpressionCompiler fedExprCompiler) {
    super(true);
    this.fedExprCompiler = fedExprCompiler;
  }

  /**
   * Maps the NewRows node class to create, so the registry builds a new compiler for each NewRows
   * node it meets.
   */
  @NodeRegistration
  public static Map<Class, CreationFunction> register() {
    return ImmutableMap.of(NewRows.class, NewRowsCompiler::create);
  }

  /**
   * Every argument except the expression compiler is ignored.
   */
  public static NewRowsCompiler create(
      final Node node,
      final ExpressionCompiler fedExprCompiler,
      final ConnectionMetadataProvider metaDataProvider,
      final DisplayProps displayProps,
      final Optional<Authentication> authentication
  ) {
    return new NewRowsCompiler(fedExprCompiler);
  }

  @Override
  protected InternalStructure feCompile(
      final ParameterScope parameterScope,
      final TypeEnvironment inputTypeEnv,
      final TypeEnvironment outputTypeEnv,
      final NodeChangeInfo nodeChangeInfo,
      final List<NodePropertyError> errors,
      final Node node,
      final Path docPath) throws LoomException {

    // The cast relies on the registration above, which routes only NewRows nodes to this compiler.
    final NewRows newRows = (NewRows) node;

    // Both a generator and a step are required; if either is missing, the else branch at the end
    // reports one error and stops.
    if (newRows.getNewRowsGenerator() != null && newRows.getStep() != null) {

      final NewRowsGenerator newRowsGenerator = newRows.getNewRowsGenerator();
      // Each generator type is checked in its own if. A generator of neither type passes with no
      // error and no new column added to the output environment.
      if (newRowsGenerator instanceof NewRowsOneColumnGenerator) {
        final NewRowsOneColumnGenerator newRowsOneColumnGenerator =
            (NewRowsOneColumnGenerator) newRowsGenerator;
        // A one-column generator with no column name fails at once, and the rest of validation is
        // skipped.
        if (newRowsOneColumnGenerator.getColumnName() == null) {
          errors.add( new InvalidNewRowsColumnName(
              new TableauErrorCode(276903499),
              "/newRows/generatorOrStepNull", newRows.getName()));
          return new InternalStructure(node.getId(), newRows, true);
        } else {
          final String startColumnName = newRowsOneColumnGenerator.getColumnName().getNativeParameter();
          // The type is looked up by native parameter name; null means the input has no such
          // column.
          final FieldType startColumnType =  inputTypeEnv.getType(startColumnName);
          if (startColumnType == null) {
            errors.add(new MissingNewRowsColumn(
                new TableauErrorCode(2094631272),
                "/newRows/generatorOrStepNull", newRows.getName(), startColumnName));
            return new InternalStructure(node.getId(), newRows, true);
          } else {
            // todo: why this does not work for DATETIME
            if (!startColumnType.typeRestrictions.isSameType(TypeRestrictions.DATE) &&
                !startColumnType.typeRestrictions.isSuperSetOf(TypeRestrictions.INT)) {
              // Only an exact DATE type or a type whose restrictions include INT gets past the
              // condition above; any other type, such as a string, ends validation here.
              errors.add(new InvalidNewRowsColumnType(
                  new TableauErrorCode(1286099112),
                  "/newRows/generatorOrStepNull", newRows.getName()));
              return new InternalStructure(node.getId(), newRows, true);
            } else {
              // The output column is registered only after all checks on the one-column generator
              // succeed.
              NewRowsCompilerHelper.addNewColumnToTypeEnvironment(newRows, outputTypeEnv, errors);
            }
          }
        }
      }
      if (newRowsGenerator instanceof NewRowsTwoColumnGenerator) {
        final NewRowsTwoColumnGenerator newRowsTwoColumnGenerator =
            (NewRowsTwoColumnGenerator) newRowsGenerator;
        // Both start and end column references must be set; one missing is enough to fail.
        if (newRowsTwoColumnGenerator.getStartColumn() == null ||
            newRowsTwoColumnGenerator.getEndColumn() == null) {
          errors.add(new InvalidNewRowsColumnName(
              new TableauErrorCode(-632601651),
              "/newRows/generatorOrStepNull", newRows.getName()));
          return new InternalStructure(node.getId(), newRows, true);
        } else {
          final String startColumnName = newRowsTwoColumnGenerator.getStartColumn().getNativeParameter();
          final String endColumnName = newRowsTwoColumnGenerator.getEndColumn().getNativeParameter();
          final FieldType startColumnType =  inputTypeEnv.getType(startColumnName);
          final FieldType endColumnType =  inputTypeEnv.getType(endColumnName);
          // Both types are looked up before anything is reported, so a single error names both
          // columns even if only one is absent.
          if (startColumnType == null || endColumnType == null) {
            errors.add(new MissingNewRowsColumns(
                new TableauErrorCode(-903138706),
                "/newRows/generatorOrStepNull", newRows.getName(), startColumnName, endColumnName));
            return new InternalStructure(node.getId(), newRows, true);
          } else {
            // Unlike the one-column case, both columns must be exactly DATE. The start column is
            // checked first, so at most one type error is reported.
            if (!startColumnType.typeRestrictions.isSameType(TypeRestrictions.DATE)) {
              errors.add(new InvalidNewRowsTwoColumnType(
                  new TableauErrorCode(-1389480976),
                  "/newRows/generatorOrStepNull", startColumnName));
              return new InternalStructure(node.getId(), newRows, true);
            }
            if (!endColumnType.typeRestrictions.isSameType(TypeRestrictions.DATE)
            ) {
              errors.add(new InvalidNewRowsTwoColumnType(
                  new TableauErrorCode(671556962),
                  "/newRows/generatorOrStepNull", endColumnName));
              return new InternalStructure(node.getId(), newRows, true);
            }
            // Reached only when both columns exist and are DATE.
            NewRowsCompilerHelper.addNewColumnToTypeEnvironment(newRows, outputTypeEnv, errors);
          }
        }
      }
    } else {
      // The missing generator or step is reported with the same error type used for a missing
      // column name.
      errors.add(new InvalidNewRowsColumnName(
          new TableauErrorCode(-239863162),
          "/newRows/generatorOrStepNull", newRows.getName()));
      return new InternalStructure(node.getId(), newRows, true);
    }

    // Reaching here means every check that applied succeeded, so beCompile will build the
    // rows-generating model.
    return new InternalStructure(node.getId(), newRows, false);
  }

  /**
   * Performs no further type refinement: it returns false and leaves the environments and error
   * list untouched.
   */
  @Override protected boolean refine(final TypeEnvironment inputTypeEnv,
                                     final TypeEnvironment outputTypeEnv,
                                     final InternalStructure nodeInfo,
                                     final List<NodePropertyError> errors) throws LoomException {
    return false;
  }

  /**
   * Node properties are returned unchanged.
   */
  @Override protected FlowNodeProperties refineNodeProperties(
      final FlowNodeProperties flowNodeProperties,
      final String nodeId,
      final InternalStructure nodeInfo) {
    return flowNodeProperties;
  }

  /**
   * Returns a copy of the input entity with one extra materialized integer field, named by the
   * GENERATED_BY_ column, holding ROW_NUMBER ordered ascending by the original column. It casts
   * newRows to NewRowsAnalysis, so it is only valid for analysis nodes.
   */
  private Entity addGeneratedByField(
      final CompiledIdentifierExpression originalFieldExpression,
      final InternalStructure internalResults,
      final LogicalField originalField,
      final Entity inputEntity
  ) {
    final CalculatedEntityBuilder calculatedEntityBuilder =
        new CalculatedEntityBuilder(inputEntity);
    calculatedEntityBuilder.setFields(inputEntity.getFields());

    // In order to generate a column that indicates which field was used to generate a row,
    // we first generate a ROW_NUMBER() field ordered by `originalFieldName` ASC. After we add the
    // opaque IS_GENERATED_ field with its null values, the ordering surrounding those nulls
    // will change. So we move this value over to a field that will be materialized - GENERATED_BY_,
    // and then we can use the newly materialized values for the GENERATED_BY_ column in an
    // operation that relies on ordering.
    final CompiledFuncallExpression rankExpression = new CompiledFuncallExpression(
        ImmutableSet.of(),
        ImmutableSet.of(),
        ResolvedTypeProvider.create(null),
        "UNKNOWN",
        ImmutableList.of(),
        "ROW_NUMBER",
        ShapeTypeEnum.SCALAR);

    // The window orders by the original field only, with an empty partition and frame, so
    // numbering spans the whole input. For example, values 5, 3, 9 get numbers 2, 1, 3.
    final OrderBysExpressionType rankOrderBysExpressionType = new OrderBysExpressionType();
    rankOrderBysExpressionType.setDirection(OrderByDirectionEnum.ASC);
    rankOrderBysExpressionType.setLogicalExp(originalFieldExpression);

    final OrderBysType rankOrderBysType = new OrderBysType();

    rankOrderBysType.setExpression(ImmutableList.of(rankOrderBysExpressionType));

    final CompiledOverExpression rankOrderByExpression =
        new CompiledOverExpression(
            ImmutableSet.of(originalFieldExpression.getIdentifier()),
            ImmutableSet.of(),
            ResolvedTypeProvider.create(null),
            "UNKNOWN",
            rankExpression,
            rankOrderBysType,
            new PartitionBysType(),
            new FrameType());
    final String generatedByColumnName =
        ((NewRowsAnalysis) internalResults.newRows).getGeneratedByColumnName().getNativeParameter();
    // The dependency map points the identifier at the original field. Ordinal, error flag, node id
    // and semantic role are copied from that field, and the calculation type is materialize.
    final CalculatedField rankField = new CalculatedField(
        generatedByColumnName,
        "integer",
        "UNKNOWN",
        false,
        null,
        internalResults.nodeId,
        internalResults.nodeId + generatedByColumnName,
        rankOrderByExpression,
        String.format("{ORDERBY[%s]asc:RANK()}", originalFieldExpression.getIdentifier()),
        ImmutableMap.of(originalFieldExpression.getIdentifier(), originalField),
        CalculationType.materialize,
        originalField.getNodeId(),
        originalField.getOriginalOrdinal(),
        originalField.isErrorField(),
        originalField.getSemanticRole(),
        ImmutableMap.of()
    );
    // Added after setFields so the new field joins the copied input fields.
    calculatedEntityBuilder.addField(generatedByColumnName, rankField);
    return calculatedEntityBuilder.build();
  }

  /**
   * Builds the hidden boolean opaque field named by the node's is-generated column and wraps it as
   * a temporary-operation system field. This requires a NewRowsAnalysis node.
   */
  LogicalField generateIsGeneratedField(InternalStructure internalResults) {
    final String isGeneratedColumnName =
        ((NewRowsAnalysis) internalResults.newRows).getIsGeneratedColumnName().getNativeParameter();
    LogicalField isGeneratedField = NewRowsCompilerHelper.createNewOpaqueField(
        isGeneratedColumnName, "boolean",
        internalResults.nodeId);
    return new SystemField(SystemUse.tempOperation, isGeneratedField, "is generated", null);
  }

  /**
   * Builds the output model. In analysis mode it first adds GENERATED_BY_ to the entity and
   * prepares the is-generated field. It then picks the generation path from the generator type and
   * step type and returns a model over the resulting entity.
   */
  protected LogicalModel beCompileHelper(
      final LogicalModel logicalModelInput, final TypeEnvironment outputTypeEnv,
      InternalStructure internalResults, final boolean isAnalysis) {
    Entity inputEntity = logicalModelInput.getEntity();
    // newEntity keeps the original input entity. The analysis branch below replaces only
    // inputEntity.
    Entity newEntity = inputEntity;
    LogicalField isGeneratedField = null;
    String generatedByColumnName = null;
    if (isAnalysis) {
      // Add the GENERATED_BY_ column that indicates which column was used to generate the row
      final NewRowsGenerator newRowsGenerator = internalResults.newRows.getNewRowsGenerator();
      final String orderingColumn;
      // The two-column start column or the single column is used to order GENERATED_BY_.
      if (newRowsGenerator instanceof NewRowsTwoColumnGenerator) {
        orderingColumn = ((NewRowsTwoColumnGenerator) newRowsGenerator).getStartColumn().getNativeParameter();
      } else {
        orderingColumn = ((NewRowsOneColumnGenerator) newRowsGenerator).getColumnName().getNativeParameter();
      }
      ImmutableMap.Builder<String, LogicalField> fields = new ImmutableMap.Builder<>();
      fields.putAll(logicalModelInput.getEntity().getFields());

      final CompiledIdentifierExpression originalFieldExpression = new CompiledIdentifierExpression(
          ImmutableSet.of(orderingColumn),
          ImmutableSet.of(),
          ResolvedTypeProvider.create(null),
          null,
          String.format("[%s]", orderingColumn));

      // feCompile has already confirmed that this column exists in the input type environment,
      // since beCompile runs this method only when hasErrors is false.
      final LogicalField originalField = inputEntity.getFields().get(orderingColumn);

      // Later generation steps start from this entity, so they see the GENERATED_BY_ field.
      inputEntity = addGeneratedByField(originalFieldExpression, internalResults, originalField, inputEntity);

      // Add hidden opaque field that keeps track of which rows were generated
      isGeneratedField = generateIsGeneratedField(internalResults);

      // Reread so it can be passed to the generators and helpers below.
      generatedByColumnName =
          ((NewRowsAnalysis) internalResults.newRows).getGeneratedByColumnName().getNativeParameter();
    }
    final NewRowsGenerator newRowsGenerator = internalResults.newRows.getNewRowsGenerator();
    // Without a user-supplied new column name, a random name is used and the existing column is filled in
    String newColumnName = RandomStringUtils.randomAlphabetic(20);
    // A null or empty new column name keeps the random name and marks the existing column to be
    // filled in.
    boolean useExistingColumn = true;
    if (newRowsGenerator.getNewColumnName() != null &&
        StringUtils.isNotEmpty(newRowsGenerator.getNewColumnName().getNativeParameter())){
      newColumnName = newRowsGenerator.getNewColumnName().getNativeParameter();
      useExistingColumn = false;
    }
    if (newRowsGenerator instanceof NewRowsTwoColumnGenerator) {
      // Only a date step is handled for two columns; feCompile has required both columns to be
      // DATE.
      if (internalResults.newRows.getStep() instanceof NewRowsDateStep) {
        final NewRowsTwoColumnGenerator newRowsTwoColumnGenerator =
            (NewRowsTwoColumnGenerator) newRowsGenerator;
        final String startDateColumnName = newRowsTwoColumnGenerator.getStartColumn().getNativeParameter();
        final String endDateColumnName = newRowsTwoColumnGenerator.getEndColumn().getNativeParameter();

        final NewRowsDateStep newRowsDateStep = (NewRowsDateStep) internalResults.newRows.getStep();
        final NewRowsDateStep.PeriodType periodType = newRowsDateStep.getPeriod();
        // Given the input entity and start and end columns, the helper returns the row-generating
        // entity. In analysis mode it also gets the is-generated field, its name, the generated-by
        // name and the global default value.
        newEntity = NewRowsCompilerHelper.generateEntityForTwoDateColumns(
                    inputEntity,
                    newColumnName,
                    useExistingColumn,
                    startDateColumnName,
                    endDateColumnName,
                    periodType,
                    newRowsDateStep.getStep().getNativeVal(),
                    internalResults.nodeId,
                    isAnalysis,
                    isGeneratedField,
                    getIsGeneratedColumnName(internalResults.newRows),
                    internalResults.newRows.getGlobalDefaultValue(),
                    generatedByColumnName);
      }
    } else {
      // now we will include the start and end columns in the fields that are part of the
      // entity generator so that we can compute the next value with the
      // help of these columns

      final NewRowsOneColumnGenerator generator = (NewRowsOneColumnGenerator)
          internalResults.newRows.getNewRowsGenerator();
      // The end column gets a random 20-letter name, which makes a clash with existing column
      // names unlikely.
      final String endColumnName = RandomStringUtils.randomAlphabetic(20);
      final String columnName = generator.getColumnName().getNativeParameter();
      // Returns the input entity extended with the end column derived from columnName, which the
      // row generators below read as the upper bound.
      final Entity inputEntityWithStartEndColumn = NewRowsCompilerHelper.generateEntityWithEndColumn(
          inputEntity, columnName, endColumnName, internalResults.nodeId);
      LogicalField newColumnField = null;
      // An explicit output column is typed DATE for a date step and INTEGER for any other step.
      if (!useExistingColumn) {
        String dataType = internalResults.newRows.getStep() instanceof NewRowsDateStep ?
            DataTypeEncodingsEnum.DATE.value(): DataTypeEncodingsEnum.INTEGER.value();

        newColumnField = NewRowsCompilerHelper.createNewOpaqueField(newColumnName, dataType,
            internalResults.nodeId);
      }
      EntityGenerator entityGenerator = null;
      String startValChosenByUser = null;
      String endValChosenByUser = null;
      // The cast above already requires a one-column generator, so this check always holds here.
      // Start and end bounds are optional and stay null when unset.
      if (internalResults.newRows.getNewRowsGenerator() instanceof NewRowsOneColumnGenerator) {
        NewRowsOneColumnGenerator oneColumnGenerator =
            (NewRowsOneColumnGenerator) internalResults.newRows.getNewRowsGenerator();
        if (oneColumnGenerator.getStart() != null) {
          startValChosenByUser = oneColumnGenerator.getStart().getNativeParameter();
        }
        if (oneColumnGenerator.getEnd() != null) {
          endValChosenByUser = oneColumnGenerator.getEnd().getNativeParameter();
        }
      }
      if (internalResults.newRows.getStep() instanceof NewRowsDateStep) {
        final NewRowsDateStep newRowsDateStep = (NewRowsDateStep) internalResults.newRows.getStep();
        final NewRowsDateStep.PeriodType periodType = newRowsDateStep.getPeriod();
        // For date steps, the generator steps from columnName toward the end column by the period
        // and count from the step, applying any user-chosen bounds.
        entityGenerator = new TwoDateColumnsRowsGenerator(
            columnName, endColumnName,
            periodType, newRowsDateStep.getStep().getNativeVal(),
            newColumnName, useExistingColumn, internalResults.nodeId, true,
            isAnalysis, getIsGeneratedColumnName(internalResults.newRows),
            internalResults.newRows.getGlobalDefaultValue(),
            getGeneratedByColumnName(internalResults.newRows), startValChosenByUser, endValChosenByUser);
      } else {
        // Any step that is not a date step is treated as an integer step.
        final NewRowsIntStep newRowsIntStep = internalResults.newRows.getStep();
        entityGenerator = new TwoIntegerColumnRowsGenerator(internalResults.nodeId,
            columnName, endColumnName, newRowsIntStep.getStep().getNativeVal(),
            newColumnName, useExistingColumn, isAnalysis,
            getIsGeneratedColumnName(internalResults.newRows),
            internalResults.newRows.getGlobalDefaultValue(),
            getGeneratedByColumnName(internalResults.newRows), startValChosenByUser, endValChosenByUser);
      }
      // newColumnField is null when the existing column is reused, and the last two arguments are
      // null outside analysis mode.
      newEntity = NewRowsCompilerHelper.generateRowsGeneratingEntity(
          entityGenerator, inputEntityWithStartEndColumn, newColumnField,
          endColumnName, generatedByColumnName, isGeneratedField
          );
    }

    // On the two-column path with a non-date step, newEntity is still the value from the start of
    // the method.
    return new LogicalModel(newEntity);
  }

  /**
   * Returns null for a plain NewRows node, and the generators receive that null as the column
   * name.
   */
  String getIsGeneratedColumnName(final NewRows newRows) {
    if (newRows instanceof NewRowsAnalysis)  {
     return ((NewRowsAnalysis) newRows).getIsGeneratedColumnName().getNativeParameter();
    }
    return null;
  }

  /**
   * Same pattern as above for the GENERATED_BY_ column name.
   */
  String getGeneratedByColumnName(final NewRows newRows) {
    if (newRows instanceof NewRowsAnalysis)  {
      return ((NewRowsAnalysis) newRows).getGeneratedByColumnName().getNativeParameter();
    }
    return null;
  }

  @Override
  protected LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypeEnv,
                                   NewRowsCompiler.InternalStructure internalResults) throws LoomException {
    // With validation errors, the node contributes nothing and downstream nodes see the input
    // model as it was.
    if (internalResults.hasErrors) {
      return logicalModelInput;
    } else {
        return beCompileHelper(logicalModelInput, outputTypeEnv, internalResults, isAnalysis);
    }
  }
}
