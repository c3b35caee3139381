/*
 * Converts between the plugin's DataSet and the column-name-to-value-list maps used in TabPy
 * requests and responses. Before sending, prepareInput turns date and datetime columns into ISO
 * forms through DateUtils. After the call, parseOutput rebuilds rows in output-schema order and
 * checks each value against its column type; null and NaN become null, and any mismatch raises a
 * PythonScriptException naming the field. getComputeDataScript builds the Python text that is
 * sent.
 */
package com.vallalor.loom.pythonSupport;

import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;
import com.vallalor.loom.plugin.utils.DateUtils;

import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ClassUtils;

class PythonExecutorDataUtils {
    private PythonExecutorDataUtils() {
    }

    /**
     * The user's script is inserted verbatim, then the named function is called on a DataFrame
     * built from _arg1. A DataFrame result is turned into a dict of column lists, the shape the
     * executor reads back; any other result is returned unchanged.
     */
    private static final String computeDataWrapper =
            "import pandas as pd\n" +
                    "%s\n" +
                    "execution_result = %s(pd.DataFrame(_arg1))\n" +
                    "return execution_result.to_dict(orient='list') if isinstance(execution_result, pd.DataFrame) else execution_result\n";

    /**
     * The script comes first and the function name second; the script is an argument, not the
     * format, so a '%' inside it is not interpreted.
     */
    static String getComputeDataScript(String script, String functionName) {
        return String.format(computeDataWrapper, script, functionName);
    }

    /**
     * Duplicate column names make toMap throw an IllegalStateException.
     */
    static Map<String, List<Object>> prepareInput(DataSet inputData) {
        return inputData.getColumns().stream()
                .collect(Collectors.toMap(
                        Column::getName,
                        col -> getDataColumn(inputData, col)));
    }

    /**
     * The row count comes from the first output column's list; later columns need at least that
     * many entries, and any beyond are ignored. Example: with schema [a, b], where a holds 3
     * values and b holds 2, building row index 2 throws UnableToRetrieveResultsForFields naming b.
     * An empty schema yields an empty dataset whatever the script returned.
     */
    static DataSet parseOutput(List<Column> outputSchema, Map<String, List<Object>> rawData) {
        if (outputSchema.size() > 0) {
            List<Object> firstColumn = rawData.get(outputSchema.get(0).getName());

            if (firstColumn == null) {
                throw new PythonScriptException("scriptResults", "UnableToRetrieveResultsForFields");
            }

            List<List<Object>> result = new ArrayList<>(firstColumn.size());

            for (int i = 0; i < firstColumn.size(); i++) {
                result.add(createRecord(outputSchema, rawData, i));
            }
            return new LoomDataSet(result, outputSchema);
        } else {
            return new LoomDataSet(Collections.emptyList(), outputSchema);
        }
    }

    private static List<Object> getDataColumn(DataSet dataSet, Column col) {
        List<Object> rawData = dataSet.getColumnData(col);
        if (col.getType() == ColumnType.DATE) {
            return rawData.stream().map(DateUtils::toISODate).collect(Collectors.toList());
        } else if (col.getType() == ColumnType.DATETIME) {
            return rawData.stream().map(DateUtils::toISODateTime).collect(Collectors.toList());
        } else {
            return rawData;
        }
    }

    private static List<Object> createRecord(List<Column> outputSchema, Map<String, List<Object>> rawData, int index) {
        List<Object> result = new ArrayList<>(outputSchema.size());
        for (Column element : outputSchema) {
            List<Object> column = rawData.get(element.getName());

            if (column == null || column.size() <= index) {
                throw new PythonScriptException(
                        "scriptResults", "UnableToRetrieveResultsForFields", element.getName());
            }

            result.add(parseItem(element, column.get(index)));
        }
        return result;
    }

