/*
 * Builds one-column entities for distinct-value analysis. Two of the public methods wrap a list of
 * values in a DataEntity whose only field is a calculated field over a column of the base entity;
 * the third builds a union input entity over one column of a base model. Both DataEntity builders
 * share the private helper that turns the value list into one-value rows. Each public method
 * compiles the column reference with the given ExpressionCompiler and hands it the caller's errors
 * list, so compile errors collect there.
 */
package com.vallalor.loom.analyzers.distinctValueListAnalyzer;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;
import com.vallalor.loom.lang.operations.UnionCompilerUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class DistinctValueListAnalyzerUtils {

  /**
   * Wraps outOfSampleValues in a DataEntity named after columnName, with baseEntity as its base
   * and a single field for that column.
   */
  public static DataEntity createOosValuesDataEntity(ExpressionCompiler expressionCompiler,
      Entity baseEntity, String columnName, List<Object> outOfSampleValues,
      List<NodePropertyError> errors)
      throws ExpressionError {
    String columnAsExpression = LogicalField.nameToExpression(columnName);
    CompiledExpression expression =
        expressionCompiler.contextlessCompile(columnAsExpression, ExpressionType.Any, errors);
    // The base entity's own field is reused as it is unless it is a PhysicalField. In that case it
    // is rebuilt as a calculated field that keeps its name, datatype, collation, nullability,
    // constraints and ids, but evaluates the column reference compiled above.
    LogicalField outOfSampleField = baseEntity.getFields().get(columnName);
    if (outOfSampleField instanceof PhysicalField) {
      outOfSampleField = new CalculatedFieldBuilder()
          .setName(outOfSampleField.getName())
          .setDatatype(outOfSampleField.getDatatype())
          .setCollation(outOfSampleField.getCollation())
          .setContainsNulls(outOfSampleField.isContainsNulls())
          .setConstraints(outOfSampleField.getConstraints())
          .setNodeId(outOfSampleField.getNodeId())
          .setFieldId(outOfSampleField.getFieldId())
          .setCompiledExpression(expression)
          .setExpression(columnAsExpression)
          .setLookupFields(baseEntity.getFields())
          .build();
    }
    List<LogicalField> schema = ImmutableList.of(outOfSampleField);
    return new DataEntity(columnName, schema,
        buildDataEntityRowsFromOosValues(outOfSampleValues),
        baseEntity, null, null);
  }

  /**
   * The result is always a new calculated field named selectedValuesColumnName, whose datatype and
   * metadata come from the originalColumnName field. That field must exist in baseEntity, because
   * its collation and node id are read directly below.
   */
  public static DataEntity createSelectedValuesDataEntity(ExpressionCompiler expressionCompiler,
      Entity baseEntity, String selectedValuesColumnName, String originalColumnName,
      TypeRestrictions columnTypeRestrictions, List<Object> selectedValues,
      List<NodePropertyError> errors) throws ExpressionError {

    String columnAsExpression = LogicalField.nameToExpression(selectedValuesColumnName);
    LogicalField originalField = baseEntity.getFields().get(originalColumnName);

    // Declares the selected-values column as a type with the given restrictions, tied to the
    // "Default" output endpoint of the original field's node. The random UUID suffix makes the id
    // differ on every call, e.g. "price-" followed by a fresh UUID.
    FieldType selectedValueField = new FieldType(selectedValuesColumnName, null,
        originalField.getCollation(), columnTypeRestrictions,
        null, OutputEndpoint
        .of(originalField.getNodeId(), "Default"),
        originalColumnName + "-" + UUID.randomUUID().toString(), null);

    NodeProperty nodeProperty = new NodeProperty(originalField.getNodeId(), "TestProperty");
    // The type environment holds only the selected-values type, marked as assumed, so the
    // identifier compiled below has a type for selectedValuesColumnName even though that name need
    // not be a field of baseEntity.
    TypeEnvironment inputTypeEnvironment = new TypeEnvironment(true);
    inputTypeEnvironment.addNewTypeAndMarkAssumed(selectedValueField);

    // The field id is the original id, a dash and the new column name, e.g. "f1" and "sel" give
    // "f1-sel", so it does not clash with the original field's id.
    LogicalField selectedValuesField = new CalculatedFieldBuilder()
        .setName(selectedValuesColumnName)
        .setDatatype(originalField.getDatatype())
        .setCollation(originalField.getCollation())
        .setContainsNulls(originalField.isContainsNulls())
        .setConstraints(originalField.getConstraints())
        .setNodeId(originalField.getNodeId())
        .setFieldId(originalField.getFieldId() + "-" + selectedValuesColumnName)
        .setCompiledExpression(expressionCompiler.compileExpression(
            LogicalField.nameToExpression(selectedValuesColumnName),
            nodeProperty,
            new ClosedOperationTypeProvider(
                OutputEndpoint.of(originalField.getNodeId(),
                    "Default"), inputTypeEnvironment),
            ExpressionType.Any, errors))
        .setExpression(columnAsExpression)
        .setLookupFields(baseEntity.getFields())
        .build();
    List<LogicalField> schema = ImmutableList.of(selectedValuesField);
    return new DataEntity(selectedValuesColumnName, schema,
        buildDataEntityRowsFromOosValues(selectedValues),
        baseEntity, null, null);
  }

  // Takes a list of Objects representing the column of OOS values and transforms it
  // to a DataEntity-compatible row representation
  private static List<List<Object>> buildDataEntityRowsFromOosValues(List<Object> outOfSampleValues) {
    // A null or empty list yields one row with no values, not zero rows. A non-empty list whose
    // values are all null yields zero rows, because nulls are skipped below.
    if (outOfSampleValues == null || outOfSampleValues.size() == 0) {
      return ImmutableList.of(ImmutableList.of());
    }
    // Each remaining value becomes a one-element row, e.g. [a, null, b] gives [[a], [b]].
    List<List<Object>> dataEntityRows = new ArrayList<>();
    for (Object value : outOfSampleValues) {
      // Exclude nulls
      if (value != null) {
        dataEntityRows.add(ImmutableList.of(value));
      }
    }
    return dataEntityRows;
  }

  // Builds a union input entity over the given column of the base model
  public static Entity transformToUnionInputEntity(ExpressionCompiler expressionCompiler,
      LogicalModel base, String columnName, List<NodePropertyError> errors)
      throws ConflictingExpressionType, ConflictingParameterTypes, ExpressionError {
    // The column is compiled without context and wrapped as the single union input column; its
    // compiled type later becomes the output field's type.
    String columnAsExpression = LogicalField.nameToExpression(columnName);
    // This set starts empty and is handed to buildInputEntity as it is.
    Set<String> tableNamesFromPreviousNamespaces = new HashSet<>();
    LogicalField field = base.getEntity().getFields().get(columnName);
    CompiledExpression expression =
        expressionCompiler.contextlessCompile(columnAsExpression, ExpressionType.Any, errors);
    UnionCompilerUtils.UnionInputColumn unionInputColumn =
        new UnionCompilerUtils.UnionInputColumn(columnAsExpression, expression);

    // The output field takes the compiled expression's type and the source field's collation and
    // node. Its id is the column name with a UUID appended and no separator.
    FieldType outputField = new FieldType(columnName, null,
        base.getEntity().getFields().get(columnName).getCollation(),
        expression.getType(), null, OutputEndpoint
        .of(base.getEntity().getFields().get(columnName).getNodeId(),
            "Default"),
        columnName + UUID.randomUUID().toString(), null);

    // All three maps are keyed by the same column name, so the union input maps this one column
    // onto an output of the same name.
    Entity inputEntity = UnionCompilerUtils.buildInputEntity(base, "Default",
        ImmutableMap.of(columnName, unionInputColumn), ImmutableMap.of(columnName, outputField),
        ImmutableMap.of(columnName, field), tableNamesFromPreviousNamespaces,null);
    return inputEntity;
  }
}
