package com.vallalor.loom.plugin.schema;

import com.vallalor.loom.lang.api.logicalmodel.Entity;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The columns of a step's entity, and the checks of values against column types.
 */
public final class Schema {

    private Schema() {
    }

    /**
     * The entity's fields as columns, in field order.
     */
    public static Set<Column> fromEntity(Entity entity) {
        Set<Column> columns = new LinkedHashSet<>();
        entity.getFields().values().forEach(field -> columns.add(new Column(field.getName(), typeFromString(field.getDatatype()))));
        return columns;
    }

    /**
     * The column type of a type name (ColumnType.getValue()).
     */
    public static ColumnType typeFromString(String name) {
        return Arrays.stream(ColumnType.values()).filter(type -> type.getValue().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unknown column type " + name));
    }

    /**
     * Fails when a value (null aside) is not of the Java type the column type holds.
     */
    public static void ensureCorrectType(Object value, ColumnType type) {
        Class<?> expected;
        switch (type) {
            case DECIMAL:
                expected = Double.class;
                break;
            case BOOL:
                expected = Boolean.class;
                break;
            case STRING:
                expected = String.class;
                break;
            default:
                expected = Long.class;
        }
        if (value != null && !expected.isInstance(value) && !(type == ColumnType.INT && value instanceof Integer)) {
            throw new IllegalArgumentException("A " + type.getValue() + " column holds " + value.getClass().getSimpleName()
                    + " value " + value);
        }
    }
}
