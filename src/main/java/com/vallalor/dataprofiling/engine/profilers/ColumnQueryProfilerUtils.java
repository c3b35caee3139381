/*
 * Builds logical-query XML strings for a column histogram and for statistics over that histogram.
 * createAggregation produces the shared core, which counts rows per distinct value of the field in
 * the context's table; createHistogramColumnQuery selects that as Dimension and Measure columns,
 * while createHistogramColumnStatisticsQuery wraps it in a second aggregation with no group-by to
 * get one row of minimum count, maximum count and number of values. Names placed in XML go through
 * delimitName, and the table's relation name through mangleIdentifier.
 */
package com.vallalor.dataprofiling.engine.profilers;

import com.google.common.xml.XmlEscapers;
import com.vallalor.dataprofiling.engine.model.Field;
import com.vallalor.dataprofiling.engine.query.QueryContext;

public class ColumnQueryProfilerUtils {
    /**
     * These column names are shared with HistogramColumnQueryProfiler's output fields, so the
     * selects here and the field list there use the same names.
     */
    public static final String COLUMN_DIMENSION = "Dimension";
    public static final String COLUMN_MEASURE = "Measure";
    public static final String COLUMN_MIN = "ColumnMin";
    public static final String COLUMN_MAX = "ColumnMax";
    public static final String COLUMN_DISTINCT_VALUE_COUNT = "ColumnDistinctValueCount";

    /**
     * For a column holding a, a, b the result rows pair each Dimension value with its Measure
     * count: (a, 2) and (b, 1).
     */
    public static String createHistogramColumnQuery(final Field field, final QueryContext queryContext) {
        StringBuilder builder = new StringBuilder();
        String aggQuery = createAggregation(field, queryContext);

        builder.append("<logical-query>");
        builder.append("<selects>");
        builder.append("<field>").append(delimitName(COLUMN_DIMENSION)).append("</field>");
        builder.append("<field>").append(delimitName(COLUMN_MEASURE)).append("</field>");
        builder.append("</selects>");

        builder.append(aggQuery);

        builder.append("</logical-query>");
        return builder.toString();
    }

    /**
     * With the same a, a, b column the single result row has ColumnMin 1 and ColumnMax 2 from the
     * per-value counts, and ColumnDistinctValueCount from COUNT over the two Dimension rows.
     */
    public static String createHistogramColumnStatisticsQuery(final Field field, final QueryContext queryContext) {
        StringBuilder builder = new StringBuilder();
        String aggQuery = createAggregation(field, queryContext);

        String delimitedColumnMin = delimitName(COLUMN_MIN);
        String delimitedColumnMax = delimitName(COLUMN_MAX);
        String delimitedMeasure = delimitName(COLUMN_MEASURE);
        String delimitedDimension = delimitName(COLUMN_DIMENSION);
        String delimitedColumnDistinctValueCount = delimitName(COLUMN_DISTINCT_VALUE_COUNT);

        builder.append("<logical-query>");
        {                                                   // Selects
            builder.append("<selects>");
            builder.append("<field>").append(delimitedColumnMin).append("</field>");
            builder.append("<field>").append(delimitedColumnMax).append("</field>");
            builder.append("<field>").append(delimitedColumnDistinctValueCount).append("</field>");
            builder.append("</selects>");
        }

        builder.append("<projectOp class=\"logical-operator\">");
        {
            builder.append("<expressions>");
            addBinding(builder, delimitedColumnMin);
            addBinding(builder, delimitedColumnMax);
            addBinding(builder, delimitedColumnDistinctValueCount);
            builder.append("</expressions>");

            builder.append("<aggregateOp class=\"logical-operator\">"); // Aggregates
            {
                builder.append("<measures>");

                addFunctionBinding(builder, delimitedColumnMin, "MIN", delimitedMeasure);
                addFunctionBinding(builder, delimitedColumnMax, "MAX", delimitedMeasure);
                // MIN and MAX read the per-value counts while COUNT reads the grouped values, so
                // the statistics describe the histogram rows rather than the raw column.
                addFunctionBinding(builder, delimitedColumnDistinctValueCount, "COUNT", delimitedDimension);

                builder.append("</measures>");
                // An empty group-by aggregates every histogram row into one output row.
                builder.append("<groupbys />");

                builder.append(aggQuery);
            }
            builder.append("</aggregateOp>");
        }

        builder.append("</projectOp>");
        builder.append("</logical-query>");

        return builder.toString();
    }

