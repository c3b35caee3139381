/*
 * Reads refresh the key's expiry before delegating to the logging parent, and writes delegate
 * first and then set the expiry, both using the redisEntryTTL given by the pool. Only get,
 * hgetAll, the string form of hget, set, hset and hmset are overridden; other inherited commands
 * such as setex, del or incr leave expiry alone.
 */
package com.vallalor.loom.common;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;

/**
 * Wrapper class around Jedis, that adds debug logging and refreshes a timeout on reads and writes.
 */
public class JedisWithLoggingAndTTL extends JedisWithLogging {
    /**
     * Seconds passed to EXPIRE on each touched key, so an entry lives that long after its last
     * read or write through this wrapper.
     */
    private final int redisEntryTTL;
    private final Logger logger = LoggerFactory.getLogger(JedisWithLoggingAndTTL.class);

    JedisWithLoggingAndTTL(Jedis jedis, int redisEntryTTL) {
        super(jedis);
        this.redisEntryTTL = redisEntryTTL;
    }

    @Override
    public String get(String key) {
        return logJedisException(() -> {
            // Expiring first is harmless for a missing key, where EXPIRE just returns 0, and for
            // an existing key it restarts the countdown before the value is returned.
            expire(key, redisEntryTTL);
            return super.get(key);
        });
    }

    @Override
    public byte[] get(byte[] key) {
        return logJedisException(() -> {
            expire(key, redisEntryTTL);
            return super.get(key);
        });
    }

    @Override
    public Map<String, String> hgetAll(String key) {
        return logJedisException(() -> {
            expire(key, redisEntryTTL);
            return super.hgetAll(key);
        });
    }

    @Override
    public String hget(String key, String field) {
        return logJedisException(() -> {
            expire(key, redisEntryTTL);
            return super.hget(key, field);
        });
    }


    @Override
    public String set(String key, String value) {
        return logJedisException(() -> {
            logger.debug("set");
            String result = super.set(key, value);
            // The expiry must follow the write: EXPIRE on a key that does not exist yet does
            // nothing, and SET itself discards any earlier expiry.
            expire(key, redisEntryTTL);
            return result;
        });
    }

    @Override
    public String set(byte[] key, byte[] value) {
        return logJedisException(() -> {
            logger.debug("set");
            String result = super.set(key, value);
            expire(key, redisEntryTTL);
            return result;
        });
    }

    @Override
    public Long hset(String key, String field, String value) {
        return logJedisException(() -> {
            // HSET keeps the key's existing expiry, but the call after it still needs the hash to
            // exist, which holds only once the write has run.
            Long result = super.hset(key, field, value);
            expire(key, redisEntryTTL);
            return result;
        });
    }

    @Override
    public Long hset(byte[] key, byte[] field, byte[] value) {
        return logJedisException(() -> {
            Long result = super.hset(key, field, value);
            expire(key, redisEntryTTL);
            return result;
        });
    }

    @Override
    public String hmset(String key, Map<String, String> hash) {
        return logJedisException(() -> {
            String result = super.hmset(key, hash);
            expire(key, redisEntryTTL);
            return result;
        });
    }

    /**
     * Returns 1 if the timeout was set and 0 if the key does not exist; callers here ignore the
     * result.
     */
    private Long expire(String key, int seconds) {
        return logJedisException(() -> {
            logger.debug("Set timeout of {} on key {}", seconds, key);
            Long valueSet = jedis.expire(key, seconds);
            logger.debug("Finish setting timeout of {} on key {}", seconds, key);
            return valueSet;
        });
    }

    private Long expire(byte[] key, int seconds) {
        return logJedisException(() -> {
            logger.debug("Set timeout of {} on key {}", seconds, key);
            Long valueSet = jedis.expire(key, seconds);
            logger.debug("Finish setting timeout of {} on key {}", seconds, key);
            return valueSet;
        });
    }
}
