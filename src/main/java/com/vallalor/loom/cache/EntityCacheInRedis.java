/*
 * Keeps logical models as JSON strings in Redis, one hash per session database, with each model
 * stored under its node hash as the field. Every method borrows a connection from the pool and
 * selects the configured database before any key command. The connection goes back to the pool
 * when the try-with-resources block ends, whether the call returns or throws. Serialization and
 * parse failures are logged and rethrown unchecked, so callers never see a half-read model.
 */
package com.vallalor.loom.cache;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.JedisPoolWithLogging;
import com.vallalor.loom.common.JedisWithLogging;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.structuredlogging.EventType;
import com.vallalor.structuredlogging.StructuredLogger;

/**
 * An entity cache in redis: one redis hash per session database, holding each logical model as
 * JSON under its node hash.
 */
public class EntityCacheInRedis implements EntityCache {
  private static final StructuredLogger structuredLogger =
      StructuredLogger.getLogger(EntityCacheInRedis.class);

  // k-v pair containing the logical models of a session database.
  private static final String ENTITY_CACHE_KEY_TEMPLATE = ("pwa.entityCache.%s");

  /**
   * A copy, so any setting changed on this mapper leaves the shared loader mapper as it was.
   */
  private static final ObjectMapper OBJECT_MAPPER = LoomLoader.OBJECT_MAPPER.copy();

  private final JedisPoolWithLogging jedisPool;
  private final int redisDatabase;

  public EntityCacheInRedis(JedisPoolWithLogging jedisPool, int redisDatabase) {
    this.jedisPool = jedisPool;
    this.redisDatabase = redisDatabase;
  }

  @Override
  public LogicalModel get(String hash, FlowEditSession flowEditSession) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      // A pooled connection keeps whatever database its last user selected, so each call selects
      // before it touches keys.
      jedis.select(redisDatabase);
      String modelString = jedis.hget(getKey(flowEditSession), hash);
      // A missing field is a cache miss and returns null without parsing.
      if (modelString == null) {
        return null;
      }
      return OBJECT_MAPPER.readValue(modelString, LogicalModel.class);
    } catch (JsonProcessingException ex) {
      structuredLogger.error(EventType.fromString("entity-cache-deserialization"),
              "Failed to deserialize logical model", ex);
      throw new RuntimeException(ex);
    }
  }

  @Override
  public void set(String hash, LogicalModel logicalModel, FlowEditSession flowEditSession) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      jedis.hset(getKey(flowEditSession), hash, OBJECT_MAPPER.writeValueAsString(logicalModel));
    } catch (JsonProcessingException ex) {
      structuredLogger.error(EventType.fromString("entity-cache-serialization"),
              "Failed to serialize logical model", ex);
      throw new RuntimeException(ex);
    }
  }

  @Override
  public void remove(String hash, FlowEditSession flowEditSession) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      jedis.hdel(getKey(flowEditSession), hash);
    }
  }

  @Override
  public void remove(FlowEditSession flowEditSession) {
    try (JedisWithLogging jedis = jedisPool.getResource()) {
      jedis.select(redisDatabase);
      // Deleting the whole hash drops every model of the session database in one command.
      jedis.del(getKey(flowEditSession));
    }
  }

  /**
   * For session database "db1" the key is "pwa.entityCache.db1". A null session formats as
   * "pwa.entityCache.null", so every call without a session shares that one hash.
   */
  private String getKey(FlowEditSession flowEditSession) {
    return String.format(ENTITY_CACHE_KEY_TEMPLATE,
            flowEditSession != null ? flowEditSession.getCurrentSessionDbName() : null);
  }
}
