/*
 * Stores cache entries in Redis as JSON, with one Redis hash per user session: the hash key is the
 * cache name joined to the session id, and each field key names one entry. Every operation borrows
 * a connection from the pool inside a try-with-resources block, so the connection goes back to the
 * pool even when a command throws. With isZip set, the hash key, the field key and the value are
 * all gzipped to bytes, so data written in one mode can only be read back in the same mode.
 */
package com.vallalor.dataprofiling.engine.persist.dao;

import com.vallalor.dataprofiling.engine.model.User;
import com.vallalor.dataprofiling.engine.persist.dao.jedis.JedisPoolWithLoggingAndTTL;
import com.vallalor.dataprofiling.engine.persist.dao.jedis.JedisWithLoggingAndTTL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedisKeyValueCache<CacheEntry> implements KeyValueStoreDAO<CacheEntry> {

  private static final Logger LOGGER = LoggerFactory.getLogger(RedisKeyValueCache.class);

  private final JedisPoolWithLoggingAndTTL jedisPool;
  private final String cacheName;
  private final boolean isZip;
  private final ObjectMapperWrapper objectMapper;

  public RedisKeyValueCache(String cacheName,
      JedisPoolWithLoggingAndTTL jedisPool,
      Class<CacheEntry> type,
      boolean isZip) {
    this.jedisPool = jedisPool;
    this.cacheName = cacheName;
    this.isZip = isZip;
    this.objectMapper = new ObjectMapperWrapper<>(type);
    LOGGER.info("Initialization of {} cache in Redis", cacheName);
  }

  @Override
  public CacheEntry getCache(User user, String fieldKey) {
    try (JedisWithLoggingAndTTL jedis = jedisPool.getResource()) {
      // The user must be non-null, since its session id selects the hash.
      final String key = compileKey(user.sessionId());
      String result = null;
      if (isZip) {
        byte[] zippedKey = GzipUtil.zip(key);
        byte[] zippedFieldKey = GzipUtil.zip(fieldKey);
        byte[] zippedResult = jedis.hget(zippedKey, zippedFieldKey);
        if (zippedResult != null) {
          result = GzipUtil.unzip(zippedResult);
          LOGGER.info("Get zipped value from {} cache. Size of zipped value: {}; Size of string value: {}",
              cacheName, zippedResult.length, result.length());
        }
      } else {
        result = jedis.hget(key, fieldKey);
      }
      // A missing field comes back as null and is returned as null without deserializing.
      if (result == null) {
        return null;
      }
      // The wrapper is held as a raw type, so the parsed value needs this unchecked cast.
      return (CacheEntry) objectMapper.readValue(result);
    }
  }

  @Override
  public CacheEntry saveOrUpdateCache(User user, String fieldKey, CacheEntry value) {
    try (JedisWithLoggingAndTTL jedis = jedisPool.getResource()) {
      final String key = compileKey(user.sessionId());
      // Serializing before any Redis call means a serialization failure leaves the stored field
      // untouched.
      String strValue = objectMapper.writeValueAsString(value);
      if (isZip) {
        byte[] zippedKey = GzipUtil.zip(key);
        byte[] zippedFieldKey = GzipUtil.zip(fieldKey);
        byte[] zippedResult = GzipUtil.zip(strValue);
        jedis.hset(zippedKey, zippedFieldKey, zippedResult);
        LOGGER.info("Set zipped value into {} cache. Size of zipped value: {}; Size of string value: {}",
            cacheName, zippedResult.length, strValue.length());
      } else {
        jedis.hset(key, fieldKey, strValue);
      }
    }
    return value;
  }

  @Override
  public void removeCache(User user, String fieldKey) {
    try (JedisWithLoggingAndTTL jedis = jedisPool.getResource()) {
      final String key = compileKey(user.sessionId());
      if (isZip) {
        byte[] zippedKey = GzipUtil.zip(key);
        byte[] zippedFieldKey = GzipUtil.zip(fieldKey);
        jedis.hdel(zippedKey, zippedFieldKey);
      } else {
        jedis.hdel(key, fieldKey);
      }
    }
  }

  @Override
  public void cleanCache(User user) {
    LOGGER.info("Clean {} cache in Redis.", cacheName);
    try (JedisWithLoggingAndTTL jedis = jedisPool.getResource()) {
      final String key = compileKey(user.sessionId());
      if (isZip) {
        byte[] zippedKey = GzipUtil.zip(key);
        // Deletes the whole hash, which drops every entry of this cache for the session, not just
        // one field.
        jedis.del(zippedKey);
      } else {
        jedis.del(key);
      }
    }
  }

  private String compileKey(final String sessionId) {
    // For cache name profile and session s1 this gives profile.s1.
    return String.format("%s.%s", cacheName, sessionId);
  }
}
