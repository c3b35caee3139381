/*
 * Reads all rows of an entity into memory and returns them as an InternalDataSet. fetchData hands
 * the work to an AsyncRunner and returns its Future. The worker starts a select through the
 * AqlRunner with a DataSetConstructionCallback. That callback turns each columnar chunk it
 * receives into row lists and records the column order from the first non-empty chunk. getResult
 * then pairs the collected rows with the entity's schema columns, arranged in that order.
 */
package com.vallalor.loom.runtime.internalRunner;

import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.api.parsing.FlatbufResultSetParser2;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.nativeapi.SelectCallback;
import com.vallalor.loom.runtime.AqlRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

public class InternalDataExtractor {

    private InternalDataExtractor() {
    }

    /**
     * Returns at once with the Future from asyncRunner; the select and the row building happen
     * inside the submitted task.
     */
    public static java.util.concurrent.Future<InternalDataSet> fetchData(
            AqlRunner aqlRunner,
            AsyncRunner asyncRunner,
            Entity entity, FlowEditSession flowEditSession) {
        return asyncRunner
                .submit(() -> run(aqlRunner, entity, flowEditSession));
    }

    private static InternalDataSet run(
            AqlRunner aqlRunner,
            Entity entity, FlowEditSession flowEditSession) throws Exception {

        // Start select

        DataSetConstructionCallback selectCallback = new DataSetConstructionCallback(entity);
        // No start callback is passed (null); rows reach the result only through selectCallback's
        // getChunkData.
        aqlRunner
                .selectAsync(
                        entity,
                        null,
                        selectCallback,
                        CHUNK_SIZE,
                        "InternalDataExtractor",
                        flowEditSession
                );

        // Builds the data set from whatever rows the callback has gathered by this point.
        return selectCallback.getResult();

    }

    /**
     * Requested rows per chunk for the select: one million.
     */
    private static final int CHUNK_SIZE = 1000000;

    /**
     * Gathers rows chunk by chunk; the result lists every chunk's rows in arrival order.
     */
    private static class DataSetConstructionCallback implements SelectCallback {

        /**
         * Schema columns derived from the entity up front, before any data arrives.
         */
        private Set<InternalColumn> columns;
        /**
         * Null until the first chunk with columns arrives; later chunks do not change it.
         */
        private List<String> columnOrder;
        private List<List<Object>> values = new ArrayList<>();

        DataSetConstructionCallback(Entity entity) {
            columns = InternalSchema.fromEntity(entity);
        }

        public InternalDataSet getResult() {
            // With no chunk seen, the schema set's own iteration order is used; otherwise the
            // columns are arranged by the names seen in the data.
            List<InternalColumn> orderedColumns = (columnOrder == null) ?
                    new ArrayList<>(columns) :
                    InternalColumns.arrangeColumns(columns, columnOrder);
            return new InternalDataSet(values, orderedColumns);
        }

        /**
         * Synchronized, so two chunks delivered on different threads cannot interleave their rows
         * in values.
         */
        public synchronized void getChunkData(final ColumnSet columnSet, final List<String> aliases, final List<String> typeNames) {
            // Parse the columnSet
            FlatbufResultSetParser2 parser = new FlatbufResultSetParser2(aliases, typeNames);
            // This local array shadows the schema field of the same name; it holds the parsed
            // chunk columns.
            AbstractColumnProvider[] columns = parser.parse(columnSet, 0);
            // A chunk with no columns adds no rows and does not fix the column order.
            if (columns.length == 0) {
                return;
            }
            // Row count is taken from the first column; the other columns are read at the same
            // indices.
            int numRecs = columns[0].getSize();

            if (columnOrder == null) {
                columnOrder = new ArrayList<>(columns.length);
                for (AbstractColumnProvider column : columns) {
                    columnOrder.add(column.getName());
                }
            }

            // Transposes the chunk: for each row index, one value from every column, in chunk
            // column order.
            for (int row = 0; row < numRecs; row++) {
                List<Object> record = new ArrayList<>();
                for (AbstractColumnProvider column : columns) {
                    final Object value = ColumnProviderHelpers.getValueFromRowIndex(column, row);
                    record.add(value);
                }
                values.add(record);
            }
        }
    }

}
