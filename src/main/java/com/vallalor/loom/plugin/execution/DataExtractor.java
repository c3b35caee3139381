package com.vallalor.loom.plugin.execution;

import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.model.providers.ColumnProviderHelpers;
import com.vallalor.loom.lang.api.parsing.FlatbufResultSetParser2;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.nativeapi.SelectCallback;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.Columns;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;
import com.vallalor.loom.plugin.schema.Schema;
import com.vallalor.loom.runtime.AqlRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

/**
 * Reads all rows of an entity into memory as a LoomDataSet, in batches of at most CHUNK_SIZE rows.
 */
final class DataExtractor {

  /**
   * CHUNK SIZE means a maximum number of rows for one batch.
   */
  private static final int CHUNK_SIZE = 1000000;

  private DataExtractor() { }

  /**
   * Asynchronously fetches a {@link com.vallalor.loom.plugin.schema.DataSet} that is the
   * result of evaluating and fetching the data in logical entity.
   *
   * @param aqlRunner     - The Java AQL runner
   * @param asyncRunner   - The asynchronous runner to use
   * @param entity        - Entity to fetch
   * @param flowEditSession - Flow edit session
   * @return Fetched DataSet result, wrapped in a future
   */
  static Future<DataSet> fetchData(final AqlRunner aqlRunner, AsyncRunner asyncRunner, final Entity entity,
                                   final FlowEditSession flowEditSession) {
    // The future completes when run returns, with its result or exception.
    return asyncRunner.submit(() -> run(aqlRunner, entity, flowEditSession));
  }

  /**
   * Fetches a {@link com.vallalor.loom.plugin.schema.DataSet} that is the
   * result of evaluating and fetching the data in logical entity.
   *
   * @param aqlRunner     - The Java AQL runner
   * @param entity        - Entity to fetch
   * @return Fetched DataSet result
   * @throws Exception on error
   */
  private static DataSet run(final AqlRunner aqlRunner, final Entity entity,
                             final FlowEditSession flowEditSession) throws Exception {
    DataSetConstructionCallback callback = new DataSetConstructionCallback(entity);
    // No start callback is passed, and every chunk of the entity's rows goes to the callback.
    aqlRunner.selectAsync(entity, null, callback, CHUNK_SIZE, "DataExtractor", flowEditSession);
    return callback.getResult();
  }

  /**
   * A callback that receives the results and assigns it to a datastructure. getResult() returns the data set when it is complete
   */
  private static class DataSetConstructionCallback implements SelectCallback {
    private Set<Column> columns;
    private List<String> columnOrder;
    private List<List<Object>> values = new ArrayList<>();

    DataSetConstructionCallback(Entity entity) {
      this.columns = Schema.fromEntity(entity);
    }

    public DataSet getResult() {
      // If no chunk with columns ever arrived, the order is whatever the schema set iterates in.
      // Otherwise it follows the first chunk's column names.
      List<Column> orderedColumns = columnOrder == null ? new ArrayList<Column>(columns) : Columns.arrangeColumns(columns, columnOrder);
      return new LoomDataSet(values, orderedColumns);
    }

    /**
     * Synchronized so concurrent deliveries append whole chunks to values one at a time.
     */
    public synchronized void getChunkData(ColumnSet columnSet, List<String> columnNames, List<String> columnTypes) {
      FlatbufResultSetParser2 parser = new FlatbufResultSetParser2(columnNames, columnTypes);
      // This local array shadows the schema field of the same name.
      AbstractColumnProvider[] columns = parser.parse(columnSet, 0);
      if (columns.length == 0) {
        return; // No columns in this chunk
      }
      // Every column in a chunk is taken to hold this many rows.
      int numRecs = columns[0].getSize();

      // initialize column order
      if (columnOrder == null) {
        this.columnOrder = new ArrayList<>(columns.length);
        for (AbstractColumnProvider columnProvider : columns) {
          columnOrder.add(columnProvider.getName());
        }
      }

      for (int rowIndex = 0; rowIndex < numRecs; ++rowIndex) {
        List<Object> record = new ArrayList<>();
        for (AbstractColumnProvider columnProvider : columns) {
          Object cellValue = ColumnProviderHelpers.getValueFromRowIndex(columnProvider, rowIndex);
          record.add(cellValue);
        }
        values.add(record);
      }
    }
  }
}
