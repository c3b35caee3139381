/*
 * Wraps one Jedis connection and forwards a subset of Redis commands to it, writing a debug line
 * before and after each command. Most methods run their body through logJedisException, which logs
 * any JedisException at error level and rethrows it unchanged, so callers see the same exceptions
 * as with plain Jedis. Write logging records value lengths rather than values for set, setex and
 * hset, while rpush and lrem log the value itself. The constructor is package-private, so
 * instances come from the pool wrappers in this package, and JedisWithLoggingAndTTL overrides
 * several reads and writes to add key expiry.
 */
package com.vallalor.loom.common;

import java.io.Closeable;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.ScanParams;
import redis.clients.jedis.ScanResult;
import redis.clients.jedis.Transaction;
import redis.clients.jedis.exceptions.JedisException;

public class JedisWithLogging implements Closeable {

    /**
     * Protected so the TTL subclass can send EXPIRE straight to the connection.
     */
    protected final Jedis jedis;
    private final Logger logger = LoggerFactory.getLogger(JedisWithLogging.class);

    JedisWithLogging(Jedis jedis) {
        this.jedis = jedis;
    }

    /**
     * Only JedisException is caught; any other runtime exception, such as a NullPointerException
     * from a null argument, passes through without this error log.
     */
    protected <T> T logJedisException(Supplier<T> supplier) {
        try {
            return supplier.get();
        } catch (JedisException ex) {
            logger.error("Jedis exception", ex);
            throw ex;
        }
    }

    /**
     * SELECT changes the database for this connection only, affecting every later command sent
     * through it.
     */
    public String select(int index) {
        return logJedisException(() -> {
            logger.debug("Start redis select with index: {}", index);
            String result = jedis.select(index);
            logger.debug("Finish redis select with index: {}", index);
            return result;
        });
    }

    /**
     * Returns null when the key does not exist.
     */
    public String get(String key) {
        return logJedisException(() -> {
            logger.debug("Start redis get with key: {}", key);
            String result = jedis.get(key);
            logger.debug("Finish redis get with key: {}", key);
            return result;
        });
    }

    public byte[] get(byte[] key) {
        return logJedisException(() -> {
            logger.debug("Start redis get with key: {}", key);
            byte[] result = jedis.get(key);
            logger.debug("Finish redis get with key: {}", key);
            return result;
        });
    }

    /**
     * A plain SET also clears any expiry the key had.
     */
    public String set(String key, String value) {
        return logJedisException(() -> {
            // value must be non-null because its length is read for the log before the command is
            // sent.
            logger.debug("Start redis set with key: {} value length: {}", key, value.length());
            String result = jedis.set(key, value);
            logger.debug("Finish redis set with key: {} value length: {} result: {}", key, value.length(), result);
            return result;
        });
    }


    public String set(byte[] key, byte[] value) {
        return logJedisException(() -> {
            logger.debug("Start redis set bytes with key: {} value length: {}", key, value.length);
            String result = jedis.set(key, value);
            logger.debug("Finish redis set bytes with key: {} value length: {} result: {}", key, value.length, result);
            return result;
        });
    }

    /**
     * Unlike set followed by a separate expire, SETEX stores the value and its expiry in one
     * atomic command.
     */
    public String setex(String key, int seconds, String value) {
        return logJedisException(() -> {
            logger.debug("Start redis setex with key: {} seconds: {} value length: {}", key, seconds, value.length());
            String result = jedis.setex(key, seconds, value);
            logger.debug("Finish redis setex with key: {} seconds: {} value length: {} result: {}", key, seconds, value.length(), result);
            return result;
        });
    }

    public Long del(String key) {
        return logJedisException(() -> {
            logger.debug("Start redis del with key: {}", key);
            Long result = jedis.del(key);
            logger.debug("Finish redis del with key: {} result: {}", key, result);
            return result;
        });
    }

    public Long del(byte[] key) {
        return logJedisException(() -> {
            logger.debug("Start redis del with key: {}", key);
            Long result = jedis.del(key);
            logger.debug("Finish redis del with key: {} result: {}", key, result);
            return result;
        });
    }

    /**
     * All keys go in one DEL command; the log shows them comma-joined, so {"a", "b"} appears as
     * "a,b", and the result counts only keys that existed.
     */
    public Long del(String[] keys) {
        return logJedisException(() -> {
            String keysString = String.join(",", Arrays.asList(keys));
            logger.debug("Start redis del with key: {}", keysString);
            Long result = jedis.del(keys);
            logger.debug("Finish redis del with key: {} result: {}", keysString, result);
            return result;
        });
    }

    /**
     * Returns true if the key exists, whatever its type.
     */
    public Boolean exists(String key) {
        return logJedisException(() -> {
            logger.debug("Start redis exists with key: {}", key);
            Boolean result = jedis.exists(key);
            logger.debug("Finish redis exists with key: {} result: {}", key, result);
            return result;
        });
    }

