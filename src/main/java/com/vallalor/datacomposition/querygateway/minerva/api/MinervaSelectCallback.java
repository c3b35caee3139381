/*
 * Hands streamed query results to a consumer one chunk at a time. onStart records the request id
 * and reports it through a callback. Each process call stores the chunk and query id on the shared
 * results handle under its lock and counts down the producer latch. It then blocks the producing
 * thread until the consumer counts down the consumer latch or waitTimeout seconds pass. On timeout
 * it cancels through the token and returns; on success it creates a fresh consumer latch before
 * the next chunk arrives.
 */
package com.vallalor.datacomposition.querygateway.minerva.api;

import com.vallalor.data.flatbuffer.ColumnSet;
import com.vallalor.datacomposition.querygateway.minerva.MinervaQueryResultsHandle;
import com.vallalor.minerva.utils.NextResultCallback;
import com.vallalor.minerva.utils.OnStartCallback;

import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MinervaSelectCallback implements OnStartCallback, NextResultCallback {
    private final String operationId;
    private final String nativeSessionId;
    private final MinervaQueryResultsHandle resultsHandle;
    /**
     * In seconds, because the await below uses TimeUnit.SECONDS.
     */
    private final long waitTimeout;
    private final CancellationToken cancellationToken;
    private final Consumer<Long> onRequestIdGenerated;

    /**
     * Null until onStart runs; stored as a decimal string, so request 42 becomes "42".
     */
    private String requestId;

    private static final Logger LOGGER = LoggerFactory.getLogger(MinervaSelectCallback.class);

    public MinervaSelectCallback(String operationId,
            String nativeSessionId,
            MinervaQueryResultsHandle resultsHandle,
            long waitTimeout,
            CancellationToken cancellationToken,
            Consumer<Long> onRequestIdGenerated) {
        this.operationId = operationId;
        this.nativeSessionId = nativeSessionId;
        this.resultsHandle = resultsHandle;
        this.waitTimeout = waitTimeout;
        this.cancellationToken = cancellationToken;
        this.onRequestIdGenerated = onRequestIdGenerated;
    }

    public String getRequestId() {
        return requestId;
    }

    @Override
    public void onStart(long requestId) {
        LOGGER.info("onStart: Started request for operation {} with query id {} in minerva session {}.", operationId, requestId,
                nativeSessionId);
        this.requestId = String.valueOf(requestId);
        // The consumer gets the raw long, not the string form.
        onRequestIdGenerated.accept(requestId);
    }

    @Override
    public void process(ColumnSet columnSet) {
        LOGGER.info("onSelect: Chunk received containing columns of length {} for query id {} in minerva session {}.", columnSet.columnsLength(), requestId, nativeSessionId);
        // The chunk and query id are published under the handle's own monitor, so they are set
        // together with the producer countdown.
        synchronized(resultsHandle) {
            resultsHandle.setData(columnSet);
            resultsHandle.countDownLatchProducer.countDown();
            resultsHandle.setQueryId(requestId);
        }

        try {
            LOGGER.info("Waiting for consumer to consume chunk of data for query id {} in minerva session {}.", requestId, nativeSessionId);
            // Blocks the producing thread; returns false if the consumer has not counted down
            // within waitTimeout seconds.
            boolean await = resultsHandle.countDownLatchConsumer.await(waitTimeout, TimeUnit.SECONDS);
            if (!await) {
                LOGGER.warn("Timed out waiting on consumer to read chunk for operation {} and query id {} in minerva session {}.", operationId, requestId, nativeSessionId);
                // On timeout the query is cancelled and the consumer latch is left as it is.
                cancellationToken.cancel();
                return;
            }
            // A CountDownLatch cannot be reset, and once its count reaches zero every await
            // returns at once, so the next chunk would not wait for the consumer without this
            // fresh latch.
            resultsHandle.createConsumerLatch();
            LOGGER.info("Fetching next chunk of data from minerva for query id {} in minerva session {}.", requestId, nativeSessionId);
        } catch (InterruptedException e) {
            throw new RuntimeException(
                    String.format("Problem executing SelectCallBack for query id %s in minerva session %s", requestId,
                            nativeSessionId),
                    e);
        }
    }
}
