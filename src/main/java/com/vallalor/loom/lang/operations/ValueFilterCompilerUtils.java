/*
 * Helpers for value filters. They turn the node's field-to-values parameters into FilterFieldInfo
 * records, merge such records, and build a JoinedDataEntity whose inline rows are every
 * combination of the listed non-null values. createJoinDataEntity drops fields without non-null
 * values, then builds the rows with createFilterValueTuples and the row columns with createSchema.
 * Both follow the iteration order of one filtered map, so each tuple position lines up with its
 * schema column and join column.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.JoinColumnEntry;
import com.vallalor.loom.lang.api.logicalmodel.JoinedDataEntity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedDataEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

public class ValueFilterCompilerUtils {

    /**
     * Splits a field's listed values into the non-null ones, kept in listed order with duplicates,
     * and a flag recording whether null was listed.
     */
    public static class FilterFieldInfo {
        public final List<Object> notNullValues;
        public final boolean hasNull;

        public FilterFieldInfo(List<Object> notNullValues, boolean hasNull) {
            this.notNullValues = notNullValues;
            this.hasNull = hasNull;
        }
    }

    /**
     * Keys are resolved in the parameter scope. If two keys resolve to the same field name, the
     * later one replaces the earlier. An empty values map fails with IllegalArgumentException.
     */
    public static Map<String, FilterFieldInfo> getFilterFieldsInfoMap(Map<StringParameter, List<StringParameter>> values,
                                                       ParameterScope parameterScope) throws LoomException {
        Map<String, FilterFieldInfo> ret = new HashMap<>();
        for (Map.Entry<StringParameter, List<StringParameter>> entry : values.entrySet()) {
            String fieldName = entry.getKey().getValue(parameterScope);
            FilterFieldInfo fieldFilterInfo = getFilterFieldsInfo(entry.getValue(), parameterScope);
            ret.put(fieldName, fieldFilterInfo);
        }
        Preconditions.checkArgument(ret.size() > 0);
        return ret;
    }

    /**
     * A null parameter only sets hasNull and adds nothing to the list. An empty input gives an
     * empty list with hasNull false.
     */
    public static FilterFieldInfo getFilterFieldsInfo(List<StringParameter> values,
                                                      ParameterScope parameterScope) throws LoomException {
        List<Object> fieldValues = new ArrayList<>();
        boolean hasNull = false;
        for (StringParameter value : values) {
            if (value == null) {
                hasNull = true;
            } else {
                String strValue = value.getValue(parameterScope);
                fieldValues.add(strValue);
            }
        }

        return new FilterFieldInfo(fieldValues, hasNull);
    }

    /**
     * Returns a new record whose list holds f1's values then f2's, duplicates kept, so neither
     * argument is modified. A null list counts as empty, and hasNull is set if either side had a
     * null.
     */
    public static FilterFieldInfo mergeFilterFieldsInfo(FilterFieldInfo f1, FilterFieldInfo f2) {
        FilterFieldInfo retFilterFieldInfo = new FilterFieldInfo(new ArrayList<>(), f1.hasNull || f2.hasNull);
        if (f1.notNullValues != null && f1.notNullValues.size() > 0) {
            retFilterFieldInfo.notNullValues.addAll(f1.notNullValues);
        }

        if (f2.notNullValues != null && f2.notNullValues.size() > 0) {
            retFilterFieldInfo.notNullValues.addAll(f2.notNullValues);
        }

        return retFilterFieldInfo;
    }

    /**
     * This creates a JoinedDataEntity based on entity.
     *
     */
    public static JoinedDataEntity createJoinDataEntity(Entity entity, Map<String, String> fieldNameMapping,
                                                        Map<String, FilterFieldInfo> filterFieldsInfo,
                                                        String joinType) {
        // Don't insert a column into the join entity if it has an empty set of values listed
        Map<String, FilterFieldInfo> nonNullFilterFieldsInfo = filterFieldsInfo.entrySet().stream().
                filter(f -> f.getValue().notNullValues.size() > 0).
                collect(Collectors.toMap(f -> f.getKey(), f -> f.getValue()));

        // Only fields with at least one non-null value are used. The values() list given here and
        // the keySet() used for schema and join columns come from the same map, so they iterate in
        // the same order.
        List<List<Object>> rows = createFilterValueTuples(nonNullFilterFieldsInfo.values().stream().collect(Collectors.toList()));
        // Returns null when no field has a non-null value, so callers must handle the case where
        // no join entity is built.
        if (rows == null || rows.size() == 0) {
            return null;
        }
        // One schema column per filtered field, named with the mapped name from fieldNameMapping.
        List<LogicalField> schema = createSchema(nonNullFilterFieldsInfo.keySet(), entity.getFields(), fieldNameMapping);

        // Each join column pairs a filtered field's original name with its mapped name in the
        // value rows.
        List<JoinColumnEntry> joinColumns = nonNullFilterFieldsInfo.keySet().stream().
                map(column -> new JoinColumnEntry(column, fieldNameMapping.get(column))).
                collect(Collectors.toList());

        // The result fields are the value columns followed by all entity fields. Collectors.toMap
        // throws IllegalStateException if a mapped name equals an existing field name.
        List<LogicalField> resultFields = new ArrayList<>(schema);
        resultFields.addAll(entity.getFields().values().asList());

        CalculatedEntity calculatedEntity = CalculatedEntity.assureCalculatedBuilder(entity).build();

        // A random UUID name keeps every built join entity distinctly named.
        JoinedDataEntityBuilder builder = (JoinedDataEntityBuilder) ((JoinedDataEntityBuilder) JoinedDataEntity.builder(calculatedEntity)
                .setName(UUID.randomUUID().toString()))
                .setJoinColumns(joinColumns)
                .setSchema(schema)
                .setRows(rows)
                .setFields(resultFields.stream().collect(Collectors.toMap(LogicalField::getName, f -> f)));

        builder.setJoinType(joinType);

        return builder.build();
    }

    /**
     * The row count is the product of the sizes of the non-empty columns, so sizes 2 and 3 give 6
     * rows.
     */
    private static List<List<Object>> createFilterValueTuples(List<FilterFieldInfo> filterFieldsInfo) {
        // if no non-null values are provided, no join needs to take place
        Integer rowCount = null;
        for (FilterFieldInfo filterFieldInfo : filterFieldsInfo) {
            int columnValueSize = filterFieldInfo.notNullValues.size();
            if (columnValueSize == 0) {
                continue;
            }
            if (rowCount == null) {
                rowCount = columnValueSize;
            } else {
                rowCount *= columnValueSize;
            }
        }

        // Null when the list is empty or every column has no non-null values.
        if (rowCount == null) {
            return null;
        }

        // Build the cartesian product of the column values. The column indices advance
        // like an odometer: the first column changes fastest and carries over into the
        // next column when it wraps around.
        int columnCount = filterFieldsInfo.size();
        int columnIndex[] = new int[columnCount];
        Arrays.fill(columnIndex, 0);
        List<List<Object>> ret = new ArrayList<>(rowCount);
        // Trace with A=[a1,a2] and B=[b1,b2,b3]. Row 0 gives (a1,b1): A's index moves to 1 and,
        // not having wrapped, stops the carry. Row 1 gives (a2,b1): A wraps to 0 and the carry
        // moves B to 1. Rows 2 to 5 continue (a1,b2), (a2,b2), (a1,b3), (a2,b3).
        for (int row = 0; row < rowCount; row++) {
            List<Object> tuple = new ArrayList<>(columnCount);
            boolean hasCarryOn = true;
            for (int i = 0; i < columnCount; i++) {
                List<Object> notNullValues = filterFieldsInfo.get(i).notNullValues;
                if (notNullValues.size() == 0) {
                    // During each iteration we add a null value to the column. it's important to note that
                    // there will be no carry on in this case.
                    tuple.add(null);
                } else {
                    Object value = notNullValues.get(columnIndex[i]);
                    tuple.add(value);
                    // Now update the column indices.
                    if (hasCarryOn) {
                        columnIndex[i]++;
                    }

                    // A wrap resets the index and lets the carry pass to the next column; any
                    // other position ends the carry for this row.
                    if (columnIndex[i] == notNullValues.size()) {
                        columnIndex[i] = 0;
                    } else {
                        hasCarryOn = false;
                    }
                }
            }

            ret.add(tuple);
        }

        return ret;
    }

    /**
     * Copies each required field's datatype, collation, nullability, constraints and field id into
     * a materialized calculated field. The copy is renamed to the mapped name, and its expression
     * refers to that mapped name.
     */
    private static List<LogicalField> createSchema(Set<String> requiredOriginalFieldNames,
                                                   ImmutableMap<String, LogicalField> originalFields,
                                                   Map<String, String> fieldNameMapping) {
        return requiredOriginalFieldNames.stream().
                map(f -> originalFields.get(f)).
                collect(Collectors.toList()).
                stream().
                map(f ->
                                        CalculatedField.builder()
                                .setName(fieldNameMapping.get(f.getName()))
                                .setDatatype(f.getDatatype())
                                .setCollation(f.getCollation())
                                .setContainsNulls(f.isContainsNulls())
                                .setConstraints(f.getConstraints())
                                .setFieldId(f.getFieldId())
                                .setExpression(LogicalField.nameToExpression(
                                        fieldNameMapping.get(f.getName())))
                                .setLookupFields(originalFields)
                                .setCalculationType(CalculationType.materialize)
                                .build()).
                collect(Collectors.toList());
    }
}
