/*
 * Pairs a column name with its type. Equality and hashing cover both, so a column can key the
 * alias map in DataSets.select and be found by LoomDataSet.getColumnData.
 */
package com.vallalor.loom.plugin.schema;

import java.util.Objects;

/**
 * A named, typed column of a plug-in step's data.
 */
public class Column {
    private final String name;
    private final ColumnType type;

    public Column(String name, ColumnType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public ColumnType getType() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Column && name.equals(((Column) o).name) && type == ((Column) o).type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, type);
    }

    @Override
    public String toString() {
        // Prints as name:typeName; for example, a DECIMAL column named price gives price:real.
        return name + ":" + type.getValue();
    }
}
