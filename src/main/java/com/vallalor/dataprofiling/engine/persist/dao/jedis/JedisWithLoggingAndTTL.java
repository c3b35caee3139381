/*
 * Wraps one Jedis connection so that each hash and delete command runs through a helper that logs
 * a JedisException before rethrowing it, with debug lines around each call. Reads and writes of
 * hash fields also set the key's expiry to the configured number of seconds. This gives a sliding
 * timeout: a session hash lives that long after its last read or write. Deletes do not touch the
 * expiry. Closing the wrapper closes the Jedis connection, which for a pooled connection returns
 * it to its pool.
 */
package com.vallalor.dataprofiling.engine.persist.dao.jedis;

import java.io.Closeable;
import java.util.Arrays;
import java.util.Map;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.exceptions.JedisException;

public class JedisWithLoggingAndTTL implements Closeable {

  private final Logger logger = LoggerFactory.getLogger(JedisWithLoggingAndTTL.class);
  private final Jedis jedis;
  private final int redisEntryTTL;

  /**
   * The constructor is package-private, so instances are made within this package, as the pool
   * wrapper's getResource does.
   */
  JedisWithLoggingAndTTL(final Jedis jedis, final int redisEntryTTL) {
    this.jedis = jedis;
    this.redisEntryTTL = redisEntryTTL;
  }

  /**
   * Runs the given redis operation, logging any JedisException before rethrowing it.
   *
   * @param supplier function that executes the redis command
   */
  protected <T> T logJedisException(final Supplier<T> supplier) {
    try {
      // Only JedisException is caught and logged; other runtime exceptions pass through unlogged.
      return supplier.get();
    } catch (final JedisException ex) {
      logger.error("Jedis exception", ex);
      throw ex;
    }
  }

  public Map<String, String> hgetAll(final String key) {
    return logJedisException(
        () -> {
          // Expiry is refreshed before reading; EXPIRE does nothing on a key that does not exist,
          // so a read never creates a key.
          expire(key, redisEntryTTL);
          logger.debug("Start redis hgetAll with key: {}", key);
          final Map<String, String> result = jedis.hgetAll(key);
          logger.debug("Finish redis hgetAll with key: {}", key);
          return result;
        });
  }

  public String hget(final String key, final String field) {
    return logJedisException(
        () -> {
          expire(key, redisEntryTTL);
          logger.debug("Start redis hget with key: {} field: {}", key, field);
          String result = jedis.hget(key, field);
          logger.debug("Finish redis hget with key: {} field: {}", key, field);
          return result;
        });
  }

  public byte[] hget(final byte[] key, final byte[] field) {
    return logJedisException(
        () -> {
          // Byte-array keys use the binary EXPIRE overload, so the zipped key bytes are matched
          // exactly.
          expire(key, redisEntryTTL);
          logger.debug("Start redis hget with key: {} field: {}", key, field);
          byte[] result = jedis.hget(key, field);
          logger.debug("Finish redis hget with key: {} field: {}", key, field);
          return result;
        });
  }

  public Long hset(final String key, final String field, final String value) {
    return logJedisException(
        () -> {
          logger.debug("Start redis hset with key: {} field: {} value length: {}", key, field, value.length());
          Long result = jedis.hset(key, field, value);
          logger.debug("Finish redis hset with key: {} field: {} value length: {} result: {}", key, field, value.length(), result);
          // Expiry is set after HSET because EXPIRE has no effect on a key that does not exist
          // yet; on the first write, only this order gives the new hash a timeout.
          expire(key, redisEntryTTL);
          return result;
        });
  }

  public Long hset(final byte[] key, final byte[] field, final byte[] value) {
    return logJedisException(
        () -> {
          logger.debug("Start redis hset bytes with key: {} field: {} value length: {}", key, field, value.length);
          Long result = jedis.hset(key, field, value);
          logger.debug("Finish redis hset bytes with key: {} field: {} value length: {} result: {}", key, field, value.length, result);
          // Same order as the String overload: the hash must exist before its timeout can be set.
          expire(key, redisEntryTTL);
          return result;
        });
  }

  public Long hdel(final String key, final String[] fields) {
    return logJedisException(
        () -> {
          // Fields are joined only for logging; fields a and b are logged as a,b.
          String keysString = String.join(",", Arrays.asList(fields));
          logger.debug("Start redis hdel with key: {}", keysString);
          Long result = jedis.hdel(key, fields);
          logger.debug("Finish redis hdel with key: {} result: {}", keysString, result);
          return result;
        });
  }

  public Long hdel(final String key, final String field) {
    return logJedisException(
        () -> {
          logger.debug("Start redis hdel with key: {} field: {}", key, field);
          // Removing the last field makes Redis delete the hash itself, along with its timeout.
          Long result = jedis.hdel(key, field);
          logger.debug("Finish redis hdel with key: {} field: {} result: {}", key, field, result);
          return result;
        });
  }

  public Long hdel(final byte[] key, final byte[] field) {
    return logJedisException(
        () -> {
          logger.debug("Start redis hdel with key: {} field: {}", key, field);
          Long result = jedis.hdel(key, field);
          logger.debug("Finish redis hdel with key: {} field: {} result: {}", key, field, result);
          return result;
        });
  }

  public Long del(final String key) {
    return logJedisException(() -> {
      logger.debug("Start redis del with key: {}", key);
      Long result = jedis.del(key);
      logger.debug("Finish redis del with key: {} result: {}", key, result);
      return result;
    });
  }

  public Long del(final byte[] key) {
    return logJedisException(() -> {
      logger.debug("Start redis del with key: {}", key);
      Long result = jedis.del(key);
      logger.debug("Finish redis del with key: {} result: {}", key, result);
      return result;
    });
  }

  /**
   * Runs inside the caller's own logJedisException, so a failure here is logged twice, once by
   * each wrapper.
   */
  private Long expire(final String key, final int seconds) {
    return logJedisException(
        () -> {
          logger.debug("Set timeout of {} on key {}", seconds, key);
          // With a TTL of 3600 the key expires one hour after this call unless it is touched
          // again; Redis returns 1 when the timeout is set and 0 when the key is absent.
          Long valueSet = jedis.expire(key, seconds);
          logger.debug("Finish setting timeout of {} on key {}", seconds, key);
          return valueSet;
        });
  }

  private Long expire(final byte[] key, final int seconds) {
    return logJedisException(
        () -> {
          logger.debug("Set timeout of {} on key {}", seconds, key);
          Long valueSet = jedis.expire(key, seconds);
          logger.debug("Finish setting timeout of {} on key {}", seconds, key);
          return valueSet;
        });
  }

  @Override
  public void close() {
    jedis.close();
  }
}
