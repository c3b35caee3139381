/*
 * Receives result chunks from a native select, records timing for them and turns each chunk into
 * column providers that are passed to the supplied consumer. Each getChunkData call stamps the
 * timing object, parses the chunk with a fresh parser under a rising batch number, hands the
 * result to the consumer, then adds the time that hand-off took. The firstChunk and done flags are
 * shared across getChunkData, done and finalize, so callers are expected to deliver chunks and
 * then call done.
 */
package com.vallalor.loom.evaluators.aql;

import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.loom.common.timingStructure.AnalyzerPartitionTiming;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.api.parsing.FlatbufResultSetParser2;
import com.vallalor.loom.nativeapi.SelectCallback;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogger;

import java.util.List;
import java.util.function.Consumer;

public class AnalysisSelectCallback implements SelectCallback {

  private static StructuredLogger structuredLogger =
      StructuredLogger.getLogger(AnalysisSelectCallback.class);

  /**
   * Stays true until a chunk arrives or done runs, which lets done detect a select that returned
   * no rows.
   */
  private boolean firstChunk = true;
  private boolean done = false;
  private final AnalyzerPartitionTiming timingInfo;
  private final Consumer<AbstractColumnProvider[]> processFun;
  /**
   * Counts parsed chunks, starting at 0, so each chunk gets its own batch index.
   */
  private int batchNumber;

  public AnalysisSelectCallback(
      final AnalyzerPartitionTiming time,
      final Consumer<AbstractColumnProvider[]> fun) {
    timingInfo = time;
    processFun = fun;
    batchNumber = 0;
  }

  @Override
  public void getChunkData(
      final ColumnSet columnSet,
      final List<String> columnNames,
      final List<String> columnTypes) {
    try {
      if (timingInfo != null) {
        long startOfMethod = System.currentTimeMillis();
        // The first chunk marks both first-result and last-read with the same timestamp, so later
        // chunks only move last-read.
        if (firstChunk) {
          timingInfo.setQueryReturnedFirstResult(startOfMethod);
          timingInfo.setLastResultRead(startOfMethod);
          firstChunk = false;
        } else {
          timingInfo.setLastResultRead(startOfMethod);
        }
      }
      FlatbufResultSetParser2 parser = new FlatbufResultSetParser2(columnNames, columnTypes);
      // Post-increment: the first chunk is parsed as batch 0, the next as 1, and so on.
      processFun.accept(parser.parse(columnSet, batchNumber++));
      if (timingInfo != null) {
        timingInfo.end();
        // Adds the time from reading this chunk to finishing its processing; e.g. last-read 1000
        // and end 1040 add 40 ms.
        timingInfo.addAnalysisResultsTime(timingInfo.getEnd() - timingInfo.getLastResultRead());
      }
    } catch (Exception e) {
      structuredLogger.error(EventType.fromString("analysis-select-callback-error"),
          "Error occurred in AnalysisSelectCallback", e);
      // Logs first, then wraps the exception so the checked or unchecked cause reaches the caller
      // of getChunkData unchanged as the cause.
      throw new RuntimeException("Error occurred in AnalysisSelectCallback", e);
    }
  }

  @Override
  public void done() {
    // No chunk ever arrived; stamp both timestamps here so the timing object still has values for
    // an empty result.
    if (firstChunk) {
      structuredLogger.debug(EventType.fromString("analysis-select-callback-no-results"),
          "No results returned in select callback");
      if (timingInfo != null) {
        long startOfMethod = System.currentTimeMillis();
        timingInfo.setQueryReturnedFirstResult(startOfMethod);
        timingInfo.setLastResultRead(startOfMethod);
      }
      firstChunk = false;
    }
    done = true;
  }

  @Override
  protected void finalize() throws Throwable {
    // A callback collected without done having run is logged as an error.
    if (!done) {
      structuredLogger.error(EventType.fromString("analysis-select-callback-error"),
          "Finalize called on a Callback which was not marked done.");
    }
  }
}
