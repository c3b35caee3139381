/*
 * Wraps one pooled Jedis client so each Redis read, write with expiry and expiry refresh is logged
 * at debug level with its elapsed time. Writes and refreshes default to a four-hour TTL, so
 * entries untouched for that long drop out of Redis. Callers get it from RedisConnectionPool and
 * must close it, which hands the Jedis client back to its pool.
 */
package com.vallalor.datacomposition.querygateway.statemanagement;

import com.google.common.base.Stopwatch;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;

public class RedisConnection implements AutoCloseable {

    private final Jedis jedis;

    static final int DEFAULT_TTL_SECS = 4 * 60 * 60; // 4 hours

    private static final Logger LOGGER = LoggerFactory.getLogger(RedisConnection.class);

    public RedisConnection(Jedis jedis) {
        this.jedis = jedis;
    }

    @Override
    public void close() {
        jedis.close();
    }

    public String get(String key) {
        Stopwatch stopwatch = Stopwatch.createStarted();
        try {
            LOGGER.debug("Begin GET for key '{}'", key);
            return jedis.get(key);
        } finally {
            // Runs in finally so the end line and timing are logged even when the GET throws.
            LOGGER.debug("End GET for key '{}' - {} ms elapsed", key, stopwatch.elapsed(TimeUnit.MILLISECONDS));
        }
    }

    public void set(String key, String value) {
        // set using the default TTL
        set(key, value, DEFAULT_TTL_SECS);
    }

    public void set(String key, String value, int ttl) {
        // Stays null in the end log when SETEX throws before returning a status.
        String status = null;
        Stopwatch stopwatch = Stopwatch.createStarted();
        try {
            LOGGER.debug("Begin SETEX for key '{}' with TTL {}", key, ttl);
            status = jedis.setex(key, ttl, value);
        } finally {
            LOGGER.debug("End SETEX for key '{}' with status '{}' - {} ms elapsed",
                         key, status, stopwatch.elapsed(TimeUnit.MILLISECONDS));
        }
    }

    public void extendExpiry(String key) {
        extendExpiry(key, DEFAULT_TTL_SECS);
    }

    public void extendExpiry(String key, int ttl) {
        long result = 0;
        Stopwatch stopwatch = Stopwatch.createStarted();
        try {
            LOGGER.debug("Begin EXPIRE for key '{}' with TTL {}", key, ttl);
            // Redis answers 1 when the timeout was set and 0 when the key does not exist, so 0 in
            // the log means there was nothing to extend.
            result = jedis.expire(key, ttl);
        } finally {
            LOGGER.debug("End EXPIRE for key '{}' with result {} - {} ms elapsed",
                         key, result, stopwatch.elapsed(TimeUnit.MILLISECONDS));
        }
    }
}
