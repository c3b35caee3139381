package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.datacomposition.querygateway.minerva.api.CancellationToken;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.SelectCallback;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is responsible for receiving the results from minerva into a pojo and notify the gRPC
 * stub that data is ready for consumption by setting the countDownLatchProducer to 0. It then waits
 * on countDownLatchConsumer for the consumer to consume the data.
 */
public class MinervaQuerySelectCallback implements SelectCallback {

  private static final Logger LOGGER = LoggerFactory.getLogger(MinervaQuerySelectCallback.class);

  private final FlowEditSession flowEditSession;

  private final AtomicLong startedRequestId;
  private final CancellationToken cancellationToken;
  private final String operationId;
  private final MinervaQueryResultsHandle minervaQueryResultsHandle;
  private final long producerWaitTimeout;

  public MinervaQuerySelectCallback(
      FlowEditSession fes,
      AtomicLong startedRequestId,
      CancellationToken cancellationToken,
      String operationId,
      MinervaQueryResultsHandle minervaQueryResultsHandle,
      long producerWaitTimeout) {
    this.flowEditSession = fes;
    this.startedRequestId = startedRequestId;
    this.cancellationToken = cancellationToken;
    this.operationId = operationId;
    this.minervaQueryResultsHandle = minervaQueryResultsHandle;
    this.producerWaitTimeout = producerWaitTimeout;
  }

  @Override
  public void getChunkData(ColumnSet columnSet, List<String> columnNames, List<String> columnTypes) {
    // The session may be null; "none" is used only in log lines.
    String minervaSessionId = flowEditSession == null ? "none" : flowEditSession.getSessionId();
    LOGGER.info(
        "onSelect: Chunk received containing columns of length {} for query id {} in minerva session {}.",
        columnSet.columnsLength(), startedRequestId, minervaSessionId);

    // Fill in the resultsHandle handle to hold the data till the consumer
    // consumes this chunk of data.
    synchronized (minervaQueryResultsHandle) {
      minervaQueryResultsHandle.setData(columnSet);
      minervaQueryResultsHandle.countDownLatchProducer.countDown();
      minervaQueryResultsHandle.setQueryId(startedRequestId.toString());
    }

    try {
      LOGGER.info(
              "Waiting for consumer to consume chunk of data for query id {} in minerva session {}.",
              startedRequestId, minervaSessionId);

      // Blocks this thread, and so the flow of further chunks, until a consumer takes this chunk.
      // producerWaitTimeout is in seconds.
      boolean isTimedOut =
          !minervaQueryResultsHandle.countDownLatchConsumer.await(
              producerWaitTimeout, TimeUnit.SECONDS);
      if (isTimedOut) {
        LOGGER.warn(
            "Timed out waiting on consumer to read chunk for operation {} and query id {} in minerva session {}.",
            operationId,
            startedRequestId,
            minervaSessionId);
        // An unread chunk cancels the whole query. The consumer latch is not re-created on this
        // path.
        cancellationToken.cancel();
        return;
      }

      // Once the consumer has consumed the data, re-create the latch for this producer.
      // To wait here again for the next chunk of data.
      minervaQueryResultsHandle.createConsumerLatch();
      LOGGER.info(
          "Fetching next chunk of data from minerva for query id {} in minerva session {}.",
          startedRequestId, minervaSessionId);
    } catch (InterruptedException e) {
      // Interruption while waiting surfaces as an unchecked exception that carries the query id
      // and session.
      throw new RuntimeException(
          String.format("Problem executing SelectCallBack for query id %s in minerva session %s",
              startedRequestId, minervaSessionId), e);
    }
  }
}
