package com.vallalor.modules.customsql.basetable;

import java.time.Duration;

/**
 * Bounds of a ForkingContext: limit is the longest query, in characters, handed to the
 * subprocess; timeout is how long the subprocess may run before it is killed.
 */
public class ForkingConfiguration {
    private int limit = 10000;
    private Duration timeout = Duration.ofMinutes(1);

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public Duration getTimeout() {
        return timeout;
    }

    public void setTimeout(Duration timeout) {
        this.timeout = timeout;
    }
}
