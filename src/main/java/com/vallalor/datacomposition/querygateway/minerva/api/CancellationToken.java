package com.vallalor.datacomposition.querygateway.minerva.api;

/**
 * Object to provide cancellation in async methods.
 */
public interface CancellationToken {
    /**
     * MinervaSelectCallback calls this when the consumer does not read a chunk in time.
     */
    void cancel();
}
