package com.vallalor.loom.rSupport;

import com.google.common.base.CharMatcher;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;
import com.vallalor.loom.plugin.schema.Schema;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ClassUtils;
import org.rosuda.REngine.REXP;
import org.rosuda.REngine.REXPFactor;
import org.rosuda.REngine.REXPMismatchException;
import org.rosuda.REngine.REXPString;
import org.rosuda.REngine.RList;

public class RserveExecutorSchemaUtils {

    // used as R pipeline entity (data) name for incoming schema information
	static final String TABLEAU_SCHEMA_FRAME_NAME = "SchemaDF";

    /**
     * This defines output in case, when required function is not defined in user
     * code for getting schema.
     */
	static final String SCHEMA_MISSING = UUID.randomUUID().toString();

    /**
     * Unique function name to obtain schema from user script
     */
	private static final String SCHEMA_PROXY = "get_output_schema_" + UUID.randomUUID().toString().replace("-", "");

    /**
     * Order matters. The default getOutputSchema, which returns SCHEMA_MISSING, and the prep_*
     * helpers, which return type names, come before the user script so the script can override the
     * former and call the latter. The proxy's random suffix keeps it from colliding with user
     * names. The proxy calls getOutputSchema with no arguments when it declares none, otherwise
     * with SchemaDF.
     */
    private static final String schemaRequestWrapper = new StringBuilder()
            .append("getOutputSchema <- function() { return ('")
            .append(SCHEMA_MISSING)
            .append("') }\n")
            // returning string types, supported by Loom
            .append("prep_string <- function() { return ('")
            .append(ColumnType.STRING.getValue())
            .append("') }\n")
            .append("prep_decimal <- function() { return ('")
            .append(ColumnType.DECIMAL.getValue())
            .append("') }\n")
            .append("prep_int <- function() { return ('")
            .append(ColumnType.INT.getValue())
            .append("') }\n")
            .append("prep_bool <- function() { return ('")
            .append(ColumnType.BOOL.getValue())
            .append("') }\n")
            .append("prep_date <- function() { return ('")
            .append(ColumnType.DATE.getValue())
            .append("') }\n")
            .append("prep_datetime <- function() { return ('")
            .append(ColumnType.DATETIME.getValue())
            .append("') }\n")
            .append("%s\n")
            .append(SCHEMA_PROXY)
            .append("<- function(schema) {\n"
                    + "if (length(formals(getOutputSchema)) == 0) getOutputSchema() else getOutputSchema(schema)\n"
                    + "}\n")
            .append(SCHEMA_PROXY)
            .append("(")
            .append(TABLEAU_SCHEMA_FRAME_NAME)
            .append(")\n")
            .toString();

    /**
     * Utility class should have private constructor
     * */
	private RserveExecutorSchemaUtils() {
    }

    /**
     * Fetching all columns with whitespaces
     * @param inputSchema A set containing input columns
     * @return List of column names with whitespaces in it
     */
    static List<String> getColumnsWithWhitespaces(final Set<Column> inputSchema) {
        // Whitespace follows Guava's Unicode definition, so it is not limited to the ASCII space.
        return inputSchema.stream()
                .filter((Column c) -> CharMatcher.whitespace().matchesAnyOf(c.getName()))
                .map(Column::getName)
                .collect(Collectors.toList());
    }

    /**
     * Wraps user script with functions which extracts output schema from it.
     * @param script User's script
     * @return Updated script
     */
    static String getOutputSchemaScript(final String script) {
        // The script is passed as an argument, so any % signs in it are not treated as format
        // directives.
        return String.format(schemaRequestWrapper, script);
    }