    /**
     * STRING accepts only String values, with no conversion from numbers. DATE and DATETIME accept
     * strings and then parse them. A type outside these six is rejected without naming the field.
     */
    private static Object parseItem(Column schema, Object item) {
        switch (schema.getType()) {
            case INT:
                return parse(item, "UnableToRetrieveInteger", schema.getName(), PythonExecutorDataUtils::tryParseAsLong);
            case DECIMAL:
                return parse(item, "UnableToRetrieveDouble", schema.getName(), PythonExecutorDataUtils::tryParseAsDecimal);
            case BOOL:
                return parse(item, "UnableToRetrieveBoolean", schema.getName(), v -> parsedIfAssignable(v, boolean.class));
            case STRING:
                return parse(item, "UnableToRetrieveString", schema.getName(), v -> tryParseAsString(v, null));
            case DATE:
                return parse(item, "UnableToRetrieveDate", schema.getName(), v -> tryParseAsString(v, PythonExecutorDataUtils::parseDate));
            case DATETIME:
                return parse(item, "UnableToRetrieveDateTime", schema.getName(), v -> tryParseAsString(v, PythonExecutorDataUtils::parseDateTime));
            default:
                throw new PythonScriptException("scriptResults", "UnableToRetrieveResultsForFields");
        }
    }

    /**
     * The null and NaN check runs before any type check, so a NaN in a column of any type becomes
     * null. An empty Optional and a DateTimeParseException both become the column-specific error
     * naming the field.
     */
    private static Object parse(
            Object item, String error, String field, Function<Object, Optional<Object>> parser) {
        if (item == null || isNaN(item)) {
            return null;
        }

        try {
            return parser.apply(item)
                    .orElseThrow(() -> new PythonScriptException("scriptResults", error, field));
        } catch (DateTimeParseException ex) {
            throw new PythonScriptException("scriptResults", error, field);
        }
    }

    /**
     * Only boxed Double values are tested; any other type is never treated as NaN.
     */
    private static boolean isNaN(Object value) {
        if (ClassUtils.isAssignable(value.getClass(), Double.class)) {
            return Double.isNaN((Double) value);
        }
        return false;
    }

    private static Object parseDateTime(String value) {
        return DateUtils.parse(value, DateUtils::dateTimeParser);
    }

    private static Object parseDate(String value) {
        return DateUtils.parse(value, DateUtils::dateParser);
    }

    private static Optional<Object> parsedIfAssignable(Object item, Class clazz) {
        // Autoboxing is allowed, so a Boolean counts as assignable to boolean.
        if (ClassUtils.isAssignable(item.getClass(), clazz, true)) {
            return Optional.of(item);
        }
        return Optional.empty();
    }

    private static Optional<Object> tryParseAsString(Object item, Function<String, Object> parser) {
        if (ClassUtils.isAssignable(item.getClass(), String.class)) {
            return Optional.of(parser != null ? parser.apply((String) item) : item);
        }
        return Optional.empty();
    }

    /**
     * A Double is returned as is; otherwise the whole-number rules of tryParseAsLong apply and the
     * result is widened, so Integer 3 becomes 3L and then 3.0.
     */
    private static Optional<Object> tryParseAsDecimal(Object item) {
        if (ClassUtils.isAssignable(item.getClass(), Double.class)) {
            return Optional.of(item);
        }

        return tryParseAsLong(item).map(v -> (double) (Long) v);
    }

    /**
     * A Long is returned as is, and an Integer is widened. A Double is accepted only when it is
     * whole and finite: 4.0 gives 4L, while 4.5 is rejected as an integer.
     */
    private static Optional<Object> tryParseAsLong(Object item) {
        if (ClassUtils.isAssignable(item.getClass(), Long.class)) {
            return Optional.of(item);
        }
        if (ClassUtils.isAssignable(item.getClass(), Integer.class)) {
            return Optional.of((long) (Integer) item);
        }
        if (ClassUtils.isAssignable(item.getClass(), Double.class)) {
            Double original = (Double) item;
            // The infinity check is needed because Math.floor of an infinity equals itself. A
            // finite double beyond long range saturates to Long.MAX_VALUE or Long.MIN_VALUE in
            // longValue.
            if (original == Math.floor(original) && !Double.isInfinite(original)) {
                return Optional.of(original.longValue());
            }
        }

        return Optional.empty();
    }
}