    /**
     * A missing key yields an empty map rather than null.
     */
    public Map<String, String> hgetAll(String key) {
        return logJedisException(() -> {
            logger.debug("Start redis hgetAll with key: {}", key);
            Map<String, String> result = jedis.hgetAll(key);
            logger.debug("Finish redis hgetAll with key: {}", key);
            return result;
        });
    }

    /**
     * Returns null when either the hash or the field is missing.
     */
    public String hget(String key, String field) {
        return logJedisException(() -> {
            logger.debug("Start redis hget with key: {} field: {}", key, field);
            String result = jedis.hget(key, field);
            logger.debug("Finish redis hget with key: {} field: {}", key, field);
            return result;
        });
    }

    public boolean hexists(String key, String field) {
        return logJedisException(() -> {
            logger.debug("Start redis hexists with key: {} field: {}", key, field);
            boolean result = jedis.hexists(key, field);
            logger.debug("Finish redis hexists with key: {} field: {}", key, field);
            return result;
        });
    }

    public byte[] hget(byte[] key, byte[] field) {
        return logJedisException(() -> {
            logger.debug("Start redis hget with key: {} field: {}", key, field);
            byte[] result = jedis.hget(key, field);
            logger.debug("Finish redis hget with key: {} field: {}", key, field);
            return result;
        });
    }

    /**
     * Returns 1 when the field is new and 0 when an existing field was overwritten.
     */
    public Long hset(String key, String field, String value) {
        return logJedisException(() -> {
            logger.debug("Start redis hset with key: {} field: {} value length: {}", key, field, value.length());
            Long result = jedis.hset(key, field, value);
            logger.debug("Finish redis hset with key: {} field: {} value length: {} result: {}", key, field, value.length(), result);
            return result;
        });
    }

    public Long hset(byte[] key, byte[] field, byte[] value) {
        return logJedisException(() -> {
            logger.debug("Start redis hset bytes with key: {} field: {} value length: {}", key, field, value.length);
            Long result = jedis.hset(key, field, value);
            logger.debug("Finish redis hset bytes with key: {} field: {} value length: {} result: {}", key, field, value.length, result);
            return result;
        });
    }

    /**
     * One step of an incremental scan: start with cursor "0" and repeat with the returned cursor
     * until it is "0" again; entries may repeat between steps.
     */
    public ScanResult<Map.Entry<String, String>> hscan(String key, String cursor, ScanParams params) {
        return logJedisException(() -> {
            logger.debug("Start redis hscan with cursor: {}", cursor);
            ScanResult<Map.Entry<String, String>> result = jedis.hscan(key, cursor, params);
            logger.debug("Finish redis hscan with cursor: {}", cursor);
            return result;
        });
    }

    /**
     * Removes all listed fields of one hash in a single HDEL; the log shows the field names
     * comma-joined, not the hash key.
     */
    public Long hdel(String key, String[] fields) {
        return logJedisException(() -> {
            String keysString = String.join(",", Arrays.asList(fields));
            logger.debug("Start redis hdel with key: {}", keysString);
            Long result = jedis.hdel(key, fields);
            logger.debug("Finish redis hdel with key: {} result: {}", keysString, result);
            return result;
        });
    }

    public String hmset(String key, Map<String, String> hash) {
        return logJedisException(() -> {
            // The logged size is the total character count of the field names, not of the values:
            // fields "a" and "bc" log 3.
            logger.debug("Start redis hmset with key: {} size: {}", key, hash.keySet().stream().mapToInt(String::length).reduce(0, Integer::sum));
            String result = jedis.hmset(key, hash);
            logger.debug("Finish redis hmset with key: {} result: {}", key, result);
            return result;
        });
    }

    /**
     * Returns 1 if the field was removed, 0 if it or the hash did not exist.
     */
    public Long hdel(String key, String field) {
        return logJedisException(() -> {
            logger.debug("Start redis hdel with key: {} field: {}", key, field);
            Long result = jedis.hdel(key, field);
            logger.debug("Finish redis hdel with key: {} field: {} result: {}", key, field, result);
            return result;
        });
    }

    public Long hdel(byte[] key, byte[] field) {
        return logJedisException(() -> {
            logger.debug("Start redis hdel with key: {} field: {}", key, field);
            Long result = jedis.hdel(key, field);
            logger.debug("Finish redis hdel with key: {} field: {} result: {}", key, field, result);
            return result;
        });
    }

    /**
     * Returns the hash's field names; a missing key gives an empty set.
     */
    public Set<String> hkeys(String key) {
        return logJedisException(() -> {
            logger.debug("Start redis hkeys with key: {}", key);
            Set<String> result = jedis.hkeys(key);
            logger.debug("Finish redis hkeys with key: {}", key);
            return result;
        });
    }

