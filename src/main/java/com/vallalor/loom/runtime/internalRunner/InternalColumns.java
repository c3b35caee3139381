package com.vallalor.loom.runtime.internalRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Puts the schema's columns in the order a select returned them.
 */
public class InternalColumns {

    private InternalColumns() {
    }

    /**
     * The columns named by columnOrder, in that order. A name with no column in the schema throws
     * IllegalArgumentException, since its values could not be typed.
     */
    public static List<InternalColumn> arrangeColumns(Set<InternalColumn> columns, List<String> columnOrder) {
        Map<String, InternalColumn> byName = new HashMap<>();
        for (InternalColumn column : columns) {
            byName.put(column.getName(), column);
        }
        List<InternalColumn> ordered = new ArrayList<>(columnOrder.size());
        for (String name : columnOrder) {
            InternalColumn column = byName.get(name);
            if (column == null) {
                throw new IllegalArgumentException("No column " + name + " in the schema");
            }
            ordered.add(column);
        }
        return ordered;
    }
}
