package com.vallalor.loom.rSupport;

import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;
import com.vallalor.loom.plugin.utils.DateUtils;

import java.lang.reflect.Array;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.Vector;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.ClassUtils;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPDouble;
import org.rosuda.REngine.REXPInteger;
import org.rosuda.REngine.REXPLogical;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REXPString;
import org.rosuda.REngine.REXPVector;
import org.rosuda.REngine.RFactor;
import org.rosuda.REngine.RList;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class RserveExecutorDataUtils {

	private static final Logger logger = LoggerFactory.getLogger(RserveExecutorDataUtils.class);

	// used as R pipeline entity (data) name for incoming data
	static final String TABLEAU_DATA_FRAME_NAME = "TableauDF";

	/**
	 * This defines output in case, when required function is not defined in user
	 * script.
	 */
	static final String FUNCTION_MISSING = UUID.randomUUID().toString();

	/**
	 * This wrapper give possibility for script to have several functions, but only
	 * one is selected for processing.
	 * <p>
	 * To implement desired functionality in R, it's needed to pass data frame to
	 * function and return result.
	 */
	// The order of parameters in formatting should be preserved because of $1$s,
	// $2$s
	private static final String computeDataWrapper = new StringBuilder()
            .append("%2$s <- function(df) { return ('")
            .append(FUNCTION_MISSING)
            .append("') }\n\n")
            .append("%1$s\n")
            .append(" %2$s(")
            .append(RserveExecutorDataUtils.TABLEAU_DATA_FRAME_NAME)
            .append(")\n")
            .toString();

	/**
	 * Method will
	 * <ul>
	 * <li>inject 'error function' for case, when function is not defined in user
	 * script
	 * <li>pass input data to R processor
	 * </ul>
	 *
	 * @param script          script
	 * @param functionName    name of the function
	 * @return wrapped script
	 */
	static String getComputeDataScript(final String script, final String functionName) {
        // Argument order matters: the script fills %1$s and the function name fills %2$s. For
        // script "f <- function(df) df" and name "f", the result is first a placeholder f
        // returning FUNCTION_MISSING, then the user's f, then " f(TableauDF)". A user definition
        // with the same name replaces the placeholder, so the placeholder's random UUID comes back
        // only when the script lacks the function. The script is passed as an argument, so any %
        // signs in it are not treated as format directives.
        return String.format(computeDataWrapper, script, functionName);
    }

	/**
	 * This method transforms data from internal representation to R compatible.
	 *
	 * @param inputData data to transform
	 * @return R compatible object
	 */
	static REXP prepareInput(final DataSet inputData) {
        // general approach is to COPY each column into R data frame
		final REXP[] values = inputData.getColumns().stream()
								.map((column) -> RserveExecutorDataUtils.toRVector(column, inputData.getColumnData(column)))
								.toArray(REXP[]::new);

		// Names line up with values by position, because both arrays come from iterating
		// getColumns() in the same order.
		final String[] columnNames = inputData.getColumns().stream().map(Column::getName).toArray(String[]::new);

		try {
            final RList inputList = new RList(values, columnNames);
            return REXP.createDataFrame(inputList);
        } catch (final REXPMismatchException exception) {
			throw new RScriptException("inputData", "UnableToCreateDataFrame", exception.getMessage());
		}
    }

	/**
	 * Parse output data from R.
	 *
	 * @param outputSchema expected schema
	 * @param rawData      raw result
	 * @return data with schema
	 */
	@SuppressWarnings("squid:S134") // allow more 3 simplifications
	static DataSet parseOutput(final List<Column> outputSchema, final REXP rawData) {
		try {
			// R always returns something back for given request.
			// (in case, when exception occurred in processing, exception message will be
			// returned instead of result).
			if (rawData.isString() && rawData.length() > 0 && FUNCTION_MISSING.equals(rawData.asString())) {
				throw new RScriptException("scriptResults", "MissingFunctionToExecute");
			}

			// An empty vector is accepted as zero rows only when exactly one column is expected.
			// With more columns it goes through normal column parsing.
			if (rawData.isVector() && rawData.length() == 0 && outputSchema.size() == 1) {
				return new LoomDataSet(Collections.emptyList(), outputSchema);
			}
            final RList attr = rawData.asList();

            // Collectors.toMap throws IllegalStateException if the schema repeats a column name.
            final Map<String, Column> outputColumns = outputSchema.stream().collect(Collectors.toMap(Column::getName, (Column c) -> c));
            if (outputSchema.size() > 0) {
                final Vector<Object> attributeNames = attr.names;
                // Result columns missing from the schema are skipped. A repeated name among the
                // selected columns makes toMap throw.
                final Map<String, List<Object>> data = attributeNames.stream()
                        // first getting column names, which are present in provided schema
                        .map((Object n) -> RserveExecutorDataUtils.castOrThrow(String.class, n))
                        .filter(outputColumns::containsKey)
                        // getting columns with data
                        .map((String name) -> RserveExecutorDataUtils.parseColumn(outputColumns.get(name), attr))
                        .collect(Collectors.toMap(ColumnWithData::getName, ColumnWithData::getData));

                // Every schema column must be present in the result.
                if (data.size() != outputSchema.size()) {
                    throw new RScriptException("scriptResults", "IncorrectResponseColumnsShape");
                }
                // Extra result columns are tolerated and only logged.
                if (attributeNames.size() != data.size()) {
                    logger.warn("R data set from server has additional columns, not defined in output schema.");
                }

                // reshaping from columns with data * rows to rows * columns with data
                final int dataSize = data.get(outputSchema.get(0).getName()).size();
                final List<List<Object>> result = new ArrayList<>(dataSize);
                for (int i = 0; i < dataSize; i++) {
                    result.add(RserveExecutorDataUtils.createRecord(outputSchema, data, i));
                }
                return new LoomDataSet(result, outputSchema);
            } else {
                // this is the case, when:
                // * user do not expect any data in Tableau ( schema is empty )
                // * but do not want to return frame without columns (for any reason / accidentally just kill it)
                // 'Datasource' is expecting for something to be returned, so returning empty rows and empty columns
                return new LoomDataSet(Collections.emptyList(), outputSchema);
            }
		} catch (final REXPMismatchException e) {
			throw new RScriptException("scriptResults", "IncorrectExecutionOutput");
		}
    }

	/**
	 * Builds one row in schema order. Each column must have a value at this index.
	 */
	private static List<Object> createRecord(final List<Column> outputSchema, final Map<String, List<Object>> rawData, final int index) {
		final List<Object> result = new ArrayList<>(outputSchema.size());
		for (Column element : outputSchema) {
			final List<Object> column = rawData.get(element.getName());

			if (column == null || column.size() <= index) {
				throw new RScriptException("scriptResults", "UnableToRetrieveResultsForFields");
			}
			result.add(column.get(index));
		}
		return result;
	}

	/**
	 * Dates and datetimes are sent as ISO strings, so the R side receives character columns.
	 */
	private static REXPVector toRVector(final Column column, final List<Object> rawData) {
		switch (column.getType()) {
		case INT:
			return new REXPInteger(RserveExecutorDataUtils.getIntegerColumnValues(rawData));
		case DECIMAL:
			return new REXPDouble(RserveExecutorDataUtils.getRealColumnValues(rawData));
		case BOOL:
			return new REXPLogical(RserveExecutorDataUtils.getBooleanColumnValues(rawData));
		case STRING:
			return new REXPString(RserveExecutorDataUtils.getColumnValues(String.class, rawData, o -> (String) o));
		case DATE:
			return new REXPString(RserveExecutorDataUtils.getColumnValues(String.class, rawData, DateUtils::toISODate));
		case DATETIME:
            return new REXPString(RserveExecutorDataUtils.getColumnValues(String.class, rawData, DateUtils::toISODateTime));
		default:
			throw new RScriptException("inputData", "UnableToCreateDataFrame");
		}
	}

	/**
	 * Null becomes R's integer NA. Each Long is narrowed with intValue, so 2147483648L becomes
	 * -2147483648.
	 */
	private static int[] getIntegerColumnValues(final List<Object> columnValues) {
		return columnValues.stream()
                .mapToInt((final Object item) -> RserveExecutorDataUtils
                        .safeCast(Long.class, item)
                        .map(Long::intValue)
                        .orElse(REXPInteger.NA))
                .toArray();
    }

	private static double[] getRealColumnValues(final List<Object> columnValues) {
		return columnValues
				.stream()
				.mapToDouble(item -> RserveExecutorDataUtils.safeCast(Double.class, item).orElse(REXPDouble.NA))
				.toArray();
    }

	/**
	 * True maps to 1, false to 0, and null to logical NA.
	 */
	private static byte[] getBooleanColumnValues(final List<Object> columnValues) {
        final byte[] result = new byte[columnValues.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = RserveExecutorDataUtils.safeCast(Boolean.class, columnValues.get(i))
                    .map((final Boolean v) -> v ? (byte) 1 : (byte) 0)
                    .orElse(REXPLogical.NA);
        }
        return result;
    }

	@SuppressWarnings("unchecked")
    // this method is safe, because:
    // * this is private method
    // * uses simple container - `new T[]{}` - object can be assigned only in method with same signature.
    // * convertion `Object to T` is done inside `@converter` function
    private static <T> T[] getColumnValues(final Class<T> clazz, final List<Object> columnValues, final Function<Object, T> converter) {
        // Array.newInstance creates an array of the real runtime class, so STRING columns produce
        // an actual String[]. Nulls stay null and never reach the converter.
        final T[] result = (T[]) Array.newInstance(clazz, columnValues.size());
        for (int i = 0; i < result.length; i++) {
            final Object value = columnValues.get(i);
            if (value == null) {
                result[i] = null;
            } else {
                result[i] = converter.apply(value);
            }
        }
        return result;
    }

	private static ColumnWithData parseColumn(final Column column, final RList list) {
        // Only names present in the schema reach this point. The value stored under the name must
        // be an REXP, otherwise IncorrectSchemaOutput is raised.
        return new ColumnWithData(column.getName(), RserveExecutorDataUtils.parseColumnData(column, RserveExecutorDataUtils.castOrThrow(REXP.class, list.get(column.getName()))));
	}

    private static List<Object> parseColumnData(final Column col, final REXP data) {

        switch (col.getType()) {
            // In REngine a factor is also an integer vector, so it must be tried first. Otherwise
            // level codes would be returned instead of labels: a value labelled "20" stored as
            // level 2 would read as 2.
            case INT:
                // similar to double - we first try to parse as factor, if not, then as integer, and only then as double
                return RserveExecutorDataUtils.pickFirst(
                        col.getName(),
                        "UnableToRetrieveInteger",
                        () -> RserveExecutorDataUtils.tryParseAsFactor(data, Integer::parseInt),
                        () -> RserveExecutorDataUtils.tryParseAsInteger(data, v -> v),
                        () -> RserveExecutorDataUtils.tryParseAsNumeric(data, Double::intValue));
            case DECIMAL:
                // first as factor, then as integer, then as numeric
                return RserveExecutorDataUtils.pickFirst(
                        col.getName(),
                        "UnableToRetrieveDouble",
                        () -> RserveExecutorDataUtils.tryParseAsFactor(data, Double::parseDouble),
                        () -> RserveExecutorDataUtils.tryParseAsInteger(data, Integer::doubleValue),
                        () -> RserveExecutorDataUtils.tryParseAsNumeric(data, v -> v));
            case BOOL:
                // Only a logical vector is accepted. Any other vector raises
                // UnableToRetrieveBoolean.
                return RserveExecutorDataUtils.pickFirst(col.getName(), "UnableToRetrieveBoolean", () -> RserveExecutorDataUtils.tryParseAsBoolean(data));
            case STRING:
                // No type check is made here: any vector is read through asStrings, with no
                // fallback candidate.
                return RserveExecutorDataUtils.pickFirst(col.getName(), "UnableToRetrieveString", () -> RserveExecutorDataUtils.tryParseAsString(data, null));
            case DATE:
                return RserveExecutorDataUtils.pickFirst(col.getName(), "UnableToRetrieveDate", () -> RserveExecutorDataUtils.tryParseAsString(data, v -> DateUtils.parse(v, DateUtils::dateParser)));
            case DATETIME:
                return RserveExecutorDataUtils.pickFirst(col.getName(), "UnableToRetrieveDatetime", () -> RserveExecutorDataUtils.tryParseAsString(data, v -> DateUtils.parse(v, DateUtils::dateTimeParser)));
			default:
				throw new RScriptException("scriptResults", "UnableToRetrieveResultsForFields");
        }
    }

    private static Optional<List<Object>> tryParseAsFactor(final REXP column, final Function<String, Object> parser) throws REXPMismatchException {
        if (column.isFactor()) {
            final RFactor factor = column.asFactor();
            final List<Object> result = new ArrayList<>(factor.size());
            for (int i = 0; i < factor.size(); i++) {
                final String value = factor.at(i);
                result.add(value == null ? null : parser.apply(value));
            }
            return Optional.of(result);
        }
        return Optional.empty();
    }

    private static Optional<List<Object>> tryParseAsBoolean(final REXP column) throws REXPMismatchException {
        if (column.isLogical()) {
            // NA becomes null, 1 becomes true, and any other value becomes false.
            return Optional.of(Arrays.stream(column.asIntegers())
                    .boxed()
                    .map((Integer v) -> REXPInteger.isNA(v) ? null : 1 == v)
                    .collect(Collectors.toList()));
        }
        return Optional.empty();
    }

    private static Optional<List<Object>> tryParseAsInteger(final REXP column, final Function<Integer, Object> parser) throws REXPMismatchException {
        if (column.isInteger()) {
            return Optional.of(Arrays.stream(column.asIntegers())
                    .boxed()
                    .map((Integer v) -> REXPInteger.isNA(v) ? null : parser.apply(v))
                    .collect(Collectors.toList()));
        }
        return Optional.empty();
    }

    private static Optional<List<Object>> tryParseAsNumeric(final REXP column, final Function<Double, Object> parser) throws REXPMismatchException {
        if (column.isNumeric()) {
            return Optional.of(Arrays.stream(column.asDoubles())
                    .mapToObj((final double v) -> REXPDouble.isNA(v) ? null : parser.apply(v))
                    .collect(Collectors.toList()));
        }
        return Optional.empty();
    }

    private static Optional<List<Object>> tryParseAsString(final REXP column, final Function<String, Object> parser) throws REXPMismatchException {
        // Null elements stay null, and the parser runs only on non-null values. A malformed date
        // raises DateTimeParseException, which pickFirst maps to an error.
        final Stream<String> result = Arrays.stream(column.asStrings());
        if (parser != null) {
            return Optional.of(result.map((String v) -> v == null ? null : parser.apply(v)).collect(Collectors.toList()));
        } else {
            return Optional.of(result.collect(Collectors.toList()));
        }
    }

    @SafeVarargs
    private static List<Object> pickFirst(final String name, final String errorType, final RDataSupplier<Optional<List<Object>>>... candidates) {
        try {
            for (RDataSupplier<Optional<List<Object>>> candidate : candidates) {
                final Optional<List<Object>> current = candidate.get();
                if (current.isPresent()) {
                    return current.get();
                }
            }
        } catch (REXPMismatchException | DateTimeParseException | NumberFormatException e) {
            throw new RScriptException("scriptResults", errorType, name);
        }
        throw new RScriptException("scriptResults", errorType, name);
    }

    @SuppressWarnings("unchecked")
    private static <T> T castOrThrow(final Class<T> clazz, final Object value) {
        if (ClassUtils.isAssignable(value.getClass(), clazz)) {
            return (T) value;
        }
        throw new RScriptException("scriptResults", "IncorrectSchemaOutput");
    }

    @SuppressWarnings("unchecked")
    private static <T> Optional<T> safeCast(final Class<T> clazz, final Object obj) {
        // Null yields empty, so callers substitute the matching R NA value.
        if (obj == null) {
            return Optional.empty();
        }
        return Optional.of((T)obj);
    }

    // internal helpers
    private static class ColumnWithData {
        private final String name;
        private final List<Object> data;

        public String getName() {
            return this.name;
        }

        public List<Object> getData() {
            return this.data;
        }

        public ColumnWithData(final String name, final List<Object> data) {
            this.name = name;
            this.data = data;
        }
    }

    // this interface is needed just to throw exception
    private interface RDataSupplier<T> {
        T get() throws REXPMismatchException;
    }

	private RserveExecutorDataUtils() {
	}
}
