/*
 * Builds the logical entities for a new-rows step that fills in values between a start column and
 * an end column. generateDataSetWithStep runs a projection of the two columns through a freshly
 * created runner and blocks until the data set arrives. generateFinalExecutionEntityWithStep
 * left-joins the input with a second entity (calendarEntity) on equal start and end values,
 * bringing in the new column. It then optionally rewrites non-key columns with a default value,
 * drops the end column, adds an is-generated column and replaces the start and end columns with
 * the new column, in that order. removeColumn, replaceColumns and
 * generateCalculatedReplacementColumn derive CalculatedEntity objects from these results.
 */
package com.vallalor.loom.lang.operationHelpers;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRows;
import com.vallalor.loom.lang.AqlCollationUtils;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.ConditionType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.Join;
import com.vallalor.loom.lang.api.logicalmodel.JoinType;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.OpaqueField;
import com.vallalor.loom.lang.api.logicalmodel.OpaqueFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.Relationship;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledCaseExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.operations.NewRowsCompilerHelper;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.runtime.AqlRunner;
import com.vallalor.loom.runtime.AqlRunnerImpl;
import com.vallalor.loom.runtime.ThreadPoolExecutorAsync;
import com.vallalor.loom.runtime.internalRunner.InternalDataExtractor;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Holds only static helpers and no state, so calls from different threads share nothing here.
 */
public class RowsGeneratorHelper {

  /**
   * Keeps every field whose name differs from endColumnName and wraps them in a CalculatedEntity
   * whose parent is inputEntity, with the row limit carried over. If no field has that name, all
   * fields are kept. Fields are re-keyed by getName(), so two fields with the same name make
   * build() throw IllegalArgumentException.
   */
  public static Entity removeColumn(Entity inputEntity, String endColumnName) {
    ImmutableMap.Builder<String, LogicalField> fields = new ImmutableMap.Builder<>();
    for (LogicalField fld : inputEntity.getFields().values()) {
      if (!fld.getName().equals(endColumnName)) {
        fields.put(fld.getName(), fld);
      }
    }

    return new CalculatedEntity(
            inputEntity.getName(),
            fields.build(),
            inputEntity,
            null,
            ImmutableList.of(),
            ImmutableList.of(),
            inputEntity.getRowLimit(),
            null,
            ImmutableList.of());
  }

  /**
   * Creates a new query runner and thread-pool executor on each call, with both pool sizes set to
   * the processor count. It then waits for the fetch to finish, so the calling thread blocks until
   * the data set is ready.
   */
  public static com.vallalor.loom.runtime.internalRunner.InternalDataSet getEntityValueResult(
      Entity entityToRun, FlowEditSession flowEditSession)
      throws ExecutionException, InterruptedException {
    AqlRunner aqlRunner = new AqlRunnerImpl(NativeApiLoader.loadQueryApi());
    // Starts empty and is used only by the executor built below, so no pool is shared between
    // calls.
    ConcurrentMap<Class<?>, ThreadPoolExecutor> threadPoolMap = new ConcurrentHashMap<>();
    final int numProcessors = Runtime.getRuntime().availableProcessors();
    ThreadPoolExecutorAsync asyncRunner =
        new ThreadPoolExecutorAsync(
            threadPoolMap, numProcessors, numProcessors, 1000L, 1024);
    // get() waits for the future, and a failure inside the fetch is rethrown as
    // ExecutionException.
    return InternalDataExtractor.fetchData(aqlRunner, asyncRunner, entityToRun, flowEditSession).get();
  }

