package com.vallalor.loom.pythonSupport;

import com.fasterxml.jackson.databind.JsonNode;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.Schema;
import com.vallalor.loom.pythonSupport.requests.SchemaResponse;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The output schema of a Python script step: the script that asks the script for it, and the
 * reading of its answer. As for R, the script may define get_output_schema() (or
 * get_output_schema(input) over a frame of the input schema) returning a frame of prep_* types.
 */
final class PythonExecutorSchemaUtils {
    private static final String SCHEMA_MISSING = "schema_missing_" + UUID.randomUUID().toString().replace("-", "");

    private static final String schemaRequestWrapper =
            "import inspect\n" +
            "import pandas as pd\n" +
            "def get_output_schema():\n    return '" + SCHEMA_MISSING + "'\n" +
            "def prep_string():\n    return '" + ColumnType.STRING.getValue() + "'\n" +
            "def prep_decimal():\n    return '" + ColumnType.DECIMAL.getValue() + "'\n" +
            "def prep_int():\n    return '" + ColumnType.INT.getValue() + "'\n" +
            "def prep_bool():\n    return '" + ColumnType.BOOL.getValue() + "'\n" +
            "def prep_date():\n    return '" + ColumnType.DATE.getValue() + "'\n" +
            "def prep_datetime():\n    return '" + ColumnType.DATETIME.getValue() + "'\n" +
            "%s\n" +
            "schema = get_output_schema() if len(inspect.signature(get_output_schema).parameters) == 0 " +
            "else get_output_schema(pd.DataFrame(_arg1))\n" +
            "return schema.to_dict(orient='list') if isinstance(schema, pd.DataFrame) else schema\n";

    private PythonExecutorSchemaUtils() {
    }

    static String getOutputSchemaScript(String script) {
        return String.format(schemaRequestWrapper, script);
    }

    /**
     * Whether the script declares no schema (the default get_output_schema answered).
     */
    static boolean isSchemaMissing(JsonNode response) {
        return response.isTextual() && SCHEMA_MISSING.equals(response.asText());
    }

    static Set<Column> parseSchemaResponse(SchemaResponse response) {
        Set<Column> columns = new LinkedHashSet<>();
        for (Map.Entry<String, List<Object>> column : response.getColumns().entrySet()) {
            try {
                columns.add(new Column(column.getKey(), Schema.typeFromString((String) column.getValue().get(0))));
            } catch (RuntimeException e) {
                throw new PythonScriptException("inputSchema", "IncorrectSchemaOutput", column.getKey());
            }
        }
        return columns;
    }
}
