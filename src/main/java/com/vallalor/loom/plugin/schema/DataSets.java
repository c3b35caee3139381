package com.vallalor.loom.plugin.schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Column and row operations on data sets: selecting and renaming columns, putting the columns of
 * two data sets side by side, and cutting a data set into batches of rows.
 */
public final class DataSets {
    private DataSets() {
    }

    /**
     * The columns of the data set that have an alias, in data set order, each under its alias.
     */
    public static DataSet select(DataSet data, Map<Column, String> aliases) {
        List<Column> columns = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        List<Column> dataColumns = data.getColumns();
        for (int i = 0; i < dataColumns.size(); i++) {
            String alias = aliases.get(dataColumns.get(i));
            if (alias != null) {
                columns.add(new Column(alias, dataColumns.get(i).getType()));
                indexes.add(i);
            }
        }
        List<List<Object>> rows = new ArrayList<>(data.rowCount());
        for (int row = 0; row < data.rowCount(); row++) {
            List<Object> values = data.getRowData(row);
            List<Object> selected = new ArrayList<>(indexes.size());
            indexes.forEach(i -> selected.add(values.get(i)));
            rows.add(selected);
        }
        return new LoomDataSet(rows, columns);
    }

    /**
     * The columns of the first data set followed by those of the second, row by row; both must
     * have the same number of rows.
     */
    public static DataSet concatenateColumns(DataSet first, DataSet second) {
        if (first.rowCount() != second.rowCount()) {
            throw new IllegalArgumentException("Data sets of " + first.rowCount() + " and " + second.rowCount() + " rows");
        }
        List<Column> columns = new ArrayList<>(first.getColumns());
        columns.addAll(second.getColumns());
        List<List<Object>> rows = new ArrayList<>(first.rowCount());
        for (int row = 0; row < first.rowCount(); row++) {
            List<Object> values = new ArrayList<>(first.getRowData(row));
            values.addAll(second.getRowData(row));
            rows.add(values);
        }
        return new LoomDataSet(rows, columns);
    }

    /**
     * The rows in batches of batchSize, in order; the last batch may be smaller.
     */
    public static List<DataSet> partition(DataSet data, int batchSize) {
        List<DataSet> batches = new ArrayList<>();
        for (int start = 0; start < data.rowCount(); start += batchSize) {
            List<List<Object>> rows = new ArrayList<>();
            for (int row = start; row < Math.min(start + batchSize, data.rowCount()); row++) {
                rows.add(data.getRowData(row));
            }
            batches.add(new LoomDataSet(rows, data.getColumns()));
        }
        return batches;
    }
}