    private static String createAggregation(final Field field, final QueryContext queryContext) {
        StringBuilder builder = new StringBuilder();
        builder.append("<projectOp class=\"logical-operator\">");
        {
            builder.append("<expressions>");
            // These literal brackets equal delimitName's output for these two names, since neither
            // contains ']' or characters that XML escaping changes.
            addBinding(builder, "[" + COLUMN_MEASURE + "]");
            addBinding(builder, "[" + COLUMN_DIMENSION + "]");
            builder.append("</expressions>");

            builder.append("<aggregateOp class=\"logical-operator\">");
            {
                builder.append("<measures>");
                {
                    builder.append("<binding name=\"[Measure]\">");
                    {
                        builder.append("<funcallExp function=\"COUNT\" shape=\"aggregate\" class=\"logical-expression\">");
                        // COUNT of the constant 1 counts every row in each group, so Measure is
                        // the number of rows holding that value.
                        builder.append("<literalExp value=\"1\" datatype=\"integer\" class=\"logical-expression\" />");
                        builder.append("</funcallExp>");
                    }
                    builder.append("</binding>");
                }
                builder.append("</measures>");

                builder.append("<groupbys>");
                // The Dimension output is the field's own column, grouped on its delimited name.
                addBinding(builder, "[" + COLUMN_DIMENSION + "]", delimitName(field.name()));
                builder.append("</groupbys>");

                // When the field has a non-empty id, a projection binds the field's delimited name
                // to the id column, so the group-by above can refer to the name; an empty or
                // absent id skips that projection.
                boolean useStableId = field.id().isPresent() && !field.id().get().isEmpty();
                if (useStableId) {
                    builder.append("<projectOp class=\"logical-operator\">");
                    builder.append("<expressions>");
                    addBinding(builder, delimitName(field.name()), delimitName(field.id().get()));
                    builder.append("</expressions>");
                }

                // RelationOp
                String tableName = queryContext.table().name();
                String delimitedTableName = delimitName(tableName);
                // The relationOp name attribute gets the delimited table name and the inner
                // relation element the mangled one; for example "my table.v2" becomes "[my
                // table.v2]" and "my_table__v_".
                String mangledTableName = mangleIdentifier(tableName);
                builder.append("<relationOp connection=\"")
                        .append(queryContext.connectionId())
                        .append("\" name=\"")
                        .append(delimitedTableName)
                        .append("\" class=\"logical-operator\">");
                builder.append("<relation name=\"").append(mangledTableName).append("\" type=\"table\" />");
                builder.append(" <cols />");
                builder.append("</relationOp>");

                // Closes the projection opened above only when it was opened, keeping the XML
                // balanced.
                if (useStableId) {
                    builder.append("</projectOp>");
                }
            }
            builder.append("</aggregateOp>");
        }
        builder.append("</projectOp>");
        return builder.toString();
    }

    /**
     * Binds a name to the identifier of the same name.
     */
    private static void addBinding(StringBuilder builder, String fieldName) {
        addBinding(builder, fieldName, fieldName);
    }

    private static void addBinding(StringBuilder builder, String fieldName, String mapToFieldName) {
        builder.append("<binding name=\"")
                .append(fieldName)
                .append("\">")
                .append("<identifierExp identifier=\"" + mapToFieldName + "\" class=\"logical-expression\" />")
                .append("</binding>");
    }

    /**
     * Emits an aggregate function call over one identifier, bound to a new name; for example MIN
     * over [Measure] bound to [ColumnMin].
     */
    private static void addFunctionBinding(StringBuilder builder, String fieldName, String functionName, String mapToFieldName) {
        builder.append("<binding name=\"")
                .append(fieldName)
                .append("\">")
                .append("<funcallExp function=\"" + functionName + "\" shape=\"aggregate\" class=\"logical-expression\">")
                .append("<identifierExp identifier=\"" + mapToFieldName + "\" class=\"logical-expression\" />")
                .append("</funcallExp>")
                .append("</binding>");
    }

    // Brackets the name and escapes it for use inside the query XML
    private static String delimitName(String fieldName) {
        // Bracketing and ']' doubling happen before XML escaping. For example, "a]b&c" becomes
        // "[a]]b&amp;c]".
        return XmlEscapers.xmlAttributeEscaper().escape('[' + fieldName.replace("]", "]]") + ']');
    }

    // Replaces every character that is not an ASCII letter with an underscore
    public static String mangleIdentifier(String identifier) {
        // Digits and spaces are replaced too, so names such as "a b" and "a-b" both become "a_b".
        return identifier.replaceAll("[^A-Za-z]", "_");
    }
}
