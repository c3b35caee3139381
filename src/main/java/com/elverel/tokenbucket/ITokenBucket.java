package com.elverel.tokenbucket;

import java.time.Duration;

/**
 * A bucket of tokens that refills at a fixed rate; each call that may pass takes a token.
 */
public interface ITokenBucket {
    boolean consumeOneTokenIfAvailable();

    /**
     * How long until the bucket holds the given number of tokens (zero when it holds them now).
     */
    Duration getTimeToRefill(long tokens);
}
