/*
 * Holds the column names, column types and value converters that the parsers share, all fixed at
 * construction. Names and types are exposed as read-only views of the given lists, and the
 * converter map is kept as given, possibly null.
 */
package com.vallalor.queryclientcommon.queryresult.parsers;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

abstract public class QueryResultParserBase<InputBuffer, QueryResult> implements QueryResultParser<InputBuffer, QueryResult> {
    protected final List<String> columnNames;
    protected final List<Byte> columnTypes;
    protected final Map<Byte, Function<Object, Object>> valueConverters;

    public QueryResultParserBase(
            List<String> columnNames,
            List<Byte> columnTypes,
            Map<Byte, Function<Object, Object>> valueConverters) {
        // These are unmodifiable views, not copies, so later changes to the caller's lists still
        // show through.
        this.columnNames = Collections.unmodifiableList(columnNames);
        this.columnTypes = Collections.unmodifiableList(columnTypes);
        this.valueConverters = valueConverters;

        // Checked only with assertions enabled. Index i in both lists describes the same column.
        assert (columnNames.size() == columnTypes.size());
    }

    public List<String> getColumnNames() {
        return this.columnNames;
    }

    public List<Byte> getColumnTypes() {
        return this.columnTypes;
    }

    public Map<Byte, Function<Object, Object>> getValueConverters() {
        return valueConverters;
    }
}
