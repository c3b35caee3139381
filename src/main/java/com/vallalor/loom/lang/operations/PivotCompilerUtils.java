/*
 * Helpers for compiling a pivot. buildUnderlyingEntity turns the input entity into the calculated
 * entity the pivot reads from: it drops system fields, and it swaps in a materialized cast field
 * for each pivoted column whose compiled expression type differs from its source field.
 * updateOutputFields then fills a pivot builder's output fields from the builder's underlying
 * entity. It keeps each field not pivoted away and appends an opaque field for each new pivot
 * column, so it relies on the builder already holding that entity.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PivotCompilerUtils {

  /**
   * Kept input fields are added first, in the order of the underlying entity's field map, and the
   * opaque pivot fields follow. Removed columns are matched by exact field name, so a listed name
   * that no field has changes nothing. Each opaque field gets its name from the map key and its
   * type from the map value, and is tagged with nodeId.
   */
  public static void updateOutputFields(
      String nodeId,
      PivotEntityBuilder pivotEntityBuilder,
      Map<String, FieldType> newPivotColumns,
      ImmutableList<String> removedColumns) {

    Entity inputEntity = pivotEntityBuilder.getUnderlyingEntity();
    Map<String, LogicalField> inputFields = inputEntity.getFields();

    for (Map.Entry<String, LogicalField> entry : inputFields.entrySet()) {
      if (!removedColumns.contains(entry.getKey())) {
        pivotEntityBuilder.addOutputField(entry.getValue());
      }
    }

    for (Map.Entry<String, FieldType> entry : newPivotColumns.entrySet()) {
      LogicalField opaqueField = CompilerUtilities.buildOpaqueField(nodeId, entry.getKey(), entry.getValue());
      pivotEntityBuilder.addOutputField(opaqueField);
    }
  }
  /**
   * The field's name comes from the pivot column's expression, not from the source field. It
   * copies the source field's original node id and ordinal so the cast field keeps the same
   * lineage. The field is materialized, allows nulls, and its compiled expression is the pivot
   * column's own, typed as castDataType.
   */
  private static LogicalField addCastToField(LogicalField inputField, String castDataType, PivotCompilerColumnUpdates.PivotColumn inputColumn,
                                            ImmutableMap<String, LogicalField> lookupFields) {
    // add the cast expression to the calc entity as a field
    String fieldName = LogicalField.expressionToName(inputColumn.expr);
    String originalNodeId = inputField.getOriginalNodeId();
    int originalOrdinal = inputField.getOriginalOrdinal();
    CalculatedFieldBuilder calculatedEntityBuilder = CalculatedField.builder()
            .setContainsNulls(true)
            .setCalculationType(CalculationType.materialize)
            .setCompiledExpression(inputColumn.compiledExpr)
            .setDatatype(castDataType)
            .setExpression(inputColumn.expr)
            .setLookupFields(lookupFields)
            .setName(fieldName)
            .setOriginalNodeId(originalNodeId)
            .setOriginalOrdinal(originalOrdinal);
    return calculatedEntityBuilder.build();
  }

  public static Entity buildUnderlyingEntity(
      Entity inputEntity, Map<String, PivotCompilerColumnUpdates.PivotColumn> removedColumns, String nodeId) {

    Map<String, LogicalField> logicalFieldMap = new HashMap<>();
    // The full input field map, system fields included, is passed as lookup fields so the cast
    // expression can resolve any input column.
    ImmutableMap<String, LogicalField> lookupFields = inputEntity.getFields();
    for (Map.Entry<String, LogicalField> entry : inputEntity.getFields().entrySet()) {
      String inputFieldName = entry.getKey();
      if (removedColumns.containsKey(inputFieldName)) {
        // if we can already remove a column, we need to verify that its dependent concrete
        // field and its expression type are the same. if not, add a cast field, using the calculated entity
        PivotCompilerColumnUpdates.PivotColumn inputColumn = removedColumns.get(inputFieldName);
        String fieldName = LogicalField.expressionToName(inputColumn.expr);
        LogicalField inputField = lookupFields.get(fieldName);

        // The cast type comes from the compiled expression's type, converted to the same string
        // form that getDatatype returns, so the two can be compared with equals.
        TypeRestrictions inputColumnType = inputColumn.compiledExpr.getType();
        String castDataType = DataTypeCastUtils.getLoomTypeString(inputColumnType);
        if (castDataType.equals(inputField.getDatatype())) {
          // the column in removedColumns already has the right type, no need to add cast
          logicalFieldMap.put(entry.getKey(), entry.getValue());
        } else {
          LogicalField newEntry = addCastToField(inputField, castDataType, inputColumn, lookupFields);
          // The cast field is stored under the name derived from the expression, which need not
          // match the input map key.
          logicalFieldMap.put(fieldName, newEntry);
        }
      } else {
        // system fields are excluded from the underlying entity
        if (!(entry.getValue() instanceof SystemField)) {
          logicalFieldMap.put(entry.getKey(), entry.getValue());
        }

      }
    }
    // pivot has no filters so we give it empty filter list
    // new pivot is always unaggregated
    CalculatedEntityBuilder ceb = new CalculatedEntityBuilder(
          inputEntity.getName(),
          logicalFieldMap,
          inputEntity,
          null,
          new ArrayList(),
          new ArrayList(),
          inputEntity.getRowLimit(),
          false,
          ImmutableList.of(nodeId));
    return ceb.build();

  }
}