    /**
     * Parses response from R to output schema. User response should be in next form:
     * <pre>
     * {@code
     * getOutputSchema <- function(schema) {
     *     # here you should prepare output schema
     *     # for example, returning input schema is a valid option:
     *     return (schema)
     * }
     * }
     * </pre>
     * @param schemaResponse Response from RServe
     * @return parsed or simply reshaped output schema.
     */
    static Set<Column> parseSchemaResponse(final REXP schemaResponse) {
        // Returns null, not an empty set, when the script does not define getOutputSchema.
        if (!RserveExecutorSchemaUtils.hasSchema(schemaResponse)) return null;
        try {
            final RList attr = schemaResponse.asList();
            final Vector<Object> attributeNames = attr.names;
            // Each list element becomes one column: its name comes from the list names and its
            // type from the element's value. LinkedHashSet keeps the list order.
            final Set<Column> result = attributeNames.stream()
                    .map((Object n) -> RserveExecutorSchemaUtils.castOrThrow(String.class, n))
                    .map((String name) -> new Column(name, RserveExecutorSchemaUtils.getColumnType(attr.get(name))))
                    .collect(Collectors.toCollection(LinkedHashSet::new));  // LinkedHashSet saves order of elements

            // A size mismatch means the set merged entries it considers equal. That output is
            // rejected rather than silently losing a column.
            if (result.size() != attr.size()) {
                throw new RScriptException("inputSchema", "IncorrectSchemaOutput");
            }

            return result;
        } catch (final REXPMismatchException e) {
            throw new RScriptException("inputSchema", "IncorrectSchemaOutput");
        }
    }

    /**
     * Create Loom representation of DataSet for given schema. Each column from schema will be transformed to single Loom column:
     *
     * <ul>
     * <li>Loom StringColumn with single string element in underline collection, reflecting type of input column
     * <li>output schema information will be transformed to Loom StringColumns
     * </ul>
     *
     * @param schema columns, representing input schema
     * @return Loom compatible representation of Schema
     */
    static DataSet createDataSetFromSchema(final Set<Column> schema) {
        // general rule of data set creation - preserve columns order and names
        final List<Column> orderedColumns = new ArrayList<>(schema);
        // A single row holds each column's type value string. For columns a (INT) and b (DATE),
        // the result is two STRING columns a and b with one row containing INT's and DATE's
        // getValue() strings.
        final List<Object> data = orderedColumns.stream().map((Column c) -> c.getType().getValue()).collect(Collectors.toList());
        final List<Column> dataSetColumns = orderedColumns.stream()
                .map((Column c) -> new Column(c.getName(), ColumnType.STRING))
                .collect(Collectors.toList());
        return new LoomDataSet(Collections.singletonList(data), dataSetColumns);
    }

	private static ColumnType getColumnType(final Object column) {
        try {
            // Only a factor or a character value is accepted as a type. Mismatch errors fall
            // through to the same IncorrectSchemaOutput.
            if (ClassUtils.isAssignable(column.getClass(), REXPFactor.class)) {
                return RserveExecutorSchemaUtils.getColumnType((REXPFactor) column);
            }

		    if (ClassUtils.isAssignable(column.getClass(), REXPString.class)) {
			    return Schema.typeFromString(((REXPString) column).asString());
            }
        } catch (final REXPMismatchException e) {
            // just pass this exception
		}
		throw new RScriptException("inputSchema", "IncorrectSchemaOutput");
    }

	private static ColumnType getColumnType(final REXPFactor factor) {
        final String[] values = factor.asStrings();
        // The factor must hold exactly one type name. A factor such as c("a", "b") is rejected.
        if (values.length != 1) {
            throw new RScriptException("inputSchema", "IncorrectSchemaOutput");
        }
        return Schema.typeFromString(values[0]);
    }

	private static boolean hasSchema(final REXP schemaResponse) {

        // A character response must be exactly the SCHEMA_MISSING marker. Any other string,
        // including a bare type name, is rejected, and non-string responses are treated as a named
        // list.
        if (schemaResponse.isString()) {
            try {
                if (schemaResponse.length() == 0 || !SCHEMA_MISSING.equals(schemaResponse.asString())) {
                    throw new RScriptException("inputSchema", "IncorrectSchemaOutput");
                }
                return false;
            } catch (REXPMismatchException e) {
                throw new RScriptException("inputSchema", "IncorrectSchemaOutput");
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T> T castOrThrow(final Class<T> clazz, final Object value) {
        // List names must be strings.
        if (ClassUtils.isAssignable(value.getClass(), clazz)) {
            return (T) value;
        }
        throw new RScriptException("inputSchema", "IncorrectSchemaOutput");
    }
}
