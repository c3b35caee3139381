package com.vallalor.datacomposition.querygateway.minerva;

import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.datacomposition.querygateway.entities.QueryResultAndNextPageToken;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** a helper class to facilitate the blocking data consumption unit by unit
 *  from Minerva to gRPC client.
*/
public class MinervaQueryResultsHandle {

  private static final Logger LOGGER = LoggerFactory.getLogger(MinervaQueryResultsHandle.class);

  // Underlying data.
  private volatile List<ColumnSet> previous = new ArrayList<>();
  private volatile List<ColumnSet> current = new ArrayList<>();

  private volatile String queryId = null;
  private volatile long previousPacketNumber;
  /**
   * Both counters start at -1, so the first chunk from setData is numbered 0 and the first page a
   * consumer asks for is 0.
   */
  private volatile long currentPacketNumber = -1;

  // Bool to determine whether the query has finished, irrespective
  // of whether the data is present. i.e. even when queryCompleted is true
  // data could still be present from the current chunk, if the last chunk of
  // data came with the queyCompleted callback.
  private volatile Boolean queryCompleted;

  // Used to check if the query has failed during execution.
  private volatile Boolean queryFailed;

  // Latches for gRPC producer and minerva consumer.
  public volatile CountDownLatch countDownLatchProducer;
  public volatile CountDownLatch countDownLatchConsumer;

  public MinervaQueryResultsHandle() {
    previousPacketNumber = -1;
    queryCompleted = false;
    queryFailed = false;
    createProducerLatch();
    createConsumerLatch();
  }

  public void createProducerLatch() {
    countDownLatchProducer = new CountDownLatch(1);
  }

  public void createConsumerLatch() {
    countDownLatchConsumer = new CountDownLatch(1);
  }

  public synchronized Long getPreviousPacketNumber() {
    return this.previousPacketNumber;
  }

  public String getQueryId() {
    return queryId;
  }

  public synchronized void setQueryId(String queryId) {
    this.queryId = queryId;
  }

  public synchronized Boolean queryCompleted() {
    return this.queryCompleted;
  }

  public synchronized void setQueryCompleted(Boolean queryCompleted) {
    this.queryCompleted = queryCompleted;
  }

  public synchronized Boolean queryFailed() {
    return this.queryFailed;
  }

  public synchronized void setQueryFailed(Boolean queryFailed) {
    this.queryFailed = queryFailed;
  }

  public synchronized void setData(ColumnSet columnSet) {
    current.clear();
    current.add(columnSet);
    currentPacketNumber += 1;
    // Only chunk 0 also seeds previous. Later chunks reach previous only when a consumer asks for
    // exactly that chunk.
    if (currentPacketNumber == 0) {
      previous = new ArrayList<>(current);
    }
  }

  public synchronized QueryResultAndNextPageToken getQueryResultAndNextPageToken(String opName, long requestedPacketNumber) {
    LOGGER.info("Requesting chunk {} for query id {}.", requestedPacketNumber, getQueryId());

    // Checked first, so no page is served once the query is marked failed, even if data is still
    // buffered.
    if (queryFailed()) {
      throw new RuntimeException("Operation " + opName + " failed. Cannot fetch results.");
    }

    // This is the packet for which gRPC thread is blocked.
    if (requestedPacketNumber == currentPacketNumber && !queryCompleted()) {
      updatePreviousChunkAndNotifyQueryService(requestedPacketNumber);
    }

    // After completion, any number other than the last delivered one gets an empty stream and an
    // empty token, which ends paging.
    if (queryCompleted() && requestedPacketNumber != previousPacketNumber) {
      // If the query is already completed, return empty results.
      previous.clear();  // Explicitly release the data from memory.
      return new QueryResultAndNextPageToken(Stream.empty(), "");
    }

    Stream<ColumnSet> stream = previous.stream();
    StringBuilder nextPageTokenBuilder = new StringBuilder();
    // Token is the operation name, '?', then the next chunk number. For example, opName "op" with
    // previousPacketNumber 2 gives "op?3".
    nextPageTokenBuilder.append(opName).append("?").append(previousPacketNumber + 1);

    return new QueryResultAndNextPageToken(stream, nextPageTokenBuilder.toString());
  }

  private synchronized void updatePreviousChunkAndNotifyQueryService(long packetIn) {
    previous = new ArrayList<>(current);
    previousPacketNumber += 1;
    // The producer latch is re-armed before the producer is released. The countDown for the next
    // chunk then opens this new latch, not the already opened one.
    createProducerLatch();
    LOGGER.info("Notifying minerva to fetch more results for query id {}.", getQueryId());
    countDownLatchConsumer.countDown();
  }

  public void clear() {
    current.clear();
  }
}
