package com.vallalor.loom.lang.api.model.providers;

/**
 * Reads single values out of column providers of any kind.
 */
public class ColumnProviderHelpers {
    private ColumnProviderHelpers() {
    }

    /**
     * The value at the row as an object: null for a null row, Boolean, Long, Double, a
     * ZonedDateTime for date and date-time columns, else the object column's value.
     */
    public static Object getValueFromRowIndex(AbstractColumnProvider columnProvider, int rowIndex) {
        if (columnProvider.isNull(rowIndex)) {
            return null;
        }
        if (columnProvider instanceof BoolColumnProvider) {
            return ((BoolColumnProvider) columnProvider).get(rowIndex);
        }
        if (columnProvider instanceof DateTimeColumnProvider) {
            return ((DateTimeColumnProvider) columnProvider).getAsDate(rowIndex);
        }
        if (columnProvider instanceof LongColumnProvider) {
            return ((LongColumnProvider) columnProvider).get(rowIndex);
        }
        if (columnProvider instanceof DoubleColumnProvider) {
            return ((DoubleColumnProvider) columnProvider).get(rowIndex);
        }
        if (columnProvider instanceof ObjectColumnProvider) {
            return ((ObjectColumnProvider<?>) columnProvider).get(rowIndex);
        }
        throw new IllegalArgumentException("Unknown column provider " + columnProvider.getClass().getName());
    }
}