    /**
     * Redis treats a missing key as 0, so the first call returns 1; a non-integer value makes the
     * command fail with a JedisException.
     */
    public Long incr(String key) {
        return logJedisException(() -> {
            logger.debug("Start redis incrBy with key: {}", key);
            Long result = jedis.incr(key);
            logger.debug("Finish redis incrBy with key: {} result: {}", key, result);
            return result;
        });
    }

    /**
     * incrBy("k", 5) on a missing key returns 5; a negative size decrements.
     */
    public Long incrBy(String key, long size) {
        return logJedisException(() -> {
            logger.debug("Start redis incrBy with key: {} size: {}", key, size);
            Long result = jedis.incrBy(key, size);
            logger.debug("Finish redis incrBy with key: {} size: {} result: {}", key, size, result);
            return result;
        });
    }

    /**
     * Both bounds are inclusive and negative indexes count from the tail, so start 0 and end -1
     * return the whole list.
     */
    public List<String> lrange(String key, long start, long end) {
        return logJedisException(() -> {
            logger.debug("Start redis lrange with key: {} start: {} end: {}", key, start, end);
            List<String> result = jedis.lrange(key, start, end);
            logger.debug("Finish redis lrange with key: {} start: {} end: {} result: {}", key, start, end, result);
            return result;
        });
    }

    /**
     * count above 0 removes matches from the head, below 0 from the tail, and 0 removes all of
     * them; the result is the number removed.
     */
    public Long lrem(String key, long count, String value) {
        return logJedisException(() -> {
            logger.debug("Start redis lrange with key: {} count: {} value: {}", key, count, value);
            Long result = jedis.lrem(key, count, value);
            logger.debug("Finish redis lrange with key: {} count: {} value: {} result: {}", key, count, value, result);
            return result;
        });
    }

    /**
     * Returns the list length after the push; a missing key is created as a one-element list.
     */
    public Long rpush(String key, String value) {
        return logJedisException(() -> {
            logger.debug("Start redis rpush with key: {} value: {}", key, value);
            Long result = jedis.rpush(key, value);
            logger.debug("Finish redis rpush with key: {} value: {} result: {}", key, value, result);
            return result;
        });
    }

    /**
     * KEYS matches the whole keyspace in one blocking server call; scan below walks it in cursor
     * steps instead.
     */
    public Set<String> keys(String pattern) {
        return logJedisException(() -> {
            logger.debug("Start redis keys with pattern: {}", pattern);
            Set<String> result = jedis.keys(pattern);
            logger.debug("Finish redis keys with pattern: {}", pattern);
            return result;
        });
    }

    /**
     * Same cursor protocol as hscan, over key names; params can carry a MATCH pattern and a COUNT
     * hint.
     */
    public ScanResult<String> scan(String cursor, ScanParams params) {
        return logJedisException(() -> {
            logger.debug("Start redis scan with cursor: {}", cursor);
            ScanResult<String> result = jedis.scan(cursor, params);
            logger.debug("Finish redis scan with cursor: {}", cursor);
            return result;
        });
    }

    /**
     * WATCH applies to this connection, so it must be called on the same wrapper before multi; the
     * transaction's exec then aborts if the watched key changed.
     */
    public String watch(String key) {
        return logJedisException(() -> {
            logger.debug("Start redis exists with watch: {}", key);
            String result = jedis.watch(key);
            logger.debug("Finish redis exists with watch: {}", key);
            return result;
        });
    }

    /**
     * The returned Transaction talks to the raw connection, so commands queued on it bypass this
     * wrapper's logging and the TTL subclass's expiry.
     */
    public Transaction multi() {
        return logJedisException(() -> {
            logger.debug("Start redis multi");
            Transaction result = jedis.multi();
            logger.debug("Finish redis multi");
            return result;
        });
    }

    /**
     * Not routed through logJedisException, so a failure here reaches the caller without the error
     * log.
     */
    public List<String> configGet(String pattern) {
        logger.debug("Start redis configGet with pattern: {}", pattern);
        List<String> result = jedis.configGet(pattern);
        logger.debug("Finish redis configGet with pattern: {}", pattern);
        return result;
    }

    /**
     * Also outside logJedisException.
     */
    public String configSet(String pattern, String value) {
        logger.debug("Start redis configSet with pattern: {}", pattern);
        String result = jedis.configSet(pattern, value);
        logger.debug("Finish redis configSet with pattern: {}", pattern);
        return result;
    }


    @Override
    public void close() {
        // Closes the underlying Jedis; for a connection borrowed from a JedisPool this returns it
        // to the pool, so every wrapper obtained from getResource needs closing.
        jedis.close();
    }
}
