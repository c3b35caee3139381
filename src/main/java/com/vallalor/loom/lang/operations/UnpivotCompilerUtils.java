/*
 * Builds the field lists for an unpivot step: which input fields survive, which new columns
 * appear, and which input columns need a cast before unpivoting. updateUnpivotBuilderOutputFields
 * sets the builder's output fields. buildInputColumnCollationMap resolves one collation for each
 * string-typed new column from the input columns that feed it. Its result is then passed to
 * buildUnderlyingEntity, which rebuilds the input entity and replaces each input column needing a
 * type or collation change with a materialized cast field.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.CollationUtils;
import com.vallalor.loom.lang.AqlCollationUtils;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntityBuilder;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class UnpivotCompilerUtils {
    /**
     * Does nothing when the builder has no underlying entity yet. Output order is the kept input
     * fields in the entity's map order, then the new columns in the iteration order of newColumns.
     * Names in removedColumns that are not input fields are simply ignored.
     */
    public static void updateUnpivotBuilderOutputFields(String nodeId, UnpivotEntityBuilder unpivotEntityBuilder,
                                                     Map<String, FieldType> newColumns, ImmutableList<String> removedColumns) {
        Entity inputEntity = unpivotEntityBuilder.getUnderlyingEntity();
        if (inputEntity == null) {
            return;
        }

        // Keep the input fields that are not removed.
        Map<String, LogicalField> inputFields = inputEntity.getFields();
        for (Map.Entry<String, LogicalField> entry : inputFields.entrySet()) {
            String fieldName = entry.getKey();
            LogicalField field = entry.getValue();

            if (!removedColumns.contains(fieldName)) {
                unpivotEntityBuilder.addOutputField(field);
            }
        }

        // Each new column becomes an opaque field tied to this node id and carrying the requested
        // type, so later steps see its type but no expression.
        for (Map.Entry<String, FieldType> entry : newColumns.entrySet()) {
            String outputFieldName = entry.getKey();
            FieldType outputFieldType = entry.getValue();

            LogicalField opaqueField = CompilerUtilities.buildOpaqueField(nodeId, outputFieldName, outputFieldType);
            unpivotEntityBuilder.addOutputField(opaqueField);
        }
    }

    /**
     * Returns a map from input column name to the collation it must be cast to. Input columns
     * already at the resolved collation, and all inputs of non-string new columns, are absent, so
     * an empty map means no collation casts are needed.
     */
    public static Map<String, String> buildInputColumnCollationMap(Map<String, FieldType> newColumns,
                                                             Map<String, Set<String>> newColumnInputColumnMapping,
                                                             ImmutableMap<String, LogicalField> lookupFields) {
        Map<String, String> inputColumnCollationMap = new HashMap<>();
        for (Map.Entry<String, Set<String>> entry : newColumnInputColumnMapping.entrySet()) {
            String newColumnName = entry.getKey();
            Set<String> inputColumnNames = entry.getValue();
            FieldType newColumnFieldType = newColumns.get(newColumnName);

            // "UNKNOWN" is the starting value for folding each input's collation in through
            // CollationUtils.resolveCollation.
            String finalCollation = "UNKNOWN";
            if (newColumnFieldType.typeRestrictions.isSameType(TypeRestrictions.STRING)) {
                Map<String, String> columnNameCollationMapping = new HashMap<>();

                for (String inputColumnName : inputColumnNames) {
                    LogicalField inputLogicalField = lookupFields.get(inputColumnName);
                    // An input column missing from lookupFields is recorded as "UNKNOWN" rather
                    // than skipped.
                    String inputFieldCollation = "UNKNOWN";
                    if (inputLogicalField != null) {
                        inputFieldCollation = AqlCollationUtils.findExpressionCollation(inputLogicalField);
                    }

                    // The raw collation, possibly null, is recorded before the null-to-binary
                    // substitution below. A null input collation therefore never equals the final
                    // collation and always gets a cast.
                    columnNameCollationMapping.put(inputColumnName, inputFieldCollation);

                    if (inputFieldCollation == null) {
                        inputFieldCollation = "binary";
                    }

                    finalCollation = CollationUtils.resolveCollation(finalCollation, inputFieldCollation);
                }

                // When resolution ends null or still at the sentinel, for example because the new
                // column has no input columns, "binary" is used.
                if (finalCollation == null || finalCollation.equals("UNKNOWN")) {
                    finalCollation = "binary";
                }


                // Second pass compares each input's recorded collation with the resolved one. If
                // the result is X, an input recorded as X gets no entry, while inputs recorded as
                // Y or null are mapped to X.
                for (String inputColumnName : inputColumnNames) {
                    if (columnNameCollationMapping.containsKey(inputColumnName)) {
                        boolean needsCollationCast = false;
                        if (newColumnFieldType.typeRestrictions.isSameType(TypeRestrictions.STRING)) {
                            needsCollationCast = columnNameCollationMapping.get(inputColumnName) == null ||
                                    !columnNameCollationMapping.get(inputColumnName).equals(finalCollation);
                        }

                        if (needsCollationCast) {
                            // If one input column feeds several string new columns, the entry
                            // written last wins. The iteration order of
                            // newColumnInputColumnMapping decides which one that is.
                            inputColumnCollationMap.put(inputColumnName, finalCollation);
                        }
                    }
                }
            }
        }
        return inputColumnCollationMap;
    }

    /**
     * Builds a nullable, materialized calculated field that stands in for the input column. It is
     * named from the column's expression, typed as castDataType, and keeps the input field's
     * original node id and ordinal so its origin can still be traced.
     */
    private static LogicalField addCastToField(LogicalField inputField, String castDataType,
                                               UnpivotCompileColumnUpdates.UnpivotInputColumn inputColumn,
                                               ImmutableMap<String, LogicalField> lookupFields,
                                               Map<String, String> inputColumnCollationMap) {
        String fieldName = LogicalField.expressionToName(inputColumn.expr);
        String originalNodeId = inputField.getOriginalNodeId();
        int originalOrdinal = inputField.getOriginalOrdinal();
        CalculatedFieldBuilder calculatedEntityBuilder = CalculatedField.builder()
                        .setContainsNulls(true).setCalculationType(CalculationType.materialize)
                        .setCompiledExpression(inputColumn.compiledExpr).setDatatype(castDataType)
                        .setExpression(inputColumn.expr).setLookupFields(lookupFields)
                        .setName(fieldName).setOriginalNodeId(originalNodeId).setOriginalOrdinal(originalOrdinal);

        // When a collation cast is required, the compiled expression set above is replaced by one
        // wrapped in a collation cast. The field also records that collation.
        if (inputColumnCollationMap.containsKey(inputField.getName())) {
            String collationForCast = inputColumnCollationMap.get(inputField.getName());
            // Build compiled expression with collation cast.
            CompiledExpression fieldWithCollationCast = AqlCollationUtils.wrapExpressionInCollationCast(inputColumn.compiledExpr, collationForCast);
            calculatedEntityBuilder.setCollation(collationForCast);
            calculatedEntityBuilder.setCompiledExpression(fieldWithCollationCast);
        }
        return calculatedEntityBuilder.build();
    }

    /**
     * Walks the input entity's fields in order, and the LinkedHashMap keeps that order for the
     * rebuilt entity. Fields not named in inputColumns pass through unchanged. Named ones are
     * reused only when they need no collation cast and already have the target datatype; otherwise
     * they are replaced by a cast field.
     */
    public static Entity buildUnderlyingEntity(Entity inputEntity, Map<String, UnpivotCompileColumnUpdates.UnpivotInputColumn> inputColumns, Map<String, String> inputColumnCollationMap,
                                        String nodeId) {
        Map<String, LogicalField> logicalFieldMap = new LinkedHashMap<>();
        ImmutableMap<String, LogicalField> lookupFields = inputEntity.getFields();
        for (Map.Entry<String, LogicalField> entry : inputEntity.getFields().entrySet()) {
            String inputFieldName = entry.getKey();
            if (inputColumns.containsKey(inputFieldName)) {
                UnpivotCompileColumnUpdates.UnpivotInputColumn inputColumn = inputColumns.get(inputFieldName);
                String fieldName = LogicalField.expressionToName(inputColumn.expr);
                // The field is looked up by the name derived from the column's expression, not by
                // the map key. These two names are expected to refer to the same field.
                LogicalField inputField = lookupFields.get(fieldName);
                TypeRestrictions inputColumnType = inputColumn.compiledExpr.getType();
                // Converts the type of the compiled expression into the datatype string that is
                // compared with the field's declared datatype.
                String castDataType = DataTypeCastUtils.getLoomTypeString(inputColumnType);

                if (!inputColumnCollationMap.containsKey(inputFieldName) && castDataType.equals(inputField.getDatatype())) {
                    // No collation change and the same data type, so there is no need to construct
                    // a new field.
                    logicalFieldMap.put(entry.getKey(), entry.getValue());
                } else {
                    LogicalField newEntry = addCastToField(inputField, castDataType, inputColumn, lookupFields, inputColumnCollationMap);
                    // The replacement is stored under the expression-derived name, which becomes
                    // the key in the rebuilt entity.
                    logicalFieldMap.put(fieldName, newEntry);
                }
            } else {
                logicalFieldMap.put(entry.getKey(), entry.getValue());
            }
        }

        // The rebuilt entity keeps the input entity's name and row limit and wraps the input
        // entity itself. Its node id list holds only this unpivot node.
        CalculatedEntityBuilder ceb = new CalculatedEntityBuilder(inputEntity.getName(), logicalFieldMap, inputEntity,
                null, new ArrayList(), new ArrayList(), inputEntity.getRowLimit(), false, ImmutableList.of(nodeId));
        return ceb.build();
    }
}
