package com.vallalor.loom.plugin.schema;

import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Matches columns with names: the fields of a step's entity, or the order the engine sent them in.
 */
public final class Columns {

    private Columns() {
    }

    /**
     * The entity fields of the given columns, in column order.
     */
    public static List<LogicalField> select(List<Column> columns, Map<String, LogicalField> fields) {
        return columns.stream().map(column -> fields.get(column.getName())).collect(Collectors.toList());
    }

    /**
     * The columns in the order of the names.
     */
    public static List<Column> arrangeColumns(Set<Column> columns, List<String> order) {
        Map<String, Column> byName = columns.stream().collect(Collectors.toMap(Column::getName, Function.identity()));
        return order.stream().map(byName::get).collect(Collectors.toList());
    }
}