  /**
   * Fails fast with IllegalArgumentException if either column is missing from inputEntity. The
   * checks must come first because the later get() calls would otherwise pass null fields to the
   * builder.
   */
  public static com.vallalor.loom.runtime.internalRunner.InternalDataSet generateDataSetWithStep(
      String startValueColumnName,
      String endValueColumnName,
      Entity inputEntity,
      FlowEditSession flowEditSession) {
    Preconditions.checkArgument(inputEntity.getFields().containsKey(startValueColumnName));
    Preconditions.checkArgument(inputEntity.getFields().containsKey(endValueColumnName));
    CalculatedEntityBuilder calculatedEntityBuilder = new CalculatedEntityBuilder(inputEntity);
    // The start and end fields are added to a builder seeded from inputEntity, so the entity that
    // runs is derived from the input.
    calculatedEntityBuilder.addField(
        startValueColumnName, inputEntity.getFields().get(startValueColumnName));
    calculatedEntityBuilder.addField(
        endValueColumnName, inputEntity.getFields().get(endValueColumnName));

    Entity entityToRun = calculatedEntityBuilder.build();
    // Every checked exception from the fetch, including ExecutionException and
    // InterruptedException, is rethrown unchecked as RuntimeException, so callers need no throws
    // clause.
    try {
      return getEntityValueResult(entityToRun, flowEditSession);
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Takes the input and calendar entities joined on start and end, and applies up to four optional
   * rewrites in a fixed order. The default fill runs unless defaultValue is LAST. The end column
   * is removed when isSingleColumn is set, the is-generated column is added when isAnalysis is
   * set, and the start and end columns are replaced when useExistingColumn is set. Later steps
   * depend on earlier ones, for example on whether the end column still exists.
   */
  public static Entity generateFinalExecutionEntityWithStep(
      Entity inputEntity,
      Entity calendarEntity,
      String startColumnName,
      String endColumnName,
      String newColumnName,
      String nodeId,
      boolean isSingleColumn,
      boolean isAnalysis,
      String isGeneratedColumnName,
      String dataType,
      NewRows.DefaultValueType defaultValue,
      String generatedByColumnName,
      boolean useExistingColumn) {
    ImmutableMap.Builder<String, LogicalField> fields = new ImmutableMap.Builder<>();
    // Both entities are wrapped on the start column only. The calendar entity is wrapped with
    // startColumnName as well, so the two sides of the start join key are treated alike.
    Entity inputEntityWithHyperNoOp =
        AqlCollationUtils.wrapEntityFieldInHyperNoOp(inputEntity, startColumnName);
    Entity calendarEntityWithHyperNoOp =
        AqlCollationUtils.wrapEntityFieldInHyperNoOp(calendarEntity, startColumnName);
    // Despite the names, both conditions are equality matches: start against start and end against
    // end.
    Relationship.Condition conditionLess =
        new Relationship.Condition(startColumnName, startColumnName, ConditionType.cEq);
    Relationship.Condition conditionMore =
        new Relationship.Condition(endColumnName, endColumnName, ConditionType.cEq);

    Relationship relationship =
        new Relationship(
            calendarEntityWithHyperNoOp, ImmutableList.of(conditionLess, conditionMore));

    // A left join keeps every input row. An input row with no matching calendar row gets no value
    // in the new column, which the default-fill step below depends on.
    Join join =
        new Join(
            relationship,
            JoinType.LeftJoin);
    // All input fields plus the calendar's new column. If newColumnName already exists in the
    // input, the builder holds a duplicate key and build() throws IllegalArgumentException. This
    // same builder is passed to addIsGeneratedColumn later on.
    fields.putAll(inputEntityWithHyperNoOp.getFields());
    fields.put(newColumnName, calendarEntityWithHyperNoOp.getFields().get(newColumnName));
    JoinedEntityBuilder joinedEntityBuilder = new JoinedEntityBuilder(
        inputEntityWithHyperNoOp.getName(),
        fields.build(),
        inputEntityWithHyperNoOp,
        ImmutableList.of(join),
        true,
        ImmutableList.of(ImmutableList.of(newColumnName)),
        inputEntityWithHyperNoOp.getRowLimit(),
        inputEntityWithHyperNoOp.getAssociatedNodeIds());
    Entity returnEntity = joinedEntityBuilder.build();
    // For LAST this whole rewrite is skipped and joined values pass through unchanged. Otherwise
    // each ordinary column is replaced by a conditional that keeps its value only where start
    // matches the new column. Example: start=5, new=7, column type real, defaultValue ZERO gives
    // 0. The same row with another non-LAST default gives NULL.
    if (defaultValue != NewRows.DefaultValueType.LAST) {
      ImmutableMap.Builder<String, LogicalField> nullFields = new ImmutableMap.Builder<>();
      // Read from the joined entity, so this is the wrapped start field used as an internal field
      // below.
      LogicalField startField = returnEntity.getFields().get(startColumnName);
      returnEntity
          .getFields()
          .forEach(
              (columnName, field) -> {
                // The key and bookkeeping columns (start, end, generated-by, is-generated and new)
                // are copied as they are in the else branch. Only data columns get the
                // default-fill wrapper.
                if (!columnName.equals(startColumnName) &&
                    !columnName.equals(endColumnName) &&
                    !columnName.equals(generatedByColumnName) &&
                    !columnName.equals(isGeneratedColumnName) &&
                    !columnName.equals(newColumnName)) {
                  // The random suffix gives each wrapped column its own temporary name, so several
                  // columns, or repeated calls, never collide in the field maps.
                  String tempColumnName = "System" + UUID.randomUUID().toString();
                  CompiledIdentifierExpression startColumnExpr =
                      new CompiledIdentifierExpression(
                          ImmutableSet.of(startColumnName),
                          ImmutableSet.of(),
                          ResolvedTypeProvider.create(null),
                          field.getCollation(),
                          String.format("[%s]", startColumnName));

                  CompiledIdentifierExpression newColumnExpr =
                      new CompiledIdentifierExpression(
                          ImmutableSet.of(newColumnName),
                          ImmutableSet.of(),
                          ResolvedTypeProvider.create(null),
                          field.getCollation(),
                          String.format("[%s]", newColumnName));

                  // start == new marks rows whose start value matched a calendar row.
                  CompiledFuncallExpression equalExpr =
                      new CompiledFuncallExpression(
                          ImmutableSet.of(startColumnName, newColumnName),
                          ImmutableSet.of(),
                          ResolvedTypeProvider.create(null),
                          field.getCollation(),
                          ImmutableList.of(startColumnExpr, newColumnExpr),
                          "==",
                          ShapeTypeEnum.SCALAR);

                  // ISNULL(start) AND ISNULL(new) also treats rows where both are null as matches.
                  // Without it, those rows would fall through to the default value.
                  CompiledFuncallExpression bothNullExpr =
                      new CompiledFuncallExpression(
                          ImmutableSet.of(startColumnName, newColumnName),
                          ImmutableSet.of(),
                          ResolvedTypeProvider.create(null),
                          field.getCollation(),
                          ImmutableList.of(
                              new CompiledFuncallExpression(
                                  ImmutableSet.of(startColumnName),
                                  ImmutableSet.of(),
                                  ResolvedTypeProvider.create(null),
                                  field.getCollation(),
                                  ImmutableList.of(startColumnExpr),
                                  "ISNULL",
                                  ShapeTypeEnum.SCALAR),
                              new CompiledFuncallExpression(
                                  ImmutableSet.of(newColumnName),
                                  ImmutableSet.of(),
                                  ResolvedTypeProvider.create(null),
                                  field.getCollation(),
                                  ImmutableList.of(newColumnExpr),
                                  "ISNULL",
                                  ShapeTypeEnum.SCALAR)),
                          "&&",
                          ShapeTypeEnum.SCALAR);
                  // The temporary field holds the conditional itself. Its rawExpression string
                  // spells out the same logic as IF (equal OR both null) THEN [column] ELSE
                  // default END. The default is 0 only for real or integer columns with ZERO.
                  // Otherwise the compiled literal is "%null%", which the raw text writes as NULL.
                  // Its internal fields supply the column, the calendar's new-column field and the
                  // start field. These three names are distinct because of the check above.
                  CalculatedField tempCalculatedField =
                      new CalculatedField(
                          tempColumnName,
                          field.getDatatype(),
                          field.getCollation(),
                          true,
                          null,
                          nodeId,
                          nodeId + tempColumnName,
                          new CompiledCaseExpression(
                              ImmutableSet.of(startColumnName, newColumnName),
                              ImmutableSet.of(columnName),
                              ResolvedTypeProvider.create(null),
                              field.getCollation(),
                              ImmutableList.of(
                                  new CompiledLiteralExpression(ImmutableSet.of(), ImmutableSet.of(),
                                      ResolvedTypeProvider.create(null), null, "true",
                                      DataTypeEncodingsEnum.BOOLEAN, null, null),
                                  new CompiledFuncallExpression(
                                      ImmutableSet.of(startColumnName, newColumnName),  // dependencies,
                                      ImmutableSet.of(),
                                      ResolvedTypeProvider.create(null),
                                      field.getCollation(),
                                      ImmutableList.of(equalExpr, bothNullExpr),  // arguments,
                                      "||",  // name
                                      ShapeTypeEnum.SCALAR
                                  ),  // shapeType
                                  new CompiledIdentifierExpression(
                                      ImmutableSet.of(columnName),
                                      ImmutableSet.of(),
                                      ResolvedTypeProvider.create(null),
                                      field.getCollation(),
                                      String.format("[%s]", columnName)),
                                  new CompiledLiteralExpression(ImmutableSet.of(),
                                      ImmutableSet.of(),
                                      ResolvedTypeProvider.create(null),
                                      field.getCollation(),
                                      (field.getDatatype().equalsIgnoreCase(
                                          DataTypeEncodingsEnum.REAL.value()) ||
                                          field.getDatatype().equalsIgnoreCase(
                                              DataTypeEncodingsEnum.INTEGER.value())) &&
                                          defaultValue == NewRows.DefaultValueType.ZERO
                                          ? "0" : "%null%",
                                      DataTypeEncodingsEnum.UNKNOWN, null, null)
                              )
                          ), String.format(  // rawExpression
                          "IF ([%s] == [%s] OR (ISNULL(%s) AND ISNULL(%s))) THEN [%s] ELSE %s END",
                          startColumnName,
                          newColumnName,
                          startColumnName,
                          newColumnName,
                          columnName,
                          (field.getDatatype().equalsIgnoreCase(
                              "real") || field.getDatatype().equalsIgnoreCase(
                              "integer")) && defaultValue == NewRows.DefaultValueType.ZERO ?
                              "0" : "NULL"
                      ),
                          ImmutableMap.of(
                              columnName, field,
                              newColumnName, calendarEntity.getFields().get(newColumnName),
                              startColumnName, startField
                          ),  // internalFields
                          CalculationType.materialize,  // calculationType
                          field.getNodeId(), // originalNodeId
                          field.getOriginalOrdinal(), // originalOrdinal,
                          field.isErrorField(), // isErrorField,
                          field.getSemanticRole(),  // semanticRole
                          ImmutableMap.of()  // submaps
                      );
                  // The outer field keeps the original column name and only forwards the temporary
                  // column, so later steps still find the column under its own name. It is marked
                  // as able to contain nulls because the default may be NULL.
                  nullFields.put(
                      columnName,
                      new CalculatedField(
                          columnName,
                          field.getDatatype(),
                          field.getCollation(),
                          true,  // contains nulls
                          null,
                          nodeId,
                          nodeId + columnName,
                          new CompiledIdentifierExpression(
                              ImmutableSet.of(tempColumnName),
                              ImmutableSet.of(),
                              ResolvedTypeProvider.create(null),
                              field.getCollation(),
                              String.format("[%s]", tempColumnName)
                          ),  // expression
                          String.format("[%s]", tempColumnName),  // rawExpression
                          ImmutableMap.of(tempColumnName, tempCalculatedField),  // internalFields
                          CalculationType.materialize,  // calculationType
                          field.getNodeId(), // originalNodeId
                          field.getOriginalOrdinal(), // originalOrdinal,
                          field.isErrorField(), // isErrorField,
                          field.getSemanticRole(),  // semanticRole
                          ImmutableMap.of())
                  );
                } else {
                  // Excluded columns keep their joined field object unchanged.
                  nullFields.put(
                      columnName, field);
                }
              });
      // Wraps the joined entity so that the rewritten fields replace the originals while the join
      // stays as the parent.
      returnEntity =
          new CalculatedEntity(
              returnEntity.getName(),
              nullFields.build(),
              returnEntity,
              null,
              ImmutableList.of(),
              ImmutableList.of(),
              returnEntity.getRowLimit(),
              null,
              ImmutableList.of());
    }
    // Runs after the default fill, so the end column can still be referenced while the
    // conditionals are built.
    if (isSingleColumn) {
      returnEntity = removeColumn(returnEntity, endColumnName);
    }
    if (isAnalysis) {
      // Gets the original unwrapped start field and a new opaque field typed with dataType, not
      // the calendar's new-column field. The fields builder still contains the input fields plus
      // the new column at this point.
      returnEntity = NewRowsCompilerHelper.addIsGeneratedColumn(
          returnEntity,
          isGeneratedColumnName,
          nodeId,
          fields,
          inputEntity.getFields().get(startColumnName),
          NewRowsCompilerHelper.createNewOpaqueField(newColumnName, dataType, nodeId),
          startColumnName,
          newColumnName,
          new CompiledIdentifierExpression(
              ImmutableSet.of(startColumnName),
              ImmutableSet.of(),
              ResolvedTypeProvider.create(null),
              null,
              String.format("[%s]", startColumnName)),
          new CompiledIdentifierExpression(
              ImmutableSet.of(newColumnName),
              ImmutableSet.of(),
              ResolvedTypeProvider.create(null),
              "UNKNOWN",
              String.format("[%s]", newColumnName)));
    }
    if (useExistingColumn) {
      // Passes null for the end column when isSingleColumn is set, because removeColumn already
      // dropped it. Looking it up in generateCalculatedReplacementColumn would return null and
      // fail on getCollation.
      returnEntity = replaceColumns(
          returnEntity,
          startColumnName,
          isSingleColumn ? null : endColumnName,
          newColumnName
      );
    }
    return returnEntity;
  }

  /**
   * Builds a field that keeps the original column's name, type, ids, constraints and other
   * metadata, but whose value is read from the replacement column. It needs every input field as
   * internal fields so that the replacement column still resolves. If originalColumnName is
   * absent, originalColumn is null and the first getter throws NullPointerException.
   */
  private static LogicalField generateCalculatedReplacementColumn(
      Entity inputEntity,
      String originalColumnName,
      String replacementColumnName) {
    String replacementFieldStringExpression =
        String.format("[%s]", replacementColumnName);

    LogicalField originalColumn = inputEntity.getFields().get(originalColumnName);
    CompiledIdentifierExpression replacementExpression =
        new CompiledIdentifierExpression(
            ImmutableSet.of(replacementColumnName),
            ImmutableSet.of(),
            new ResolvedTypeProvider(null),
            originalColumn.getCollation(),
            replacementFieldStringExpression);

    CalculatedField replacementColumn =
        new CalculatedField(
            originalColumn.getName(),
            originalColumn.getDatatype(),
            originalColumn.getCollation(),
            originalColumn.isContainsNulls(),
            originalColumn.getConstraints(),
            originalColumn.getNodeId(),
            originalColumn.getFieldId(),
            replacementExpression,
            replacementFieldStringExpression,
            inputEntity.getFields(),
            CalculationType.materialize,
            originalColumn.getOriginalNodeId(),
            originalColumn.getOriginalOrdinal(),
            originalColumn.isErrorField(),
            originalColumn.semanticRole,
            originalColumn.getProps());
    return replacementColumn;
  }

  /**
   * Overwrites the start column, and the end column unless it is null, with fields that read
   * newColumnName, then removes newColumnName from the output.
   */
  private static Entity replaceColumns(
      Entity inputEntity,
      String startColumnName,
      String endColumnName,
      String newColumnName) {
    CalculatedEntityBuilder ceb = new CalculatedEntityBuilder(inputEntity);
    // Copies every input field first so that only the named columns change. The others keep their
    // order and definitions.
    ceb.setFields(inputEntity.getFields());

    LogicalField startColumn =
        generateCalculatedReplacementColumn(inputEntity, startColumnName, newColumnName);
    ceb.addField(startColumnName, startColumn);

    if (endColumnName != null) {
      LogicalField endColumn =
          generateCalculatedReplacementColumn(inputEntity, endColumnName, newColumnName);
      ceb.addField(endColumnName, endColumn);
    }

    // Removal comes last. The replacement fields were built from inputEntity.getFields(), which
    // still contains the new column, so they can still reference it after it leaves the output.
    ceb.removeField(newColumnName);
    return ceb.build();
  }

  /**
   * Builds an opaque field whose field id is nodeId followed by fieldName, for example nodeId "n1"
   * and fieldName "day" give "n1day". It is marked as able to contain nulls, has no collation, and
   * uses nodeId as the original node id.
   */
  public static OpaqueField generateDataEntityField(String fieldName, String type, String nodeId) {
    return new OpaqueFieldBuilder(fieldName, type, (String) null, true,
        nodeId, nodeId + fieldName, nodeId, 1, ImmutableMap.of()).build();
  }
}
